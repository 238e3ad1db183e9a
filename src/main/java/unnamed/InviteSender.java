/*
 * Gathers the openids of the selected invite rows and sends them in one request, tagged with the
 * Weibo type given at construction. The same object is that request's callback. On success it
 * toasts the sent string, and on failure it toasts the failure's message.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.BTBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the invitations of the picked friends of one Weibo type (2: Tencent) to the server.
 */
public class InviteSender implements RequestCallback {
    private final Context context;
    private final int weiboType;

    public InviteSender(Context context, int weiboType) {
        this.context = context;
        this.weiboType = weiboType;
    }

    /** Nothing is sent while no friend is picked. */
    public void sendInvites(List<InviteFriendItem> items) {
        List<String> openids = new ArrayList<String>();
        for (InviteFriendItem item : items) {
            if (item.selected) {
                openids.add(item.friend.openId);
            }
        }
        if (openids.isEmpty()) {
            return;
        }
        // The LoadingRequest carries the sending message, so it can show a waiting dialog while
        // the request runs; openids go in the order of the items.
        CookieProvider.sendWeiboInvites(new LoadingRequest("NET_Send_Weibo_Invites", context,
                R.string.text_invite_weibo_sending), this, openids, weiboType);
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        Toast.makeText(context, R.string.text_invite_weibo_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFailed(XNetTag tag, Throwable cause) {
        Toast.makeText(context, cause.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

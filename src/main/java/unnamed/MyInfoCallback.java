/*
 * On a myinfo answer that holds a user, logs that user in again under the unchanged current
 * session, which replaces Core's current user; the fragment argument is not kept.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.invite.weibo.InviteQQFragment;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.MyInfoBean;

/**
 * Keeps the user the server answered for myinfo as the current user.
 */
public class MyInfoCallback implements RequestCallback {
    public MyInfoCallback(InviteQQFragment fragment) {
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        // A null value leaves the current user as it is.
        if (((MyInfoBean) bean).value != null) {
            Core.login(((MyInfoBean) bean).value, Core.getSession());
        }
    }
}

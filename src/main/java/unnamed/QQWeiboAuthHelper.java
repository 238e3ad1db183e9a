package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.LoginBean;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.model.AccountModel;

/**
 * Logs in with a Tencent Weibo authorization, and gives the Weibo API of the saved one.
 */
public class QQWeiboAuthHelper {
    private final Context context;

    public QQWeiboAuthHelper(Context context) {
        // Keeping the application context means the helper holds no Activity, and the later toast
        // still has a context.
        this.context = context.getApplicationContext();
    }

    /** The server finds or creates the user of the openid; then the user is logged in and the listener told. */
    public void register(String openid, String token, final QQWeiboAuthListener listener) {
        // The 2 passed last is the Tencent weibo type, the same value InviteSender is given.
        CookieProvider.weiboLogin(new XNetTag("NET_QQ_Weibo_Login"), new RequestCallback() {
            @Override
            public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
                // Core gets both the server's user and its new session.
                Core.login(((LoginBean) bean).value.user, ((LoginBean) bean).value.session);
                // The listener is optional.
                if (listener != null) {
                    listener.onAuthSuccess();
                }
            }

            @Override
            public void onRequestFailed(XNetTag tag, Throwable cause) {
                // On failure, only a toast appears and the listener is not called.
                Toast.makeText(context, cause.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, openid, token, Util.readSharePersistent(context, "NICK"), 2);
    }

    public WeiboAPI getWeiboApi() {
        // A fresh API is made each call from the token saved at that moment.
        return new WeiboAPI(new AccountModel(Util.readSharePersistent(context, "ACCESS_TOKEN")));
    }
}

package unnamed;

import com.jalsania.mobile.library.xnet.RequestParams;
import com.jalsania.mobile.library.xnet.XNetClient;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.DailyMsgBean;

/**
 * The app's API: one method per request, each naming its path under ServerConfig.getUrl().
 */
public class CookieProvider {
    public static String getCookie() {
        return "session=" + Core.getSession();
    }

    public static void requestDailyPush(XNetTag tag, RequestCallback callback) {
        XNetClient.get(tag, ServerConfig.getUrl() + "api/daily/push", new RequestParams(), DailyMsgBean.class, callback);
    }
}

package unnamed;

import com.jalsania.mobile.library.xnet.RequestParams;
import com.jalsania.mobile.library.xnet.XNetClient;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.ActivityInfoBean;
import com.jalsania.wenta.network.entity.DailyMsgBean;
import com.jalsania.wenta.network.entity.LoginExperienceBean;
import com.jalsania.wenta.network.entity.ScrollBean;
import com.jalsania.wenta.network.entity.VersionBean;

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

    public static void requestScrollMessages(XNetTag tag, RequestCallback callback) {
        XNetClient.get(tag, ServerConfig.getUrl() + "api/home/scroll_msgs", new RequestParams(), ScrollBean.class, callback);
    }

    public static void requestLoginExperience(XNetTag tag, RequestCallback callback) {
        XNetClient.get(tag, ServerConfig.getUrl() + "api/home/login_experience", new RequestParams(), LoginExperienceBean.class, callback);
    }

    public static void requestCurrentActivity(XNetTag tag, RequestCallback callback) {
        XNetClient.get(tag, ServerConfig.getUrl() + "api/home/activity", new RequestParams(), ActivityInfoBean.class, callback);
    }

    public static void requestVersion(XNetTag tag, RequestCallback callback) {
        XNetClient.get(tag, ServerConfig.getUrl() + "api/update/version", new RequestParams(), VersionBean.class, callback);
    }
}

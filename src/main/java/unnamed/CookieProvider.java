package unnamed;

import com.jalsania.mobile.library.xnet.RequestParams;
import com.jalsania.mobile.library.xnet.XNetClient;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.ActivityInfoBean;
import com.jalsania.wenta.network.entity.DailyMsgBean;
import com.jalsania.wenta.network.entity.LoginBean;
import com.jalsania.wenta.network.entity.QuestionDetailBean;
import com.jalsania.wenta.network.entity.SearchResultBean;
import com.jalsania.wenta.network.entity.LoginExperienceBean;
import com.jalsania.wenta.network.entity.ScrollBean;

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

    /** type is "phone" or "duoduo"; answers the new user and session. */
    public static void requestRegister(XNetTag tag, String type, String account, String password, RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("account", account);
        params.put("password", password);
        XNetClient.post(tag, ServerConfig.getUrl() + "api/account/register", params, LoginBean.class, callback);
    }

    public static void search(XNetTag tag, String keyword, int start, int count, int type, RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        params.put("type", String.valueOf(type));
        XNetClient.get(tag, ServerConfig.getUrl() + "api/search", params, SearchResultBean.class, callback);
    }

    public static void requestQuestion(XNetTag tag, String qId, RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.put("qId", qId);
        XNetClient.get(tag, ServerConfig.getUrl() + "api/question/detail", params, QuestionDetailBean.class, callback);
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
}

/*
 * Wraps each server request in a static method. Each method builds RequestParams with every value
 * turned into text, chooses GET or POST, appends its path to ServerConfig.getUrl(), and passes the
 * caller's tag, callback and the response bean class to XNetClient. Nothing is stored here, and
 * results reach the caller only through its RequestCallback. getCookie builds the session cookie
 * text from Core's current session.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.RequestParams;
import com.jalsania.mobile.library.xnet.XNetClient;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.ActivityInfoBean;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.BindingRelationShipBean;
import com.jalsania.wenta.network.entity.DailyMsgBean;
import com.jalsania.wenta.network.entity.LoginBean;
import com.jalsania.wenta.network.entity.LoginExperienceBean;
import com.jalsania.wenta.network.entity.MyInfoBean;
import com.jalsania.wenta.network.entity.QuestionDetailBean;
import com.jalsania.wenta.network.entity.ScrollBean;
import com.jalsania.wenta.network.entity.SearchResultBean;
import com.jalsania.wenta.network.entity.VersionBean;
import com.jalsania.wenta.network.entity.StoreAdsBean;
import com.jalsania.wenta.network.entity.WendouStoreBean;
import com.jalsania.wenta.network.entity.MyMarksBean;
import com.jalsania.wenta.network.entity.UserRelationShipListBean;

import java.util.List;

/**
 * The app's API: one method per request, each naming its path under ServerConfig.getUrl().
 */
public class CookieProvider {
    /**
     * Reads the session on every call, so after a new login the next cookie carries the new
     * session. A null session gives the text "session=null".
     */
    public static String getCookie() {
        return "session=" + Core.getSession();
    }

    /**
     * Sends an empty RequestParams because this request has no parameters.
     */
    public static void requestDailyPush(XNetTag tag, RequestCallback callback) {
        XNetClient.get(tag, ServerConfig.getUrl() + "api/daily/push", new RequestParams(), DailyMsgBean.class, callback);
    }

    /** type is "phone" or "duoduo"; answers the new user and session. */
    public static void requestRegister(XNetTag tag, String type, String account, String password, RequestCallback callback) {
        // type, account and password go as they are, in the body of a POST.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("account", account);
        params.put("password", password);
        XNetClient.post(tag, ServerConfig.getUrl() + "api/account/register", params, LoginBean.class, callback);
    }

    /**
     * start and count page the results as decimal text. For example, start 20 with count 20 names
     * the second block of twenty. type is passed through as a number string.
     */
    public static void search(XNetTag tag, String keyword, int start, int count, int type, RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        params.put("type", String.valueOf(type));
        XNetClient.get(tag, ServerConfig.getUrl() + "api/search", params, SearchResultBean.class, callback);
    }

    /**
     * Asks for one question's detail by its id, the only parameter.
     */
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

    /** The session's user (the myinfo request RequestBuilder names). */
    public static void requestMyInfo(XNetTag tag, RequestCallback callback) {
        XNetClient.get(tag, ServerConfig.getUrl() + "api/user/myinfo", new RequestParams(), MyInfoBean.class, callback);
    }

    /** Which of the Weibo openids (type 2: Tencent) belong to Wenta users. */
    public static void getBindingRelationShips(XNetTag tag, RequestCallback callback, List<String> openids, int type) {
        RequestParams params = new RequestParams();
        // The openids are joined with commas, so ["a","b"] is sent as "a,b" and an empty list as
        // an empty string. A null list makes String.join throw NullPointerException.
        params.put("openids", String.join(",", openids));
        params.put("type", String.valueOf(type));
        XNetClient.post(tag, ServerConfig.getUrl() + "api/weibo/bindings", params, BindingRelationShipBean.class, callback);
    }

    public static void sendWeiboInvites(XNetTag tag, RequestCallback callback, List<String> openids, int type) {
        RequestParams params = new RequestParams();
        // Uses the same comma-joined openids and type as the bindings request, but the answer is
        // read only as the base BTBean.
        params.put("openids", String.join(",", openids));
        params.put("type", String.valueOf(type));
        XNetClient.post(tag, ServerConfig.getUrl() + "api/weibo/invite", params, BTBean.class, callback);
    }

    /** Finds or creates the user of a Weibo account; answers the user and session. */
    public static void weiboLogin(XNetTag tag, RequestCallback callback, String openid, String token, String nick, int type) {
        RequestParams params = new RequestParams();
        params.put("openid", openid);
        params.put("token", token);
        params.put("nick", nick);
        // type is sent as its decimal text, so 2 goes as "2".
        params.put("type", String.valueOf(type));
        XNetClient.post(tag, ServerConfig.getUrl() + "api/weibo/login", params, LoginBean.class, callback);
    }

    public static void requestVersion(XNetTag tag, RequestCallback callback) {
        XNetClient.get(tag, ServerConfig.getUrl() + "api/update/version", new RequestParams(), VersionBean.class, callback);
    }

    /** The store's shop items and wenbei cards. */
    public static void fetchStoreItems(XNetTag tag, RequestCallback callback) {
        XNetClient.get(tag, ServerConfig.getUrl() + "api/store/shopItems", new RequestParams(), WendouStoreBean.class, callback);
    }

    public static void fetchBanner(XNetTag tag, RequestCallback callback) {
        XNetClient.get(tag, ServerConfig.getUrl() + "api/ad/storeBanner", new RequestParams(), StoreAdsBean.class, callback);
    }

    /** The session's user, by the myinfo request (api/user/myinfo). */
    public static void fetchUserInfo(XNetTag tag, RequestCallback callback) {
        // Only delegates, so both method names hit the same path and read the same bean.
        requestMyInfo(tag, callback);
    }

    /** The session user's marked questions (wenTis), count of them from start. */
    public static void fetchRefresh(LoadingRequest tag, int start, int count, RequestCallback callback) {
        // Identical to fetchPage. A refresh is the same page request, starting from whatever start
        // the caller passes.
        fetchPage(tag, start, count, callback);
    }

    public static void fetchPage(LoadingRequest tag, int start, int count, RequestCallback callback) {
        // The page helper turns start and count into text. For example, start 15 with count 15
        // sends "15" and "15", the second page of fifteen.
        XNetClient.get(tag, ServerConfig.getUrl() + "api/mark/list", page(start, count), MyMarksBean.class, callback);
    }

    /** Marks (mark true) or unmarks a question for the session user. */
    public static void postMark(LoadingRequest tag, boolean mark, String qId, RequestCallback callback) {
        RequestParams params = new RequestParams();
        // A mark is sent as "1" and an unmark as "0".
        params.put("mark", mark ? "1" : "0");
        params.put("qId", qId);
        XNetClient.post(tag, ServerConfig.getUrl() + "api/mark/toggle", params, BTBean.class, callback);
    }

    /** One page (15 users) of those the session user follows. */
    public static void requestAtList(XNetTag tag, RequestCallback callback, int pageIndex) {
        // pageIndex is sent as its decimal text.
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(pageIndex));
        XNetClient.get(tag, ServerConfig.getUrl() + "api/user/followings", params, UserRelationShipListBean.class, callback);
    }

    /**
     * Shared by the paged mark requests. It builds fresh params on each call, so no two requests
     * share a parameter object.
     */
    private static RequestParams page(int start, int count) {
        RequestParams params = new RequestParams();
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        return params;
    }
}

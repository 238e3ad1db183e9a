package org.apache.cordova.wenta;

import android.util.Base64;

import com.jalsania.wenta.TestSupport;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.user.collect.MyCollectActivityTest;

import org.apache.cordova.PluginResult;
import org.apache.cordova.wenta.http.HttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppHelper;
import unnamed.DataCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpClientPluginTest {
    private static final String URL = "http://127.0.0.1:8765/api/daily/push";

    @Before
    public void start() {
        TestSupport.startServer();
    }

    private static PluginResult call(String url, JSONObject options) throws Exception {
        // Defaults params to {a: 1}, the same params the cache test builds its key from.
        return call(url, new JSONObject().put("a", "1"), options);
    }

    private static PluginResult call(String url, JSONObject params, JSONObject options) throws Exception {
        TestSupport.Results results = new TestSupport.Results(false);
        // The plug-in reports to results, and await returns the PluginResult it delivered.
        new HttpClient().execute("request", new JSONArray().put(url).put(params).put(options), results);
        return results.await();
    }

    @Test
    public void getAnswersTheBodyAsTextOrBase64() throws Exception {
        PluginResult text = call(URL, new JSONObject());
        assertEquals(PluginResult.Status.OK.ordinal(), text.getStatus());
        assertTrue(text.getStrMessage().contains("每日一题"));
        PluginResult data = call(URL, new JSONObject().put(HttpClient.KEY_HTTP_RESPONSE_DATA_TYPE, HttpClient.HTTP_RESPONSE_DATA_TYPE_DATA)
                .put(HttpClient.KEY_HTTP_REQUEST_TYPE, HttpClient.HTTP_REQUEST_TYPE_POST));
        // Decoding the Base64 body with NO_WRAP as UTF-8 must give the same text the plain GET
        // returned, even though this call uses POST.
        assertEquals(text.getStrMessage(), new String(Base64.decode(data.getStrMessage(), Base64.NO_WRAP), "UTF-8"));
    }

    @Test
    public void cachePolicyAnswersAFreshStoredBodyWithoutARequest() throws Exception {
        call(URL, new JSONObject());
        // The key, as rebuilt here, joins the url, the params JSON, the user id and the device id.
        String key = URL + new JSONObject().put("a", "1") + Core.getUserInfo().uId + AppHelper.getDeviceId(Core.getInstance());
        TestSupport.await(() -> DataCache.get(key) != null);
        int sent = TestSupport.count("/api/daily/push");
        JSONObject cached = new JSONObject().put(HttpClient.KEY_HTTP_CACHEPOLICY, HttpClient.HTTP_CACHEPOLICY_CACHE)
                .put(HttpClient.KEY_HTTP_EXPIREDSECOND, 60);
        // A stored body within 60 seconds answers the call without a new request.
        assertTrue(call(URL, cached).getStrMessage().contains("每日一题"));
        assertEquals(sent, TestSupport.count("/api/daily/push"));
        // Params {a: 2} form a different key, so exactly one request is sent.
        call(URL, new JSONObject().put("a", "2"), cached);
        assertEquals(sent + 1, TestSupport.count("/api/daily/push"));
        // put changes cached itself and returns it. An expiry of -1 treats the stored body as
        // stale, so it is fetched again.
        call(URL, cached.put(HttpClient.KEY_HTTP_EXPIREDSECOND, -1));
        assertEquals(sent + 2, TestSupport.count("/api/daily/push"));
    }

    @Test
    public void theSessionCookieGoesToTheAppsServerOnly() throws Exception {
        MyCollectActivityTest.login("u1");
        assertTrue(call("http://127.0.0.1:8765/api/user/myinfo", new JSONObject()).getStrMessage().contains("\"uId\":\"u1\""));
        assertTrue(call("http://localhost:8765/api/user/myinfo", new JSONObject()).getStrMessage().contains("请先登录"));
    }

    @Test
    public void failedRequestAnswersTheStoredBodyElseTheError() throws Exception {
        PluginResult error = call("http://127.0.0.1:8765/no/such/path", new JSONObject());
        assertEquals(PluginResult.Status.ERROR.ordinal(), error.getStatus());
        // The error result carries the status code, here 404.
        assertEquals("请求失败:404", error.getStrMessage());
    }
}

/*
 * Runs both plug-ins once, as a Cordova host would: an HttpClient GET request is awaited, then
 * Switcher is sent a switch to MainFragment with the fragment type and empty options.
 */
package org.apache.cordova.wenta;

import com.jalsania.wenta.TestSupport;

import org.apache.cordova.wenta.http.HttpClient;
import org.apache.cordova.wenta.switcher.Switcher;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the Cordova host's part for the plug-ins: mvn -B test -Dtest=PluginExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    @Test
    public void run() throws Exception {
        TestSupport.startServer();
        JSONArray args = new JSONArray().put("http://127.0.0.1:8765/api/daily/push").put(new JSONObject())
                .put(new JSONObject().put(HttpClient.KEY_HTTP_REQUEST_TYPE, HttpClient.HTTP_REQUEST_TYPE_GET));
        TestSupport.Results results = new TestSupport.Results(true);
        new HttpClient().execute("request", args, results);
        // Awaiting here lets the request finish before the switch starts. The switch's own result
        // is not awaited.
        results.await();
        new Switcher().execute("switch", new JSONArray().put("MainFragment").put(Switcher.SWITCHER_TYPE_FRAGMENT)
                .put(new JSONObject()), new TestSupport.Results(true));
    }
}

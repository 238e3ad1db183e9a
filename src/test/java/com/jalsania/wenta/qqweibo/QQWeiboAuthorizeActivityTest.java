/*
 * Tests QQWeiboAuthorizeActivity, which watches its web view for the OAuth redirect and takes the
 * token and openid from the URL fragment. authorize installs the listener, builds the activity and
 * hands a redirect URL straight to the web view client's onPageStarted, because the shadow web
 * view does not call its client by itself. Other tests use authorize to log in.
 */
package com.jalsania.wenta.qqweibo;

import android.webkit.WebView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.core.Core;
import com.tencent.weibo.sdk.android.api.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.QQWeiboAuthListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QQWeiboAuthorizeActivityTest {
    /** Opens the page and follows Tencent's redirect for openid (also its nick). */
    public static QQWeiboAuthorizeActivity authorize(String token, String openid, QQWeiboAuthListener listener) {
        TestSupport.startServer();
        // The listener is static and is set before the activity is built, so it is in place when
        // the redirect is handled.
        QQWeiboAuthorizeActivity.setCallback(listener);
        QQWeiboAuthorizeActivity activity = Robolectric.buildActivity(QQWeiboAuthorizeActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView_qqweibo_authorize);
        // name and nick carry the openid too, so the logged-in user's name equals the openid.
        String url = "http://www.qq.com/#access_token=" + token + "&expires_in=604800&openid=" + openid
                + "&openkey=k&refresh_token=r&state=1&name=" + openid + "&nick=" + openid;
        web.loadUrl(url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        return activity;
    }

    @Test
    public void redirectSavesTheTokenAndLogsIn() {
        boolean[] told = {false};
        QQWeiboAuthorizeActivity activity = authorize("tok1", "qq_new1", () -> told[0] = true);
        // Success finishes the activity at once and stores the token; the Core login completes
        // later, when the listener fires.
        assertTrue(activity.isFinishing());
        assertEquals("tok1", Util.readSharePersistent(activity, "ACCESS_TOKEN"));
        assertEquals(activity.getString(R.string.text_qqweibo_auth_success_tips), ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> told[0]);
        assertTrue(Core.isLoggedIn());
        assertEquals("qq_new1", Core.getUserInfo().uName);
    }

    @Test
    public void emptyTokenReloadsThePageAndBackCloses() {
        // An empty access token keeps the activity open, stores no openid and reloads the
        // authorize page.
        QQWeiboAuthorizeActivity activity = authorize("", "qq_x", null);
        assertFalse(activity.isFinishing());
        assertEquals("", Util.readSharePersistent(activity, "OPEN_ID"));
        WebView web = activity.findViewById(R.id.webView_qqweibo_authorize);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id="));
        activity.findViewById(R.id.button_qqweibo_authorize_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests QQWeiboSendActivity, which posts the shared text to the re_add path with the stored token
 * and then closes. The shared text is a static field on QQWeiboShareData that the activity reads
 * when it is built, so each test sets it first.
 */
package com.jalsania.wenta.qqweibo;

import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AppHelper;
import unnamed.QQWeiboShareData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QQWeiboSendActivityTest {
    @Test
    public void sendRecordsThePost() {
        // Authorizing first stores tok2, which the post must carry.
        QQWeiboAuthorizeActivityTest.authorize("tok2", "qq_me", null);
        QQWeiboShareData.text = "pythagoras today";
        QQWeiboSendActivity activity = Robolectric.buildActivity(QQWeiboSendActivity.class).setup().get();
        int before = TestSupport.count("/tencent/api/t/re_add");
        activity.findViewById(R.id.button_qqweibo_send_commit).performClick();
        assertTrue(activity.isFinishing());
        TestSupport.await(() -> TestSupport.count("/tencent/api/t/re_add") > before);
        List<String> bodies = ApiServer.received.get("/tencent/api/t/re_add");
        String body = bodies.get(bodies.size() - 1);
        // The body is form-encoded, so the space arrives as a plus sign.
        assertTrue(body, body.contains("content=pythagoras+today") && body.contains("access_token=tok2"));
        assertTrue(AppHelper.readLogs(activity).contains("qqweibo"));
    }

    @Test
    public void defaultTextAndLengthRule() {
        // With no shared text the field falls back to the default string, and it caps input at 140
        // characters: 150 typed become 140.
        QQWeiboShareData.text = null;
        QQWeiboSendActivity activity = Robolectric.buildActivity(QQWeiboSendActivity.class).setup().get();
        assertEquals(activity.getString(R.string.text_qqweibo_send_default_text), activity.contentText.getText().toString());
        activity.contentText.setText("问".repeat(150));
        assertEquals(140, activity.contentText.length());
    }
}

/*
 * Tests MyCollectActivity's list of collected questions against the local API server. The first
 * load brings 30, the footer fetches 2 more and then hides, an item click opens AnswerActivity
 * with that question's id, and a long click with confirmation removes one. Resuming after the
 * removal reloads a first page of 30. After a repeat login of the same user, the refresh header
 * stays collapsed, while a switch to another user shows it.
 */
package com.jalsania.wenta.user.collect;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {
    /**
     * Also used by HttpClientPluginTest. It passes a User holding only the id to ApiServer.login
     * and hands the returned session to Core.login.
     */
    public static void login(String uId) {
        TestSupport.startServer();
        User user = new User();
        user.uId = uId;
        Core.login(user, ApiServer.login(new Gson().toJsonTree(user).getAsJsonObject()).get("session").getAsString());
    }

    @Test
    public void pagesOpenAndUnmark() {
        login("u1");
        ActivityController<MyCollectActivity> controller = Robolectric.buildActivity(MyCollectActivity.class).setup();
        MyCollectActivity activity = controller.get();
        ListView list = activity.collectListView;
        View footer = list.findViewById(R.id.textView_ds_refresh_footer);
        // The first page holds 30 items. The footer click loads the remaining 2, after which the
        // footer is hidden.
        TestSupport.await(() -> activity.collectedQuestions.size() == 30);
        footer.performClick();
        TestSupport.await(() -> activity.collectedQuestions.size() == 32);
        assertEquals(View.GONE, footer.getVisibility());

        // List positions run one ahead of collectedQuestions: position 1 opens q1, and position 2
        // acts on index 1.
        list.performItemClick(null, 1, 1);
        assertEquals("q1", shadowOf(activity).getNextStartedActivity().getStringExtra(AnswerActivity.KEY_QUESTION_ID));
        Question q2 = activity.collectedQuestions.get(1);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        // Confirming removes q2, leaving 31 items with q3 moved up to index 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> activity.collectedQuestions.size() == 31);
        assertEquals("q3", activity.collectedQuestions.get(1).id);

        controller.pause().resume();
        TestSupport.await(() -> activity.collectedQuestions.size() == 30);
        assertEquals("q3", activity.collectedQuestions.get(1).id);
        // After dropQuestion, the next footer load must give 31 items, the last one being c16.
        MyCollectActivity.dropQuestion(activity, q2);
        footer.performClick();
        TestSupport.await(() -> activity.collectedQuestions.size() == 31);
        assertEquals("c16", activity.collectedQuestions.get(30).id);
    }

    @Test
    public void onlyAChangeOfUserFetchesAgain() {
        login("u1");
        ActivityController<MyCollectActivity> controller = Robolectric.buildActivity(MyCollectActivity.class).setup();
        TestSupport.await(() -> controller.get().collectedQuestions.size() == 30);
        View header = (View) controller.get().findViewById(R.id.textView_ds_refresh_header).getParent();
        Core.login(Core.getUserInfo(), Core.getSession());
        controller.pause().resume();
        // Negative top padding means the refresh header is still collapsed, so logging the same
        // user in again started no refresh. A different user brings it to padding 0.
        assertTrue(header.getPaddingTop() < 0);
        login("u2");
        controller.pause().resume();
        assertEquals(0, header.getPaddingTop());
    }
}

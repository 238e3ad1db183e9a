/*
 * Tests EntranceFragment, the first tab of TabActivity. Its parts are a broadcast line that
 * rotates through batches of messages from ApiServer, a once-a-day login notice for a logged-in
 * user, an avatar strip that scrolls by itself, and a search entry. open builds TabActivity, takes
 * the fragment by its tab0 tag and keeps its root view for text and the tests. The broadcast
 * advances on main-looper time, so the tests move the shadow looper clock and wait for the text to
 * change. The day stored in l_login_d decides whether the notice request is sent.
 */
package com.jalsania.wenta.entrance;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.account.RegisterActivity;
import com.jalsania.wenta.account.RegisterActivityTest;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.ScrollBean;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.search.SearchActivityWithTab;
import com.jalsania.wenta.server.ApiServer;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.wendou.WentaStoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EntranceFragmentTest {
    private EntranceFragment home;
    private View root;

    @Before
    public void start() {
        TestSupport.startServer();
    }

    /**
     * Returns the controller, so a test can pause, stop, restart and resume the same activity.
     */
    private ActivityController<TabActivity> open() {
        ActivityController<TabActivity> launcher = Robolectric.buildActivity(TabActivity.class).setup();
        home = (EntranceFragment) launcher.get().getSupportFragmentManager().findFragmentByTag("tab0");
        root = home.getView();
        return launcher;
    }

    private TextView text(int id) {
        return root.findViewById(id);
    }

    @Test
    public void homeShowsServerMessagesInTurnAndTheDaysLoginNotice() {
        User user = new User();
        user.uName = "小林";
        // ApiServer.login issues the session that Core.login stores, so later requests are made
        // for this user.
        Core.login(user, ApiServer.login(new com.google.gson.Gson().toJsonTree(user).getAsJsonObject()).get("session").getAsString());
        open();
        TextView exp = text(R.id.textview_entrance_login_exp);
        // The notice arrives asynchronously and names the user.
        TestSupport.await(() -> exp.getVisibility() == View.VISIBLE);
        assertTrue(exp.getText().toString().contains("小林"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.imageView_entrance_activity_icon_new).getVisibility());

        // Once the fragment is marked not visible to the user, the notice is hidden but the
        // broadcast keeps rotating.
        home.setUserVisibleHint(false);
        TextView broadcast = text(R.id.textView_entrance_broadcast_text);
        TestSupport.await(() -> broadcast.getText().length() > 0);
        String first = broadcast.getText().toString();
        // A second, different message shows that the broadcast rotates on its own.
        TestSupport.await(() -> !broadcast.getText().toString().equals(first));
        assertEquals(View.GONE, exp.getVisibility());

        root.findViewById(R.id.textView_entrance_search).performClick();
        assertEquals(SearchActivityWithTab.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseHoldsTheBroadcastAndResumeGoesOn() {
        ActivityController<TabActivity> launcher = open();
        TextView broadcast = text(R.id.textView_entrance_broadcast_text);
        TestSupport.await(() -> broadcast.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String held = broadcast.getText().toString();
        // While the activity is paused, three seconds of looper time leave the text unchanged;
        // resume restarts the rotation.
        launcher.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(held, broadcast.getText().toString());
        launcher.resume();
        TestSupport.await(() -> !broadcast.getText().toString().equals(held));
    }

    @Test
    public void avatarStripScrolls() {
        open();
        // After 300 ms of looper time the strip has scrolled right of its start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(EntranceFragment.getTrendsScrollView(home).getScrollX() > 0);
    }

    @Test
    public void loginOnAnotherScreenShowsTheNoticeAndARefreshAsksNoMore() {
        ActivityController<TabActivity> launcher = open();
        // Baseline count of notice requests, taken after open.
        int asked = TestSupport.count("/api/home/login_experience");
        // The tab is stopped while a separate RegisterActivity logs in; the restart must pick up
        // that login and ask for the notice exactly once.
        launcher.pause().stop();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterActivityTest.register(register, 0, "13900000014", "secret");
        TestSupport.await(register::isFinishing);
        launcher.restart().resume();
        TextView exp = text(R.id.textview_entrance_login_exp);
        TestSupport.await(() -> exp.getVisibility() == View.VISIBLE);
        assertTrue(exp.getText().toString().contains("13900000014"));
        assertEquals(asked + 1, TestSupport.count("/api/home/login_experience"));

        // With the stored day cleared, the Core event caused by opening WentaStoreActivity neither
        // requests the notice again nor stores a day.
        PrefsManager.getInstance().putString("l_login_d", "");
        List<Object> events = new ArrayList<Object>();
        Core.addObserver((o, event) -> events.add(event));
        Robolectric.buildActivity(WentaStoreActivity.class).setup();
        TestSupport.await(() -> !events.isEmpty());
        assertEquals("", PrefsManager.getInstance().getString("l_login_d", ""));
        assertEquals(asked + 1, TestSupport.count("/api/home/login_experience"));
    }

    @Test
    public void messagesAreFormattedByTypeAndRefilledAtFourLeft() {
        open();
        ScrollBean bean = new ScrollBean();
        bean.value = new ScrollBean.Value();
        bean.value.msgs = new ArrayList<ScrollBean.Msg>();
        for (int type = 1; type <= 6; type++) {
            ScrollBean.Msg msg = new ScrollBean.Msg();
            msg.type = type > 3 ? 1 : type;
            msg.qUserName = "问" + type;
            msg.aUserName = "答" + type;
            msg.qGrade = 7;
            msg.qCourse = 1;
            bean.value.msgs.add(msg);
        }
        int asked = TestSupport.count("/api/home/scroll_msgs");
        // renderScrollMessages queues the batch, and each advanceMessageQueue shows the next
        // message, so the queue is stepped by hand instead of by looper time.
        EntranceFragment.renderScrollMessages(home, bean);
        EntranceFragment.advanceMessageQueue(home);
        // Each type has its own sentence: type 1 names the asker, type 2 the asker and the
        // answerer, and type 3 the answerer while also showing the good-answer icon.
        assertEquals("问1 提了一道初二数学题", text(R.id.textView_entrance_broadcast_text).getText().toString());
        EntranceFragment.advanceMessageQueue(home);
        assertEquals("问2 的初二数学题被 答2 回答了", text(R.id.textView_entrance_broadcast_text).getText().toString());
        // With four messages still queued, no refill is asked for. After the third is shown three
        // remain, and a new batch is requested from ApiServer.
        assertEquals(asked, TestSupport.count("/api/home/scroll_msgs"));
        EntranceFragment.advanceMessageQueue(home);
        assertEquals("答3 的回答被采纳为好答案", text(R.id.textView_entrance_broadcast_text).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.imageView_entrance_broadcast_good_answer_icon).getVisibility());
        TestSupport.await(() -> TestSupport.count("/api/home/scroll_msgs") == asked + 1);
    }

    @Test
    public void loginNoticeIsAskedOnceADay() {
        // With today's date already stored in l_login_d in yyyy-MM-dd form, opening the tab sends
        // no notice request.
        Core.login(new User(), "s");
        PrefsManager.getInstance().putString("l_login_d", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        int asked = TestSupport.count("/api/home/login_experience");
        open();
        assertEquals(asked, TestSupport.count("/api/home/login_experience"));
    }
}

/*
 * Exercises UserActivity, which shows the logged-in user from Core and refreshes that user from
 * the server on a pull gesture. Each test logs in through Core.login with a Gson-built User, so
 * the screen first shows the local fields. Only a pull replaces them with the server's copy, and
 * it also updates Core.getUserInfo. Other cases cover the level and experience display capped at
 * level 12, the talent and task menu text and red dots, and the PageEvent sent to Core observers
 * when the screen ends while logged in.
 */
package com.jalsania.wenta.user;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.server.ApiServer;
import com.jalsania.wenta.wendou.WentaStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PageEvent;
import unnamed.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private static UserActivity open(String userJson, String session) {
        // Login must come before the activity is built, because a screen set up with nobody logged
        // in finishes at once, as the last test shows.
        Core.login(new Gson().fromJson(userJson, User.class), session);
        return Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pullShowsTheServersUser() {
        TestSupport.startServer();
        // The server holds the fuller record for u7, while the local login below carries only an
        // older name, so any change on screen must come from the server.
        String session = ApiServer.login(JsonParser.parseString("{\"uId\":\"u7\",\"uName\":\"王小明\",\"level\":3,\"exp\":150,"
                + "\"wendou\":66,\"wenTiNums\":7,\"starType\":2,\"phoneNumber\":\"138\"}").getAsJsonObject()).get("session").getAsString();
        UserActivity activity = open("{\"uId\":\"u7\",\"uName\":\"旧名\"}", session);
        View view = activity.findViewById(R.id.listView_user);
        assertEquals("旧名", text(view, R.id.textView_user_name));
        // A down at y 0 followed by an up at y 1000 forms a long downward drag, which the list
        // treats as a pull to refresh.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        TestSupport.await(() -> text(view, R.id.textView_user_name).equals("王小明"));
        assertEquals("王小明", Core.getUserInfo().uName);
        // Level 3 with 150 experience is shown as 150/400, and the 7 in the question menu comes
        // from wenTiNums.
        assertEquals("Lv.3 150/400 66 7", text(view, R.id.textView_user_level) + " " + text(view, R.id.textView_user_exp)
                + " " + text(view, R.id.textView_user_wendou_num) + " " + text(view.findViewById(R.id.user_menu_question), R.id.user_menu_right_text));
        // With starType 2 from the server, the talent frame is shown.
        assertEquals(View.VISIBLE, view.findViewById(R.id.frameLayout_user_talent).getVisibility());
        view.findViewById(R.id.button_user_wendou_store).performClick();
        assertEquals(WentaStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelClampTalentTipAndTaskDot() {
        // Marks the task menu as last clicked 25 hours ago, and the test expects its red dot to
        // show.
        PrefsManager.getInstance().putLong("user_task_clicked_time", System.currentTimeMillis() - 25 * 3600 * 1000L);
        UserActivity activity = open("{\"uId\":\"u8\",\"level\":12,\"exp\":9999,\"starTypeNW\":1}", "s8");
        View view = activity.findViewById(R.id.listView_user);
        // Level 12 with 9999 experience is shown as 3700/3700, so the experience is capped at that
        // level's top value.
        assertEquals("Lv.12 3700/3700", text(view, R.id.textView_user_level) + " " + text(view, R.id.textView_user_exp));
        View talent = view.findViewById(R.id.user_menu_talent);
        assertEquals("下周目标：铜牌达人", text(talent, R.id.user_menu_right_text));
        // Storing talent_tip and calling refreshUserInfo must replace the next-week target text
        // with the stored tip and show the talent dot.
        PrefsManager.getInstance().putString("talent_tip", "再答3题得铜牌");
        ((UserView) view.getParent()).refreshUserInfo();
        assertEquals("再答3题得铜牌", text(talent, R.id.user_menu_right_text));
        assertEquals(View.VISIBLE, talent.findViewById(R.id.view_red_point).getVisibility());

        View task = view.findViewById(R.id.user_menu_task);
        assertEquals(View.VISIBLE, task.findViewById(R.id.view_red_point).getVisibility());
        task.performClick();
        // Clicking hides the task dot, and a newly opened screen for the same user keeps it
        // hidden.
        assertEquals(View.GONE, task.findViewById(R.id.view_red_point).getVisibility());
        View again = open("{\"uId\":\"u8\"}", "s8").findViewById(R.id.user_menu_task);
        assertEquals(View.GONE, again.findViewById(R.id.view_red_point).getVisibility());
    }

    @Test
    public void closesWhenLoggedOutAndTellsTheHubWhenLeftLoggedIn() {
        List<Object> events = new ArrayList<Object>();
        Core.addObserver((hub, event) -> events.add(event));
        UserActivity activity = open("{\"uId\":\"u9\"}", "s9");
        // Finishing while logged in must leave a PageEvent with page 20 as the last event the
        // observer saw.
        activity.finish();
        assertEquals(20, ((PageEvent) events.get(events.size() - 1)).page);
        Core.logout();
        events.clear();
        // After logout, the screen finishes during setup and sends no PageEvent at all.
        assertTrue(Robolectric.buildActivity(UserActivity.class).setup().get().isFinishing());
        assertTrue(events.stream().noneMatch(e -> e instanceof PageEvent));
    }
}

/*
 * Checks the daily push path. On its check-daily broadcast, DailyBroadcastReceiver asks ApiServer
 * for the day's message and posts a notification whose content intent opens DailyActivity.
 * showDailyNotification filters on title, link, push time and whether the day's page was already
 * opened. The shadow of the notification manager counts posted notifications, and cancelAll resets
 * the count between steps.
 */
package com.jalsania.wenta.daily;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.network.entity.DailyMsgBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyBroadcastReceiverTest {
    /**
     * The application context serves the receiver, both system services and the preference edit.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        TestSupport.startServer();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
    }

    /**
     * Builds a message with only a title, a link and a push time set.
     */
    private static DailyMsgBean.DailyMsg msg(String title, String link, long time) {
        DailyMsgBean.DailyMsg msg = new DailyMsgBean.DailyMsg();
        msg.title = title;
        msg.linkUrl = link;
        msg.pushTime = time;
        return msg;
    }

    @Test
    public void startScheduledCheckShowsTheServerPushOnce() {
        // An alarm is already scheduled before any broadcast is sent here.
        assertFalse(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        new DailyBroadcastReceiver().onReceive(context, new Intent("com.jalsania.operatetips.checkdaily"));
        // The server request is asynchronous; waiting on the count also shows that exactly one
        // notification is posted.
        TestSupport.await(() -> notifications.size() == 1);
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("每日一题：勾股定理", n.tickerText.toString());
        assertEquals(context.getString(R.string.day_pager), n.extras.getString(Notification.EXTRA_TITLE));

        // The saved intent is what the notification would fire; building DailyActivity from it
        // shows that the title and the link reach the page.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class, open).setup().get();
        assertEquals("每日一题：勾股定理", ((TextView) activity.findViewById(R.id.textView_daily_title)).getText().toString());
        assertEquals("http://127.0.0.1:8765/daily/d1.html", shadowOf(activity.<android.webkit.WebView>findViewById(R.id.webView_daily)).getLastLoadedUrl());

        manager.cancelAll();
        // Once the page has been opened that day, a later push is dropped, even one stamped with
        // the current time.
        DailyBroadcastReceiver.showDailyNotification(msg("t", "l", System.currentTimeMillis()));
        assertEquals("a push is not shown on a day its page was opened", 0, notifications.size());
    }

    @Test
    public void pushFilters() {
        // A message missing its title or its link is dropped.
        DailyBroadcastReceiver.showDailyNotification(msg(null, "l", 5));
        DailyBroadcastReceiver.showDailyNotification(msg("t", null, 5));
        assertEquals(0, notifications.size());
        DailyBroadcastReceiver.showDailyNotification(msg("t", "l", 5));
        assertEquals(1, notifications.size());
        // After cancelAll, the same push time 5 and an older time 4 both show nothing: a push time
        // equal to or older than the one already shown is not shown again.
        manager.cancelAll();
        DailyBroadcastReceiver.showDailyNotification(msg("t", "l", 5));
        DailyBroadcastReceiver.showDailyNotification(msg("t", "l", 4));
        assertEquals(0, notifications.size());
    }

    @Test
    public void switchedOffPushAsksNothing() {
        // commit writes synchronously, so the receiver reads the switched-off value at once and
        // sends no push request.
        context.getSharedPreferences("wenta", Context.MODE_PRIVATE).edit().putBoolean("daily_notif_push", false).commit();
        int before = TestSupport.count("/api/daily/push");
        new DailyBroadcastReceiver().onReceive(context, new Intent("com.jalsania.operatetips.checkdaily"));
        assertEquals(before, TestSupport.count("/api/daily/push"));
    }
}

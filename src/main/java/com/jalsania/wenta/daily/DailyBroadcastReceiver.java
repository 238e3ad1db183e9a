/*
 * Polls the server for a daily push and turns a new one into a system notification.
 * scheduleDailyCheck registers a repeating alarm that broadcasts the check action every 20
 * minutes, starting now. onReceive, when both notification preferences allow it, requests the
 * daily push with a DailyPushCallback built on this receiver, and showDailyNotification posts the
 * message. A stored push time keeps each push from being shown more than once.
 */
package com.jalsania.wenta.daily;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.DailyMsgBean;

import unnamed.AppHelper;
import unnamed.CookieProvider;
import unnamed.DailyPushCallback;
import unnamed.FlagStore;
import unnamed.PrefsManager;

/**
 * 每日推送广播接收器
 */
public class DailyBroadcastReceiver extends BroadcastReceiver {
    /* 弹出通知 */
    public static void showDailyNotification(DailyMsgBean.DailyMsg msg) {
        Context context = Core.getContext();
        // A message is skipped when its title or link is missing, when it is not newer than the
        // last push shown, or when FlagStore.isToday holds for its key.
        if (msg.title != null && msg.linkUrl != null) {
            if (msg.pushTime > PrefsManager.getInstance().getLong("key_last_notif_daily_push_time", 0L)) {
                if (!FlagStore.isToday("key_last_daily_date")) {
                    // The time is recorded before posting, so a later poll returning the same
                    // pushTime fails the check above.
                    PrefsManager.getInstance().putLong("key_last_notif_daily_push_time", msg.pushTime);
                    CharSequence tickerText = msg.title;
                    Notification notification = AppHelper.getNotificationBuilder(context).build();
                    notification.tickerText = msg.title;
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.when = System.currentTimeMillis();

                    Intent intent = new Intent(context, DailyActivity.class);
                    intent.putExtra("key_is_from_notification", true);
                    intent.putExtra("key_daily_id", msg.id);
                    intent.putExtra("key_daily_title", msg.title);
                    intent.putExtra("key_web_url", msg.linkUrl);

                    // Tapping opens DailyActivity with the message id, title and link, plus a flag
                    // saying it came from the notification.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                            intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Rebuilds from the helper's notification to add the title, text and tap
                    // intent while keeping its other settings.
                    notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(context.getString(R.string.day_pager)).setContentText(tickerText).setContentIntent(contentIntent).build();

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // A fixed id makes each new daily notification replace the previous one
                    // instead of stacking.
                    notificationManager.notify(1000002, notification);
                }
            }
        }
    }

    /* 检查每日推送 */
    public static void scheduleDailyCheck(Context context) {
        Intent broadIntent = new Intent();
        broadIntent.setAction("com.jalsania.operatetips.checkdaily");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, broadIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
        int delay = 60 * 20 * 1000;// 20 minutes
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.RTC does not wake a sleeping device; the first check fires right away
        // because the start time is now.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), delay, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both settings default to true, so daily pushes are on until the user turns either one
        // off.
        boolean isNotif = PrefsManager.getInstance().getBoolean("notif_push", true);
        boolean isDailyNotif = PrefsManager.getInstance().getBoolean("daily_notif_push", true);
        if (isNotif && isDailyNotif) {
            XNetTag netTag = new XNetTag("NET_DAILY_PUSH");
            CookieProvider.requestDailyPush(netTag, new DailyPushCallback(this));
        }
    }
}

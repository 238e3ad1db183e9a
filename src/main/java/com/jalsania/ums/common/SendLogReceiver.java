package com.jalsania.ums.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.NetworkState;
import unnamed.ServerConfig;
import unnamed.StatsUtil;

/**
 * 统计信息上传receiver<br>
 */
public class SendLogReceiver extends BroadcastReceiver {
    public static String receiverName = "com.jalsania.ums.common.SendLogReceiver";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The check and the post run off the main thread, one broadcast after another; the
        // broadcast stays open until they end.
        final PendingResult result = goAsync();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Wifi and mobile data have separate due checks; logs are uploaded only when the
                // check for the current network says a send is due.
                if (NetworkState.isWifi(context)) {
                    if (AppHelper.isWifiSendDue(context)) {
                        uploadLogs(context);
                    }
                } else {
                    if (AppHelper.isMobileSendDue(context)) {
                        uploadLogs(context);
                    }
                }
                result.finish();
            }
        });
    }

    private static void uploadLogs(Context context) {
        String logData = AppHelper.readLogs(context);
        // Nothing is sent for null or empty log data.
        if (logData != null && !logData.equals("")) {
            JSONObject jsonObj = null;
            // Adds a "dt" field set to "data" to the stored JSON. If parsing fails, jsonObj stays
            // null, nothing is posted and the stored logs are kept.
            try {
                jsonObj = new JSONObject(logData);
                jsonObj.put("dt", "data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logs are cleared and the send time recorded only after a successful post, so a
            // failed post leaves the data for the next broadcast. Events logged while the post ran
            // keep the whole log, to go again with the next send.
            if (jsonObj != null && AppHelper.post(ServerConfig.getUrl(), jsonObj.toString()).success) {
                synchronized (StatsUtil.class) {
                    if (logData.equals(AppHelper.readLogs(context))) {
                        AppHelper.clearLogs(context);
                    }
                }
                NetworkState.setLastSendTime(context, System.currentTimeMillis());
            }
        }
    }

}

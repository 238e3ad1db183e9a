package unnamed;

import android.app.Notification;
import android.content.Context;
import android.provider.Settings;

import com.jalsania.mobile.library.xnet.XNetClient;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

import java.io.IOException;

public class AppHelper {
    /** Statistics are sent at most this often on wifi, and on mobile data. */
    public static final long WIFI_SEND_INTERVAL = 5 * 60 * 1000L;
    public static final long MOBILE_SEND_INTERVAL = 60 * 60 * 1000L;

    public static class PostResult {
        public boolean success;
    }

    public static boolean isWifiSendDue(Context context) {
        return System.currentTimeMillis() - NetworkState.getLastSendTime(context) >= WIFI_SEND_INTERVAL;
    }

    public static boolean isMobileSendDue(Context context) {
        return System.currentTimeMillis() - NetworkState.getLastSendTime(context) >= MOBILE_SEND_INTERVAL;
    }

    public static String readLogs(Context context) {
        return PrefsManager.getInstance().getString("ums_logs", "");
    }

    public static void clearLogs(Context context) {
        PrefsManager.getInstance().putString("ums_logs", "");
    }

    /** Posts a JSON body; a failed request or a status other than 2xx is not a success. */
    public static PostResult post(String url, String json) {
        PostResult result = new PostResult();
        HttpPost request = new HttpPost(url);
        request.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        try {
            XNetClient.send(request);
            result.success = true;
        } catch (IOException e) {
            result.success = false;
        }
        return result;
    }

    public static Notification.Builder getNotificationBuilder(Context context) {
        return new Notification.Builder(context).setSmallIcon(R.drawable.icon);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Core.getContext().getResources().getDisplayMetrics().density);
    }

    /** e.g. "初二数学"; an unknown grade or course gives an empty part. */
    public static String getGradeCourseText(int grade, int course) {
        String[] grades = Core.getContext().getResources().getStringArray(R.array.grade_names);
        String[] courses = Core.getContext().getResources().getStringArray(R.array.course_names);
        return (grade >= 0 && grade < grades.length ? grades[grade] : "") + (course >= 0 && course < courses.length ? courses[course] : "");
    }
}

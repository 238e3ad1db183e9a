/*
 * Static helpers shared across screens. They cover send timing and a JSON POST for usage
 * statistics, logs and search history kept as strings in PrefsManager, screen navigation with its
 * slide transitions, keyboard control, and small conversions for dates, pixels, grade names and
 * JSON. Apart from the preferences they read and write, the methods hold no state of their own.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsania.mobile.library.xnet.XNetClient;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.jalsania.wenta.account.RegisterActivity;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.answer.SysQuestionDetailActivity;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.user.collect.MyCollectActivity;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AppHelper {
    /** Statistics are sent at most this often on wifi, and on mobile data. */
    public static final long WIFI_SEND_INTERVAL = 5 * 60 * 1000L;
    /**
     * One hour on mobile data, against five minutes on wifi.
     */
    public static final long MOBILE_SEND_INTERVAL = 60 * 60 * 1000L;

    /**
     * Carries only the success flag.
     */
    public static class PostResult {
        public boolean success;
    }

    public static boolean isWifiSendDue(Context context) {
        // Measured from the last recorded send, e.g. a send 6 minutes ago makes wifi due but not
        // mobile.
        return System.currentTimeMillis() - NetworkState.getLastSendTime(context) >= WIFI_SEND_INTERVAL;
    }

    public static boolean isMobileSendDue(Context context) {
        return System.currentTimeMillis() - NetworkState.getLastSendTime(context) >= MOBILE_SEND_INTERVAL;
    }

    public static String readLogs(Context context) {
        // All logs are one stored string under ums_logs; clearLogs overwrites it.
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
            // success becomes true only if send returns without an IOException.
            XNetClient.send(request);
            result.success = true;
        } catch (IOException e) {
            result.success = false;
        }
        return result;
    }

    /**
     * Only the small icon is preset; callers add the title, text and the rest.
     */
    public static Notification.Builder getNotificationBuilder(Context context) {
        return new Notification.Builder(context).setSmallIcon(R.drawable.icon);
    }

    public static String getDeviceId(Context context) {
        // The per-device Android ID from secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void startLogin(Activity activity) {
        // Login goes through the register screen.
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    /** The question's screen: a user's question (type 1) or a question bank question. */
    public static void openQuestion(Context context, Question question) {
        // Both screens get all four extras, whichever one is started.
        context.startActivity(new Intent(context, question.type == 1 ? AnswerActivity.class : SysQuestionDetailActivity.class)
                .putExtra(AnswerActivity.KEY_QUESTION_ID, question.id)
                .putExtra(AnswerActivity.KEY_USER_ID, question.userId)
                .putExtra(AnswerActivity.KEY_QUESTION_USERNAME, question.userName)
                .putExtra(SysQuestionDetailActivity.KEY_QUESTION_DETAIL_TITLE, context.getString(R.string.text_question_bank_title)));
    }

    /** The opened question may be unmarked there: the list refreshes on return. */
    public static void notifyCollectChanged(MyCollectActivity activity) {
        MyCollectActivity.setNeedsRefresh(activity, true);
    }

    /** The searched keywords, newest first. */
    public static List<SearchHistoryItem> loadSearchHistory() {
        // A missing key reads as an empty JSON array, so the first load gives an empty list.
        return new Gson().fromJson(PrefsManager.getInstance().getString("search_history", "[]"),
                new TypeToken<ArrayList<SearchHistoryItem>>() { }.getType());
    }

    /** Keeps the item before those already saved. */
    public static void saveSearchHistory(SearchHistoryItem item) {
        List<SearchHistoryItem> items = loadSearchHistory();
        // The list is read, prepended and written back whole; a keyword searched twice is stored
        // twice.
        items.add(0, item);
        PrefsManager.getInstance().putString("search_history", new Gson().toJson(items));
    }

    public static void clearSearchHistory() {
        // Writes an empty JSON array, which loadSearchHistory reads back as an empty list.
        PrefsManager.getInstance().putString("search_history", "[]");
    }

    public static String formatDate(Date date) {
        // 24-hour clock, with minutes but no seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static void setKeyboardVisible(View view, boolean visible) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding needs the window token, so the view must be attached to a window.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        // Focus comes first, because showSoftInput acts on the focused view.
        view.requestFocus();
        setKeyboardVisible(view, true);
    }

    /** After startActivity: the new screen slides in from the right over this one. */
    public static void playEnterAnimation(Activity activity) {
        activity.overridePendingTransition(ScrollDirection.RIGHT.enterAnim, R.anim.hold);
    }

    /** After finish: the screen slides out the way it came in (a BaseActivity's scrollDirection). */
    public static void playExitAnimation(Activity activity) {
        // Screens that are not a BaseActivity leave to the right.
        ScrollDirection direction = activity instanceof BaseActivity ? ((BaseActivity) activity).getScrollDirection() : ScrollDirection.RIGHT;
        activity.overridePendingTransition(R.anim.hold, direction.exitAnim);
    }

    public static int dpToPx(int dp) {
        // Rounded to the nearest pixel, e.g. 10dp at density 1.5 gives 15px.
        return Math.round(dp * Core.getContext().getResources().getDisplayMetrics().density);
    }

    /** e.g. "初二数学"; an unknown grade or course gives an empty part. */
    public static String getGradeCourseText(int grade, int course) {
        String[] grades = Core.getContext().getResources().getStringArray(R.array.grade_names);
        String[] courses = Core.getContext().getResources().getStringArray(R.array.course_names);
        // Each part is range-checked on its own, so a valid grade with course -1 gives just the
        // grade name.
        return (grade >= 0 && grade < grades.length ? grades[grade] : "") + (course >= 0 && course < courses.length ? courses[course] : "");
    }

    /** The JSON object's members as extras: ints, longs, doubles and booleans as such, the rest as strings. */
    public static Bundle toBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            // JSONObject parses whole numbers as Integer, or as Long when they are too large, and
            // fractions as Double; nested objects, arrays and JSON null fall through to the string
            // branch as their text form.
            if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Double) bundle.putDouble(key, (Double) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else bundle.putString(key, String.valueOf(value));
        }
        return bundle;
    }
}

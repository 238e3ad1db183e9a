package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalsania.wenta.core.Core;

/**
 * Response texts kept by key, each with the time it was stored.
 */
public class DataCache {
    private static SharedPreferences prefs() {
        return Core.getContext().getSharedPreferences("data_cache", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return prefs().getString(key, null);
    }

    public static Object get(String key, Class<?> type) {
        String text = get(key);
        // Null when nothing is stored under the key.
        return text == null ? null : new Gson().fromJson(text, type);
    }

    public static void put(String key, String value) {
        // Value and time go in one edit so they are stored together; apply writes to disk later.
        prefs().edit().putString(key, value).putLong(key + "#time", System.currentTimeMillis()).apply();
    }

    /** True when nothing is stored under the key or it was stored longer than maxAge ms ago. */
    public static boolean isExpired(String key, long maxAge) {
        // Never stored reads as -1, which counts as expired.
        long time = prefs().getLong(key + "#time", -1);
        return time < 0 || System.currentTimeMillis() - time > maxAge;
    }
}

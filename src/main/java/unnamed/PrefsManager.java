/*
 * Wraps the private "wenta" preferences file of Core's context with typed get and put methods.
 * Each put writes one key through its own editor and apply, so reads see the value at once while
 * the disk write happens asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.wenta.core.Core;

/**
 * The app's shared preferences.
 */
public class PrefsManager {
    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences("wenta", Context.MODE_PRIVATE);
    }

    /** A view of the current Application's preferences. */
    public static PrefsManager getInstance() {
        // A new wrapper each call; all instances open the same named file, so nothing is lost
        // between them.
        return new PrefsManager(Core.getContext());
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}

package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day flags kept in prefs: a key holds the date it was last set.
 */
public class FlagStore {
    private static String today() {
        // Locale.US keeps Western digits; the date is the device's local day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static boolean isToday(String key) {
        // A key never set reads as empty, which no date equals.
        return today().equals(PrefsManager.getInstance().getString(key, ""));
    }

    public static void setToday(String key) {
        PrefsManager.getInstance().putString(key, today());
    }
}

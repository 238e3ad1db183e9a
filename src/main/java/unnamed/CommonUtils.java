package unnamed;

import java.util.Date;

/**
 * Flags and the talent tip kept in prefs (talent_tip: the tip the talent feature leaves, absent in
 * this build), and day counting.
 */
public class CommonUtils {
    /**
     * Milliseconds in a day: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static boolean isFlagSet(String key) {
        return PrefsManager.getInstance().getBoolean(key, false);
    }

    /** Whole days from since to now. */
    public static long daysBetween(Date now, Date since) {
        // Division truncates: 47 hours count as 1 day; a since later than now gives zero or less.
        return (now.getTime() - since.getTime()) / DAY;
    }

    /** The talent tip, "" for none; markSeen records it as seen. */
    public static String getTalentTip(boolean markSeen) {
        String tip = PrefsManager.getInstance().getString("talent_tip", "");
        // Seen becomes equal to the tip, so the red point hides until the tip changes.
        if (markSeen) PrefsManager.getInstance().putString("talent_tip_seen", tip);
        return tip;
    }

    /** The tip was not seen yet. */
    public static boolean shouldShowTalentRedPoint() {
        return !getTalentTip(false).equals(PrefsManager.getInstance().getString("talent_tip_seen", ""));
    }
}

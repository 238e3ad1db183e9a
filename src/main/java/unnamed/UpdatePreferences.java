package unnamed;

/**
 * The last version the update prompt was shown for.
 */
public class UpdatePreferences {
    private static final String KEY_VERSION = "key_update_prompted_version";

    public static void saveVersion(int version) {
        // Stored as a long and narrowed to int on read; nothing saved reads as 0.
        PrefsManager.getInstance().putLong(KEY_VERSION, version);
    }

    public static int getVersion() {
        return (int) PrefsManager.getInstance().getLong(KEY_VERSION, 0);
    }
}

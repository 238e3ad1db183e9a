package unnamed;

import com.jalsania.wenta.network.entity.ActivityInfoBean;

/**
 * The server's current activity; it is new until its entry was opened.
 */
public class ActivityConfig {
    public static ActivityInfoBean.Info current;

    public static boolean hasNew() {
        // A missing stored id reads as "", so any current activity counts as new until it is
        // marked.
        return current != null && !current.id.equals(PrefsManager.getInstance().getString("activity_opened_id", ""));
    }

    public static void markOpened() {
        // Requires current to be non-null.
        PrefsManager.getInstance().putString("activity_opened_id", current.id);
    }
}

/*
 * Holds each registered screen through a weak reference, so the list does not keep a finished
 * screen from being collected.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens opened so far, held weakly.
 */
public class ActivityRegistry {
    private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static void register(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }
}

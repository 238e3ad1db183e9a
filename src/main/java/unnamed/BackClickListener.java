/*
 * Finishes the given activity on any click of whatever button or view this listener is attached
 * to.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Closes its screen.
 */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

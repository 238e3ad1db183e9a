/*
 * Listener for the prompt's now button; the activity's controller starts the download, opens the
 * progress screen for a forced update and finishes the prompt.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.update.UpdateActivity;

public class UpdateNowClickListener implements View.OnClickListener {
    private final UpdateActivity activity;

    public UpdateNowClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.controller.updateNow();
    }
}

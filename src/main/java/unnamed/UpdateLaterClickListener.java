/*
 * Listener for the prompt's later button; the activity's controller finishes the prompt and, for a
 * forced update, starts TabActivity with the terminate extra.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.update.UpdateActivity;

public class UpdateLaterClickListener implements View.OnClickListener {
    private final UpdateActivity activity;

    public UpdateLaterClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.controller.updateLater();
    }
}

package unnamed;

import android.content.Intent;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.update.UpdateActivity;
import com.jalsania.wenta.update.UpdateProgressActivity;

/**
 * The update prompt's two answers: "now" starts the download (a forced one shows its progress),
 * "later" closes the prompt (a forced update ends the app).
 */
public class UpdateDialogController {
    private final UpdateActivity activity;

    public UpdateDialogController(UpdateActivity activity) {
        this.activity = activity;
    }

    public void updateNow() {
        UpdateManager manager = Core.getInstance().getUpdateManager();
        // Without a manager nothing downloads, but the prompt still closes.
        if (manager != null) manager.startDownload();
        // Only a forced update opens the progress screen; otherwise the download runs unseen.
        if (UpdateActivity.isForceUpdate()) activity.startActivity(new Intent(activity, UpdateProgressActivity.class));
        activity.finish();
    }

    public void updateLater() {
        if (UpdateActivity.isForceUpdate()) {
            // "terminate" makes TabActivity end the app when a forced update is put off.
            activity.startActivity(new Intent(activity, TabActivity.class).putExtra("terminate", true));
        }
        activity.finish();
    }
}

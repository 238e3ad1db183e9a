/*
 * Shows a message dialog with OK and Cancel. OK calls toggleMark on the MarkToggle passed in at
 * construction. Cancel has no listener, so it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalsania.wenta.R;

/**
 * Asks whether to unmark the selected question; yes toggles its mark.
 */
public class CollectPresenter {
    private final Context context;
    /**
     * Does the change on confirmation. The presenter never learns which question is selected.
     */
    private final MarkToggle toggle;

    public CollectPresenter(Context context, MarkToggle toggle) {
        this.context = context;
        this.toggle = toggle;
    }

    public void confirmUnmark() {
        new AlertDialog.Builder(context).setMessage(R.string.text_collect_unmark_confirm)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toggle.toggleMark();
                    }
                }).setNegativeButton(R.string.text_cancel, null).show();
    }
}

package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * A request tag with its Context; with a message it shows a waiting dialog while the request runs.
 */
public class LoadingRequest extends XNetTag {
    public final Context context;
    private final Integer messageRes;
    private WaitingDialog dialog;

    public LoadingRequest(String name, Context context) {
        this(name, context, null);
    }

    /**
     * With a null messageRes the request runs without a waiting dialog.
     */
    public LoadingRequest(String name, Context context, Integer messageRes) {
        super(name);
        this.context = context;
        this.messageRes = messageRes;
    }

    public void showWaiting() {
        if (messageRes != null) {
            // The dialog is built with false as its third argument.
            dialog = new WaitingDialog(context, context.getString(messageRes), false);
            dialog.show();
        }
    }

    /**
     * This does nothing when no dialog is showing, so it can run after a request that never showed
     * one.
     */
    public void hideWaiting() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second hide do nothing.
            dialog = null;
        }
    }
}

package unnamed;

import android.view.View;

import com.jalsania.wenta.update.UpdateActivity;

/**
 * Hands a click of the update prompt to the listener UpdateActivity keeps for the button's id.
 */
public class UpdateButtonClickListener implements View.OnClickListener {

    private final UpdateActivity activity;

    public UpdateButtonClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Looked up on each click; an id with no listener in the map does nothing.
        View.OnClickListener listener = activity.getClickListeners().get(view.getId());
        if (listener != null) listener.onClick(view);
    }
}

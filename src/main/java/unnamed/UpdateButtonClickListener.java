package unnamed;

import android.view.View;

import com.jalsania.wenta.update.UpdateActivity;

/**
 * Hands a click of the update prompt to the listener UpdateActivity keeps for the button's id.
 */
public class UpdateButtonClickListener implements View.OnClickListener {

    public UpdateButtonClickListener(UpdateActivity activity) {
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener listener = (View.OnClickListener) UpdateActivity.getClickListeners().get(view.getId());
        if (listener != null) listener.onClick(view);
    }
}

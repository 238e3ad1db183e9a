package unnamed;

import android.view.View;

import com.jalsania.wenta.entrance.EntranceFragment;

/**
 * The logo's long press leads to a screen this code does not have: it does nothing.
 */
public class TitleLongClickListener implements View.OnLongClickListener {
    public TitleLongClickListener(EntranceFragment fragment) {
    }

    @Override
    public boolean onLongClick(View view) {
        // False leaves the long press unconsumed, so the view goes on handling it.
        return false;
    }
}

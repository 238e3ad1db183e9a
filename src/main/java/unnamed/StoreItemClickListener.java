package unnamed;

import android.view.View;

import com.jalsania.wenta.wendou.WendouStoreItemView;

/**
 * A store cell's tap: the purchase panels are out of the build, so it opens nothing.
 */
public class StoreItemClickListener implements View.OnClickListener {
    /**
     * The view is not kept, and the click has no effect.
     */
    public StoreItemClickListener(WendouStoreItemView view) {
    }

    @Override
    public void onClick(View view) {
    }
}

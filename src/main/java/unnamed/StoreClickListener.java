package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.R;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.wendou.WentaStoreActivity;

/**
 * Back closes the store; "go answer" opens TabActivity's question page. "My items" and "charge"
 * open nothing: their screens are out of the build.
 */
public class StoreClickListener implements View.OnClickListener {
    private final WentaStoreActivity activity;

    public StoreClickListener(WentaStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only these two ids react; a click on any other view does nothing.
        if (view.getId() == R.id.button_store_back) {
            activity.finish();
        } else if (view.getId() == R.id.view_go_answer) {
            // WHERE 1 selects TabActivity's question page.
            activity.startActivity(new Intent(activity, TabActivity.class).putExtra("WHERE", 1));
        }
    }
}

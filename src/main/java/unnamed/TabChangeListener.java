package unnamed;

import com.jalsania.wenta.wendou.WentaStoreActivity;

/**
 * Shows the group of the tab the user selects in the store.
 */
public class TabChangeListener implements OnTabChangeListener {
    private final WentaStoreActivity activity;

    public TabChangeListener(WentaStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        // Set before the refresh, since the adapter reads selectedTab to pick its group.
        activity.selectedTab = index;
        activity.storeAdapter.notifyDataSetChanged();
    }
}

/*
 * Adapter for the store list, which shows at most one row: a WendouStoreContainer bound to the
 * item group of activity.selectedTab. Tabs 0 to 2 map to the activity's typed wendou lists; any
 * other index falls back to the wenbei cards. TabChangeListener changes selectedTab and calls
 * notifyDataSetChanged, which reruns getCount and getView against the new group.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.WendouStoreItem;
import com.jalsania.wenta.wendou.WendouStoreContainer;
import com.jalsania.wenta.wendou.WentaStoreActivity;

import java.util.List;

/**
 * One row, the selected tab's group as a WendouStoreContainer (tab 0: type 3, 1: type 4, 2: types 5
 * and 6, 3: the wenbei cards); no row while the group is empty.
 */
public class StoreAdapter extends BaseAdapter {
    private final WentaStoreActivity activity;

    public StoreAdapter(WentaStoreActivity activity) {
        this.activity = activity;
    }

    private List<WendouStoreItem> wendouGroup() {
        switch (activity.selectedTab) {
            case 0: return activity.type3Items;
            case 1: return activity.type4Items;
            case 2: return activity.type56Items;
            default: return null;
        }
    }

    @Override
    public Object getItem(int position) {
        // Position is ignored and the whole list comes back; a null wendou group (tab 3 or beyond)
        // selects wenbeiStoreItems.
        return wendouGroup() != null ? wendouGroup() : activity.wenbeiStoreItems;
    }

    @Override
    public int getCount() {
        List<?> group = (List<?>) getItem(0);
        // One row for a non-empty group, none for a null or empty one.
        return group == null || group.isEmpty() ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled row if given, else inflates the container layout, whose root must be
        // a WendouStoreContainer for the cast.
        WendouStoreContainer row = (WendouStoreContainer) (view != null ? view
                : LayoutInflater.from(activity).inflate(R.layout.item_wendou_store_container, parent, false));
        if (wendouGroup() != null) {
            // The type passed is selectedTab + 3: tab 0 gives 3, tab 1 gives 4, tab 2 gives 5.
            row.setWendouItems(wendouGroup(), activity.selectedTab + 3);
        } else {
            row.setWenbeiItems(activity.wenbeiStoreItems);
        }
        return row;
    }
}

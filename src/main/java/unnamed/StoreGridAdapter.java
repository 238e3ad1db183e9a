/*
 * Grid adapter over one WendouStoreContainer that reads the container's storeItems and wenbeiItems
 * fields afresh on every call. A non-null storeItems list always wins, so the wenbei cards appear
 * only while storeItems is null. Count, item and view all follow that same choice.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.wenta.R;
import com.jalsania.wenta.wendou.WendouStoreContainer;
import com.jalsania.wenta.wendou.WendouStoreItemView;

/**
 * The container's cells: its wendou items, else its wenbei cards.
 */
public class StoreGridAdapter extends BaseAdapter {
    private final WendouStoreContainer container;

    public StoreGridAdapter(WendouStoreContainer container) {
        this.container = container;
    }

    @Override
    public int getCount() {
        if (container.storeItems != null) return container.storeItems.size();
        // Both lists null gives zero cells.
        return container.wenbeiItems == null ? 0 : container.wenbeiItems.size();
    }

    @Override
    public Object getItem(int position) {
        // wenbeiItems is reached only when storeItems is null, and a positive count from getCount
        // means it is non-null here.
        return container.storeItems != null ? container.storeItems.get(position) : container.wenbeiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled cell, else inflates item_wendou_store with the container's context;
        // that layout's root must be a WendouStoreItemView.
        WendouStoreItemView cell = (WendouStoreItemView) (view != null ? view
                : LayoutInflater.from(container.getContext()).inflate(R.layout.item_wendou_store, parent, false));
        if (container.storeItems != null) {
            cell.setWendouItem(container.storeItems.get(position));
        } else {
            cell.setWenbeiItem(container.wenbeiItems.get(position));
        }
        return cell;
    }
}

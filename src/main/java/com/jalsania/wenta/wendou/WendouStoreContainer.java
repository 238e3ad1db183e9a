/*
 * A titled grid section of the store that shows either bean-priced store items or shell-priced
 * items, never both. Each setter stores its list in a public field and nulls the other, sets the
 * title, then notifies the grid adapter, which is built with this container. onMeasure lets the
 * grid report its full height when it is placed inside a scrolling list.
 */
package com.jalsania.wenta.wendou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.WenbeiItem;
import com.jalsania.wenta.network.entity.WendouItem;
import com.jalsania.wenta.network.entity.WendouStoreItem;

import java.util.List;

import unnamed.StoreGridAdapter;

public class WendouStoreContainer extends RelativeLayout {

    private TextView titleView;
    private GridView gridView;

    public List<WendouStoreItem> storeItems;
    public List<WenbeiItem> wenbeiItems;

    private BaseAdapter gridAdapter = new StoreGridAdapter(this);

    public WendouStoreContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WendouStoreContainer(Context context) {
        super(context);
    }

    public WendouStoreContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter is attached after inflation, once the GridView child exists.
     */
    @Override protected void onFinishInflate() {
        titleView = (TextView) findViewById(R.id.textView_wendou_store_container_title);
        gridView = (GridView) findViewById(R.id.gridView_wendou_store_container);
        gridView.setAdapter(gridAdapter);
        super.onFinishInflate();
    }

    /**
     * A ListView measures its rows with no height limit, where the grid would measure one row only;
     * a bound lets it measure all its rows.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 1073741823, the largest size that leaves room for the two mode
        // bits of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * Clearing wenbeiItems leaves exactly one source set for the adapter. type must be a valid
     * index into ITEM_TYPE_NAMES.
     */
    public void setWendouItems(List<WendouStoreItem> items, int type) {
        storeItems = items;
        wenbeiItems = null;
        String title = WendouItem.ITEM_TYPE_NAMES[type];
        titleView.setText(title);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * The title here is a fixed literal instead of a lookup in ITEM_TYPE_NAMES.
     */
    public void setWenbeiItems(List<WenbeiItem> wenbeiItems) {
        this.wenbeiItems = wenbeiItems;
        storeItems = null;
        titleView.setText("黄金提问卡");
        gridAdapter.notifyDataSetChanged();
    }
}

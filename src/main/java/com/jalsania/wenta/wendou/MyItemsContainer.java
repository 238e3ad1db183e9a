/*
 * A titled list section of user-owned items. setWendouItems stores the list in the public
 * wendouItems field, sets the title from the type's name, and tells the adapter, which is built
 * with this container, to redraw.
 */
package com.jalsania.wenta.wendou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.UserItem;
import com.jalsania.wenta.network.entity.WendouItem;

import java.util.List;

import unnamed.MyItemsAdapter;

public class MyItemsContainer extends RelativeLayout {

    private TextView titleView;
    private ListView listView;

    public List<UserItem> wendouItems;

    private BaseAdapter itemsAdapter = new MyItemsAdapter(this);

    public MyItemsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyItemsContainer(Context context) {
        super(context);
    }

    public MyItemsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list gets its adapter only after inflation, because the child views are not available
     * until then.
     */
    @Override protected void onFinishInflate() {
        titleView = (TextView) findViewById(R.id.textView_my_items_container_title);
        listView = (ListView) findViewById(R.id.listView_my_items_container);
        listView.setAdapter(itemsAdapter);
        super.onFinishInflate();
    }

    /**
     * Must come after inflation, since titleView is set in onFinishInflate. type indexes
     * ITEM_TYPE_NAMES, so it must be within that array's bounds.
     */
    public void setWendouItems(List<UserItem> items, int type) {
        wendouItems = items;
        String title = WendouItem.ITEM_TYPE_NAMES[type];
        titleView.setText(title);
        itemsAdapter.notifyDataSetChanged();
    }
}

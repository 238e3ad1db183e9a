/*
 * A clickable row for one user item, showing an icon and a name. Inflation calls bindViews, which
 * subclasses override to bind more views, and then attaches the click listener to the whole row.
 * setWendouItem keeps the item in a public field and fills both views.
 */
package com.jalsania.wenta.wendou;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.UserItem;

import unnamed.ItemIcons;
import unnamed.MyItemsClickListener;

public class MyItemsItemView extends RelativeLayout {

    private TextView nameView;
    private ImageView iconView;

    public UserItem item;

    private View.OnClickListener clickListener = new MyItemsClickListener(this);

    public MyItemsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyItemsItemView(Context context) {
        super(context);
    }

    public MyItemsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        // bindViews is overridable, so a subclass's version runs here before the listener is set.
        bindViews();
        setOnClickListener(clickListener);
        super.onFinishInflate();
    }

    protected void bindViews() {
        iconView = (ImageView) findViewById(R.id.imageView_item_my_items_icon);
        nameView = (TextView) findViewById(R.id.textView_item_my_items_name);
    }

    public void setWendouItem(UserItem item) {
        this.item = item;
        // The icon is chosen from the item's type id together with its item id.
        ItemIcons.load(iconView, this.item.getItemTypeId(), this.item.getItemId());
        nameView.setText(item.itemName);
    }
}

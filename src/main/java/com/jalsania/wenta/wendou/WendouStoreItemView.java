/*
 * A clickable store grid cell that shows one item: its icon, name and price with a currency icon,
 * and a special-offer badge. It is filled either from a bean-priced store item or from a
 * shell-priced item. Each setter nulls the other field, so only one is set at a time for the click
 * listener to act on. The two currency drawables are static and loaded on first use, then shared
 * by all cells.
 */
package com.jalsania.wenta.wendou;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.WenbeiItem;
import com.jalsania.wenta.network.entity.WendouStoreItem;

import unnamed.ItemIcons;
import unnamed.StoreItemClickListener;

public class WendouStoreItemView extends RelativeLayout {

    private ImageView iconView;
    private TextView nameView;
    private TextView priceView;
    private View specialOfferView;

    public WendouStoreItem storeItem;
    public WenbeiItem wenbeiItem;
    /**
     * Static so every cell shares one loaded drawable instead of reading the resource for each
     * bind.
     */
    private static Drawable wendouDrawable;
    private static Drawable wenbeiDrawable;

    private View.OnClickListener clickListener = new StoreItemClickListener(this);

    public WendouStoreItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WendouStoreItemView(Context context) {
        super(context);
    }

    public WendouStoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The child views are available only after inflation, so binding and the click listener are
     * set up here.
     */
    @Override protected void onFinishInflate() {
        iconView = (ImageView) findViewById(R.id.imageView_item_wendou_store_icon);
        nameView = (TextView) findViewById(R.id.textView_item_wendou_store_name);
        priceView = (TextView) findViewById(R.id.textView_item_wendou_store_price);
        specialOfferView = findViewById(R.id.imageView_item_wendou_store_special_offer);
        setOnClickListener(clickListener);
        super.onFinishInflate();
    }

    public void setWendouItem(WendouStoreItem item) {
        if (wendouDrawable == null) {
            wendouDrawable = getResources().getDrawable(R.drawable.store_small_wendou);
        }

        storeItem = item;
        wenbeiItem = null;

        ItemIcons.loadStore(iconView, storeItem.getItemTypeId(), storeItem.getItemId());
        nameView.setText(storeItem.itemName);
        priceView.setText(String.valueOf(storeItem.wendouPrice));
        // The currency icon is drawn to the left of the price at its own intrinsic size.
        priceView.setCompoundDrawablesWithIntrinsicBounds(wendouDrawable, null, null, null);

        // Cells are reused, so the badge is set both ways; otherwise a badge from an earlier item
        // could remain.
        if (storeItem.isSpecialOffer) {
            specialOfferView.setVisibility(View.VISIBLE);
        } else {
            specialOfferView.setVisibility(View.GONE);
        }
    }

    public void setWenbeiItem(WenbeiItem wenbeiItem) {
        if (wenbeiDrawable == null) {
            wenbeiDrawable = getResources().getDrawable(R.drawable.store_small_wenbei);
        }

        this.wenbeiItem = wenbeiItem;
        storeItem = null;
        // Shell-priced items have no type id, so type 0 is passed along with the goods id.
        ItemIcons.loadStore(iconView, 0, this.wenbeiItem.goodsId);
        nameView.setText(this.wenbeiItem.name);
        priceView.setText(String.valueOf(this.wenbeiItem.price));
        priceView.setCompoundDrawablesWithIntrinsicBounds(wenbeiDrawable, null, null, null);
        // Shell-priced items never show the special-offer badge.
        specialOfferView.setVisibility(View.GONE);
    }
}

/*
 * Shows a purchase panel for an item priced in wenbei. onFinishInflate binds the views and
 * attaches one shared click listener to the buy and close buttons, so setItem, which writes into
 * those views, must run after inflation finishes. setItem stores the item in a public field, fills
 * name, price and image, records whether the user can afford quantity items, and picks a single-
 * or multi-item detail text.
 */
package com.jalsania.wenta.wendou.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.WenbeiItem;

import unnamed.GoodsImageHelper;
import unnamed.WenbeiClickListener;
import unnamed.WenbeiPurchaseListener;

public class WenbeiPurchaseView extends RelativeLayout {
	/**
	 * Starts at 1 and is never changed in this class; setItem multiplies it by the price.
	 */
	public int quantity = 1;
	public TextView buyButton;
	public boolean affordable;
	private TextView nameText;
	private ImageView topBgView;
	private TextView priceText;
	private TextView detailText;
	private View closeButton;
	
	public WenbeiItem item;
	public WenbeiPurchaseListener purchaseListener;
	private OnClickListener clickListener = new WenbeiClickListener(this);
	
	public WenbeiPurchaseView(Context context) {
		super(context);
	}
	
	public WenbeiPurchaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		nameText = (TextView) findViewById(R.id.textView_buy_item_name);
		topBgView = (ImageView) findViewById(R.id.imageView_buy_item_top_bg);
		buyButton = (TextView)findViewById(R.id.button_buy_item_buy);
		closeButton = findViewById(R.id.button_buy_item_close);
		priceText = (TextView) findViewById(R.id.textView_buy_item_item_price);
		detailText = (TextView) findViewById(R.id.textView_buy_item_detail);
		
		buyButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		super.onFinishInflate();
	}
	
	public void setOnPurchaseListener(WenbeiPurchaseListener listener){
		this.purchaseListener = listener;
	}
	
	public void setItem(WenbeiItem item){
		this.item = item;
		nameText.setText(this.item.name);
		priceText.setText(String.format(getResources().getString(R.string.wendou_store_buy_item_price), this.item.price));
		GoodsImageHelper.load(topBgView, this.item.goodsId);
		// With quantity 1 and price 30, a wenbei balance of 29 sets affordable to false; the
		// button only changes its label here and is not disabled.
		if(Core.getUserInfo().wenbei < quantity * this.item.price) {
			affordable = false;
			buyButton.setText(R.string.wenbei_not_enough);
		} else {
			affordable = true;
			buyButton.setText(R.string.wendou_store_buy);
		}
		if(this.item.itemCount == 1){
			detailText.setText(R.string.gold_card_single_detail);
		}else{
			detailText.setText(R.string.gold_card_multi_detail);
		}
	}
}

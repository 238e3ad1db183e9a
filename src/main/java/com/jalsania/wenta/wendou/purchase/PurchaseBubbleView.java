/*
 * Shows a purchase bubble for an item priced in wendou. Each override does its own work before
 * calling the parent's version, and one click listener built with this view serves both the buy
 * and close buttons.
 */
package com.jalsania.wenta.wendou.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;

import unnamed.BubbleClickListener;

public class PurchaseBubbleView extends PurchaseView {

	public TextView buyButton;
	
	private TextView priceText;
	private View closeButton;


	private boolean affordable;

	private OnClickListener clickListener = new BubbleClickListener(this);

	public PurchaseBubbleView(Context context) {
		super(context);
	}

	public PurchaseBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void updateViews() {
		priceText.setText(String.format(getResources().getString(R.string.wendou_store_buy_item_price), shopItemResult.value.shopItemMm.wendouPrice));
		// Cost is buyCount times the unit price: with 2 items at 50 each, a balance of 99 marks
		// the item unaffordable and shows the not-enough label.
		if(Core.getUserInfo().wendou < buyCount * shopItemResult.value.shopItemMm.wendouPrice) {
			affordable = false;
			buyButton.setText(R.string.wendou_store_not_enough);
			buyButton.setEnabled(false);
		} else {
			affordable = true;
			buyButton.setText(R.string.wendou_store_buy);
			buyButton.setEnabled(true);
		}
		// The final enabled state needs both canBuy and affordability; when canBuy is false the
		// reason text replaces the label set above.
		buyButton.setEnabled(shopItemResult.value.canBuy && affordable);
		if(!shopItemResult.value.canBuy){
			buyButton.setText(shopItemResult.value.reason);
		}
		super.updateViews();
	}
	
	@Override
	protected final void findViews() {
		priceText = (TextView) findViewById(R.id.textView_buy_item_item_price);
		buyButton = (TextView) findViewById(R.id.button_buy_item_buy);
		closeButton = findViewById(R.id.button_buy_item_close);
		super.findViews();
	}
	
	@Override
	protected final void bindListeners() {
		buyButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
	
		super.bindListeners();
	}

}

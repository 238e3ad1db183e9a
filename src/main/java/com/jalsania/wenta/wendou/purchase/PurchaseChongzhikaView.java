/*
 * Drives a recharge-card purchase view whose layout holds a main buy panel and an input panel with
 * an entry field and a confirmation field. updateViews fills the title and price and sets the buy
 * button from the user's wendou balance. findViews binds the views before the parent's findViews
 * runs, and bindListeners routes four buttons to a single listener created with this view.
 */
package com.jalsania.wenta.wendou.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;

import unnamed.ChongzhikaClickListener;

public class PurchaseChongzhikaView extends PurchaseView {

	public View backgroundLayout;
	public View closeButton;
	
	private TextView priceText;
	public TextView buyInputButton;
	private TextView buyButton;
	private TextView titleText;
	public EditText inputField;
	public EditText confirmInputField;
	
	public View inputLayout;
	public View inputCloseButton;
	

	
	public String inputValue;
	/**
	 * Set by updateViews: true when the wendou balance covers buyCount times the unit price.
	 */
	public boolean affordable;

	private OnClickListener clickListener = new ChongzhikaClickListener(this);

	public PurchaseChongzhikaView(Context context) {
		super(context);
	}

	public PurchaseChongzhikaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void updateViews() {
		titleText.setText(shopItemResult.value.shopItemMm.itemName);
		priceText.setText(String.format(getResources().getString(R.string.wendou_store_buy_item_price), shopItemResult.value.shopItemMm.wendouPrice));
		// canBuy is not checked here, so the button state depends on the balance alone; for
		// example 3 items at 20 each need a balance of at least 60.
		if(Core.getUserInfo().wendou < buyCount * shopItemResult.value.shopItemMm.wendouPrice) {
			affordable = false;
			buyButton.setText(R.string.wendou_store_not_enough);
			buyButton.setEnabled(false);
		} else {
			affordable = true;
			buyButton.setText(R.string.wendou_store_buy);
			buyButton.setEnabled(true);
		}
		super.updateViews();
	}
	
	@Override
	protected final void findViews() {
		titleText = (TextView) findViewById(R.id.textView_buy_item_input_title);
		backgroundLayout = findViewById(R.id.layout_buy_item_bg);
		closeButton = findViewById(R.id.button_buy_item_close);
		priceText = (TextView) findViewById(R.id.textView_buy_item_item_price);
		buyInputButton = (TextView) findViewById(R.id.button_buy_item_input_buy);
		inputField = (EditText) findViewById(R.id.editText_buy_item_input);
		confirmInputField = (EditText) findViewById(R.id.editText_buy_item_input_confirm);
		inputLayout = findViewById(R.id.layout_buy_item_input);
		inputCloseButton = findViewById(R.id.button_buy_item_input_close);
		buyButton = (TextView)findViewById(R.id.button_buy_item_buy);
		super.findViews();
	}
	
	@Override
	protected final void bindListeners() {
		closeButton.setOnClickListener(clickListener);
		inputCloseButton.setOnClickListener(clickListener);
		buyButton.setOnClickListener(clickListener);
		buyInputButton.setOnClickListener(clickListener);
		super.bindListeners();
	}

}

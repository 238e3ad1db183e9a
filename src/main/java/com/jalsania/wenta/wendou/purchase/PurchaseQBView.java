/*
 * Drives a QB purchase view with a main buy panel and an input panel. updateViews fills title and
 * price, sets the buy button from the wendou balance and puts fixed hint text on the input and
 * confirmation fields. findViews binds every view before the parent's findViews, and bindListeners
 * sends close, input-close, buy and input-buy clicks to one listener built with this view.
 */
package com.jalsania.wenta.wendou.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;

import unnamed.QbClickListener;

public class PurchaseQBView extends PurchaseView {
	public View backgroundLayout;
	public View closeButton;
	
	public TextView buyInputButton;
	public EditText inputField;
	public EditText confirmInputField;
	public View inputLayout;
	public View inputCloseButton;
	
	private TextView priceText;
	private TextView buyButton;
	private TextView titleText;

	private OnClickListener clickListener = new QbClickListener(this);

	public PurchaseQBView(Context context) {
		super(context);
	}

	public PurchaseQBView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void updateViews() {
		titleText.setText(shopItemResult.value.shopItemMm.itemName);
		priceText.setText(String.format(getResources().getString(R.string.wendou_store_buy_item_price), shopItemResult.value.shopItemMm.wendouPrice));
		// Compares the wendou balance with buyCount times the unit price; a shortfall disables the
		// buy button and swaps its label. No affordability flag is stored here, unlike the other
		// purchase views.
		if(Core.getUserInfo().wendou < buyCount * shopItemResult.value.shopItemMm.wendouPrice) {
			buyButton.setText(R.string.wendou_store_not_enough);
			buyButton.setEnabled(false);
		} else {
			buyButton.setText(R.string.wendou_store_buy);
			buyButton.setEnabled(true);
		}
		// The hints are literal strings in the code rather than resources, and are set again on
		// every updateViews call.
		inputField.setHint("请输入您要充值的QQ号码");
		confirmInputField.setHint("请再次输入QQ号码进行确认");
		super.updateViews();
	}

	@Override
	protected final void findViews() {
		titleText = (TextView) findViewById(R.id.textView_buy_item_input_title);
		backgroundLayout = findViewById(R.id.layout_buy_item_bg);
		buyButton = (TextView)findViewById(R.id.button_buy_item_buy);
		closeButton = findViewById(R.id.button_buy_item_close);
		
		priceText = (TextView) findViewById(R.id.textView_buy_item_item_price);
		buyInputButton = (TextView) findViewById(R.id.button_buy_item_input_buy);
		inputField = (EditText) findViewById(R.id.editText_buy_item_input);
		confirmInputField = (EditText) findViewById(R.id.editText_buy_item_input_confirm);
		inputLayout = findViewById(R.id.layout_buy_item_input);
		inputCloseButton = findViewById(R.id.button_buy_item_input_close);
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

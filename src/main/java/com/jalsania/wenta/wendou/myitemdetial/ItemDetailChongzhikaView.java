/*
 * Fills a purchase-detail view for a recharge-card item from a UserItem: name, formatted buy time,
 * a coloured state label and a detail message for that state. findViews binds the four text views
 * and setItem writes into them, so findViews must have run before setItem is called.
 */
package com.jalsania.wenta.wendou.myitemdetial;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.UserItem;

public class ItemDetailChongzhikaView extends ItemDetailView {
	
	private TextView itemNameText;
	private TextView timeText;
	private TextView stateText;
	private TextView detailText;

	public ItemDetailChongzhikaView(Context context) {
		super(context);
	}
	
	public ItemDetailChongzhikaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setItem(UserItem item) {
		super.setItem(item);
		itemNameText.setText(item.itemName);
		final String dateFormat = getResources().getString(R.string.date_format);
		// Formats buyTime with the pattern from the date_format resource, then inserts it into the
		// commit-time template.
		CharSequence datetime = DateFormat.format(dateFormat, item.buyTime);
        String commitTimeStr = datetime.toString();
        timeText.setText(String.format(getContext().getString(R.string.wendou_store_commit_time),commitTimeStr));
		// chongZhiState indexes the parallel STATE_STRINGS and STATE_COLORS arrays; a negative or
		// too-large state throws, and the catch shows entry 0 instead.
		try {
			stateText.setText(UserItem.STATE_STRINGS[item.chongZhiState]);
	        stateText.setTextColor(UserItem.STATE_COLORS[item.chongZhiState]);
		} catch (Exception e) {
			// unknown state: fall back to the first entry
			stateText.setText(UserItem.STATE_STRINGS[0]);
	        stateText.setTextColor(UserItem.STATE_COLORS[0]);
		}
        String text = "";
		// Only states 0, 1 and 2 set the detail text; any other state leaves whatever text the
		// view already held.
		switch (item.chongZhiState) {
		case 0 :
			text = getContext().getString(R.string.wendou_store_chongzhika_state_wait);
			detailText.setText(Html.fromHtml(text));
			break;
		case 1 :
			final int stringId;
        	// Item type 5 takes the phone success template and every other type the QB one; either
        	// is formatted with chongZhiNumber.
        	if(item.getItemTypeId() == 5){
        		stringId = R.string.wendou_store_chongzhika_phone_state_success;
        	}else{
        		stringId = R.string.wendou_store_chongzhika_qb_state_success;
        	}
			text = getContext().getString(stringId);
			detailText.setText(String.format(text, item.chongZhiNumber));
			break;
		case 2 :
			text = getContext().getString(R.string.wendou_store_chongzhika_state_fail);
			detailText.setText(text);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected final void findViews() {
		super.findViews();
		itemNameText = (TextView)findViewById(R.id.textView_buy_item_name);
		timeText = (TextView)findViewById(R.id.textView_item_detail_time);
		stateText = (TextView)findViewById(R.id.textView_item_detail_state);
		detailText = (TextView)findViewById(R.id.textView_item_detail_detail);
	}

}

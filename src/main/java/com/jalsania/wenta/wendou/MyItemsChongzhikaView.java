/*
 * A row view for a top-up item in the user's item list. It adds a date, a target-number line, a
 * status with colour and a carrier-prefixed name on top of the icon and name that the parent row
 * binds. It overrides bindViews, so the parent's onFinishInflate finds these extra views as well.
 */
package com.jalsania.wenta.wendou;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.UserItem;

public class MyItemsChongzhikaView extends MyItemsItemView {
    private TextView nameView;
    private TextView detailView;
    private TextView stateView;
    private TextView dateView;

    public MyItemsChongzhikaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyItemsChongzhikaView(Context context) {
        super(context);
    }

    public MyItemsChongzhikaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override public void setWendouItem(UserItem item) {
        super.setWendouItem(item);

        String dateFormat = getResources().getString(R.string.date_format);
        // buyTime is formatted with the date pattern from the app's string resources.
        dateView.setText(DateFormat.format(dateFormat, item.buyTime));

        // Type 5 and type 6 each get their own label before the number; any other type gets a
        // general label.
        switch (item.getItemTypeId()) {
        case 5:
            detailView.setText(String.format("充值手机：%s", item.chongZhiNumber));
            break;
        case 6:
            detailView.setText(String.format("充值QQ号码：%s", item.chongZhiNumber));
            break;
        default:
            detailView.setText(String.format("充值号码：%s", item.chongZhiNumber));
        }

        // A state outside the arrays' range throws, and the catch falls back to entry 0. For
        // example, chongZhiState 7 with shorter arrays shows entry 0's text and colour.
        try {
            stateView.setText(UserItem.STATE_STRINGS[item.chongZhiState]);
            stateView.setTextColor(UserItem.STATE_COLORS[item.chongZhiState]);
        } catch (Exception e) {
            stateView.setText(UserItem.STATE_STRINGS[0]);
            stateView.setTextColor(UserItem.STATE_COLORS[0]);
        }

        // Codes "1", "2" and "3" put a carrier prefix before the item name; any other code shows
        // the bare name. This overwrites the name that super.setWendouItem set.
        String nameText = "";
        if (item.chongZhiDetail.equals("1")) {
            nameText += "移动";
        } else if (item.chongZhiDetail.equals("2")) {
            nameText += "联通";
        } else if (item.chongZhiDetail.equals("3")) {
            nameText += "电信";
        }
        nameText += item.itemName;
        nameView.setText(nameText);
    }

    @Override protected final void bindViews() {
        nameView = (TextView) findViewById(R.id.textView_item_my_items_name);
        detailView = (TextView) findViewById(R.id.textView_item_my_items_detail);
        stateView = (TextView) findViewById(R.id.textView_item_my_items_state);
        dateView = (TextView) findViewById(R.id.textView_item_my_items_date);
        // The parent binds the icon view and its own private name field, which both resolve to the
        // same name TextView.
        super.bindViews();
    }
}

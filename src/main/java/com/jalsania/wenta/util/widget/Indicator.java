/*
 * Builds a horizontal row of equal-width TextView tabs from a titles array, each tagged with its
 * index and clicking into onClick. setIndicate marks one tab selected and colours all tabs, from a
 * TabConfig set by setTabs or otherwise from fixed colour resources. A click on an unselected tab
 * selects it and then calls the listener.
 */
package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;

import unnamed.OnTabChangeListener;
import unnamed.TabConfig;

/**
 * A row of tabs with titles and one selected; tapping another tab selects it and tells the listener.
 */
public class Indicator extends LinearLayout implements View.OnClickListener {
    private OnTabChangeListener listener;
    /**
     * Index of the selected tab; onClick compares against it to skip taps on the tab already
     * selected.
     */
    private int selected;
    /**
     * Null until setTabs; calling setTitles alone keeps whatever config was set before.
     */
    private TabConfig config;

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitles(String[] titles, int selected) {
        removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.indicator_tab_padding);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 shares the row equally, e.g. four tabs get a quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Colours the new tabs; if selected matches no index, no tab is marked.
        setIndicate(selected);
    }

    /** Tabs drawn by config: the selected one on indicatorRes, the others on selectorRes, text in textColorRes. */
    public void setTabs(String[] titles, TabConfig config) {
        this.config = config;
        setTitles(titles, config.startIndex);
    }

    /** Selects the tab without telling the listener. */
    public void setIndicate(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            if (config != null) {
                // With a config, one colour state list serves every tab, and its colour follows
                // the selected state set just above.
                tab.setTextColor(getResources().getColorStateList(config.textColorRes));
                tab.setBackgroundResource(i == index ? config.indicatorRes : config.selectorRes);
            } else {
                tab.setTextColor(getResources().getColor(i == index ? R.color.indicator_selected_text : R.color.indicator_text));
                tab.setBackgroundResource(i == index ? R.color.indicator_selected_background : R.color.indicator_background);
            }
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View tab) {
        int index = (Integer) tab.getTag();
        if (index != selected) {
            setIndicate(index);
            if (listener != null) listener.onTabSelected(index);
        }
    }
}

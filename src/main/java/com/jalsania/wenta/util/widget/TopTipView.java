/*
 * A horizontal bar holding a weighted text view and a close mark. Clicking the mark stores true
 * under the tip key in PrefsManager and hides the bar. isTipClosed reads that flag back, so a
 * caller can keep the bar hidden later.
 */
package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;

import unnamed.PrefsManager;

/**
 * A tip bar: its text and a close mark; once closed it stays closed under its tip key.
 */
public class TopTipView extends LinearLayout {
    private final TextView textView;
    /**
     * Must be set before the close mark is clicked; the flag is stored and read under this key.
     */
    private String tipKey;

    public TopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setPadding(24, 16, 24, 16);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(24, 16, 24, 16);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsManager.getInstance().putBoolean(tipKey, true);
                setVisibility(GONE);
            }
        });
        addView(close);
    }

    public void setTipKey(String key) {
        tipKey = key;
    }

    public boolean isTipClosed() {
        return PrefsManager.getInstance().getBoolean(tipKey, false);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    /** 1: a warning; otherwise plain. */
    public void setTipStyle(int style) {
        // Any style other than 1 gives the plain background.
        setBackgroundResource(style == 1 ? R.color.tip_warning : R.color.tip_plain);
    }
}

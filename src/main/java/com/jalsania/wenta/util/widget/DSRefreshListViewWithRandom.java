package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalsania.wenta.R;

import java.util.Random;

/**
 * A DSRefreshListView whose header, while pulled, shows one of its tips picked at random.
 */
public class DSRefreshListViewWithRandom extends DSRefreshListView {
    private final Random random = new Random();

    public DSRefreshListViewWithRandom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence getPullText() {
        String[] tips = getResources().getStringArray(R.array.text_array_ds_refresh_tips);
        // The tips array must not be empty, since nextInt(0) throws. The tip is picked once per
        // touch-down.
        return tips[random.nextInt(tips.length)];
    }
}

/*
 * Base for placeholder pages: the subclass passes its tab index, and the content is a centred
 * TextView showing that entry of tab_titles.
 */
package com.jalsania.wenta.tab;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.R;

/**
 * A page with no content of its own: it shows its tab's title.
 */
public abstract class TitleFragment extends BaseFragment {
    /**
     * Index into tab_titles; it must be below that array's length.
     */
    private final int tab;

    protected TitleFragment(int tab) {
        this.tab = tab;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        TextView title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setText(activity.getResources().getStringArray(R.array.tab_titles)[tab]);
        return title;
    }
}

package com.jalsania.wenta.swipetab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.util.widget.indicator.UnderlinePageIndicator;

import unnamed.PagerFragment;

/**
 * Tabs as pages of a swipeable pager under an underline indicator; the subclass gives the layout,
 * the pager, the indicator, the pages, and hears which page is selected.
 */
public abstract class SwipeTabActivity extends BaseActivity {
    protected UnderlinePageIndicator pageIndicator;
    protected ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These hooks run inside the subclass's super.onCreate call, before the rest of its own
        // onCreate. They must not rely on state set there.
        setContentView(getLayoutId());
        viewPager = (ViewPager) findViewById(getViewPagerId());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists for the
                // position. After recreation the restored fragments are reused, and createFragment
                // is not called for them.
                return createFragment(position);
            }

            @Override
            public int getCount() {
                return getTabCount();
            }
        });
        // The indicator must be in the same layout as the pager, and it is bound only after the
        // adapter is set.
        pageIndicator = (UnderlinePageIndicator) findViewById(getPagerIndicatorId());
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SwipeTabActivity.this.onPageSelected(position);
            }
        });
    }

    /** The subclass's views are found by now: tell it the page shown first. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The pager reports only page changes, so without this call the first page would never be
        // announced.
        onPageSelected(viewPager.getCurrentItem());
    }

    protected abstract int getLayoutId();

    protected abstract int getViewPagerId();

    protected abstract int getPagerIndicatorId();

    protected abstract int getTabCount();

    protected abstract PagerFragment createFragment(int index);

    protected void onPageSelected(int position) {
    }
}

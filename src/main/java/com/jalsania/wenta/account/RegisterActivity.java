/*
 * Hosts a two-page registration pager on top of SwipeTabActivity. The base class gets its layout,
 * pager, indicator and tab count from the overridden getters, builds pages through createFragment
 * and reports page changes to onPageSelected. Two header text views act as tabs whose selected
 * state follows the current page, and swipe-back is on only away from the second page.
 */
package com.jalsania.wenta.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.R;
import com.jalsania.wenta.swipetab.SwipeTabActivity;
import com.jalsania.wenta.util.widget.indicator.UnderlinePageIndicator;

import unnamed.PagerFragment;
import unnamed.RegisterClickListener;

/**
 * 注册界面
 */
public class RegisterActivity extends SwipeTabActivity {
    private TextView phoneTextView;
    private TextView duoduoTextView;
    private View backView;

    /**
     * One listener instance serves both tab views and the back view, so it has to tell them apart
     * itself.
     */
    private View.OnClickListener clickListener = new RegisterClickListener(this);

    /**
     * This accessor and the next return the same inherited pageIndicator field.
     */
    public static UnderlinePageIndicator getPageIndicator(RegisterActivity activity) {
        return activity.pageIndicator;
    }

    public static UnderlinePageIndicator getUnderlineIndicator(RegisterActivity activity) {
        return activity.pageIndicator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneTextView = (TextView) findViewById(R.id.textView_phone_register);
        duoduoTextView = (TextView) findViewById(R.id.textView_duoduo_register);
        backView = findViewById(R.id.button_register_back);
        duoduoTextView.setOnClickListener(clickListener);
        phoneTextView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
    }
    @Override
    protected final int getViewPagerId() {
        return R.id.viewPager_register;
    }

    @Override
    protected final int getPagerIndicatorId() {
        return R.id.pagerIndicator_register;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Both tabs are cleared before one is selected, so exactly one stays selected. Position 1
     * selects the second tab and disables swipe-back; any other position selects the phone tab and
     * re-enables it.
     */
    @Override
    protected final void onPageSelected(int position) {
        super.onPageSelected(position);
        phoneTextView.setSelected(false);
        duoduoTextView.setSelected(false);
        switch (position) {
            case 1:
                duoduoTextView.setSelected(true);
                setSwipeBackEnabled(false);
                break;
            default:
                phoneTextView.setSelected(true);
                setSwipeBackEnabled(true);
                break;
        }
    }

    @Override
    protected final PagerFragment createFragment(int index) {
        BaseFragment fragment;
        // Index 0 and any unexpected index both yield a phone registration page; only index 1
        // yields the other page.
        switch (index) {
            case 0:
                fragment = new PhoneRegFragment();
                break;
            case 1:
                fragment = new DuoduoRegFragment();
                break;
            default:
                fragment = new PhoneRegFragment();
                break;
        }
        return fragment;
    }

    /**
     * Must match the cases createFragment handles; a third tab would get a second phone page.
     */
    @Override
    protected final int getTabCount() {
        return 2;
    }

}

/*
 * Hosts the top-level pages in one container under a row of tab views. Tab clicks and incoming
 * intents both go through switchTab. On first selection it creates a page under the tag
 * "tab"+index; afterwards it only shows or hides that page. It also keeps each tab view's
 * selection and each page's visible hint in step. The current field remembers the shown page for
 * intents that carry no WHERE extra.
 */
package com.jalsania.wenta.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.jalsania.wenta.discover.DiscoverFragment;
import com.jalsania.wenta.entrance.EntranceFragment;
import com.jalsania.wenta.main.MainFragment;
import com.jalsania.wenta.user.UserFragment;
import com.jalsania.wenta.user.messagebox.MessageBoxFragment;

import unnamed.AnimationType;
import unnamed.UpdateManager;

/**
 * The launcher: five pages under a row of tabs. The int extra WHERE picks the page, the boolean
 * extra terminate closes the app. On start it asks the server for the current version.
 */
public class TabActivity extends BaseActivity implements View.OnClickListener {
    private ViewGroup tabs;
    /**
     * Stays -1 until the first switchTab; onNewIntent reads a negative value as page 0.
     */
    private int current = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        openAnimation = AnimationType.NONE;
        closeAnimation = AnimationType.NONE;
        super.onCreate(savedInstanceState);
        setSwipeBackEnabled(false);
        setContentView(R.layout.activity_tab);
        tabs = (ViewGroup) findViewById(R.id.linearLayout_tabs);
        String[] titles = getResources().getStringArray(R.array.tab_titles);
        // Tab views are matched to titles by position, so tab_titles needs at least as many
        // entries as the layout has tab children, and each child must be a TextView.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setText(titles[i]);
            tabs.getChildAt(i).setOnClickListener(this);
        }
        // The launching intent goes through the same path as later intents, which is what picks
        // the first page shown.
        onNewIntent(getIntent());
        // The update check runs only on a fresh start, not when state is restored, e.g. after a
        // rotation.
        if (savedInstanceState == null) new UpdateManager(this).check();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("terminate", false)) {
            finish();
        } else {
            // Without WHERE the shown page stays: e.g. current 2 shows page 2 again, and before
            // any page was shown it gives page 0.
            switchTab(intent.getIntExtra("WHERE", current < 0 ? 0 : current), 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switchTab(tabs.indexOfChild(view), 0, 0);
    }

    /** Shows page tab; the pages here have no sub-tabs or items to pick. */
    public void switchTab(int tab, int subTab, int item) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // After a restore the fragment manager brings back the earlier pages, so the tag
            // lookup finds them instead of adding a second copy.
            Fragment page = manager.findFragmentByTag("tab" + i);
            tabs.getChildAt(i).setSelected(i == tab);
            if (i == tab && page == null) {
                page = createPage(i);
                transaction.add(R.id.frameLayout_tab_content, page, "tab" + i);
            } else if (i == tab) {
                transaction.show(page);
            } else if (page != null) {
                transaction.hide(page);
            }
            // The hint is set only where it differs, so pages that already match get no call.
            if (page != null && (i == tab) != page.getUserVisibleHint()) page.setUserVisibleHint(i == tab);
        }
        transaction.commit();
        current = tab;
    }

    /**
     * Index 0 and any index outside 1..4 give the entrance page.
     */
    private static Fragment createPage(int index) {
        switch (index) {
            case 1:
                return new MainFragment();
            case 2:
                return new DiscoverFragment();
            case 3:
                return new MessageBoxFragment();
            case 4:
                return new UserFragment();
            default:
                return new EntranceFragment();
        }
    }
}

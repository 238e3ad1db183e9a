/*
 * Drives TabActivity through Robolectric. Starting it with a WHERE extra of 2 must show the
 * DiscoverFragment tagged tab2 and select the third tab view. Calling switchTab(0, 0, 0) must
 * bring up an EntranceFragment under tab0 and hide the old page. A later intent carrying
 * terminate=true must finish the activity.
 */
package com.jalsania.wenta.tab;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.discover.DiscoverFragment;
import com.jalsania.wenta.entrance.EntranceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    @Test
    public void startsOnThePageNamedByWhereAndSwitchesAndTerminates() {
        TestSupport.startServer();
        // setup() runs create, start and resume, so the fragment for the WHERE page already exists
        // when the lookups below run.
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class,
                new Intent().putExtra("WHERE", 2)).setup();
        TabActivity activity = controller.get();
        DiscoverFragment discover = (DiscoverFragment) activity.getSupportFragmentManager().findFragmentByTag("tab2");
        assertEquals("发现", ((TextView) ((ViewGroup) discover.getView()).getChildAt(0)).getText().toString());
        assertTrue(((ViewGroup) activity.findViewById(R.id.linearLayout_tabs)).getChildAt(2).isSelected());

        activity.switchTab(0, 0, 0);
        // The test polls until tab0 holds an EntranceFragment, then checks that the discover page
        // is both hidden and no longer reports itself user-visible.
        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("tab0") instanceof EntranceFragment);
        assertTrue(discover.isHidden());
        assertFalse(discover.getUserVisibleHint());

        // newIntent delivers the extra to the running instance, which is how UpdateActivity's
        // terminate request reaches it.
        controller.newIntent(new Intent().putExtra("terminate", true));
        assertTrue(activity.isFinishing());
    }
}

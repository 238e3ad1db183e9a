/*
 * Checks how the two hidden containers move a 100-pixel-high view by padding. collapse pushes it
 * fully out, and showMore and hideMore shift it by a delta clamped between -100 and 0. The halfway
 * and fully-hidden checks read the current offset. The top container works on its top padding, and
 * the bottom one on its bottom padding, leaving the top at 0.
 */
package com.jalsania.wenta.util.widget.verticalpaging;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HiddenContainerViewTest {

    /**
     * Fixes the height at 100 and adds one child, so collapse has a size to hide.
     */
    private static <T extends VerticalHiddenContainerView> T sized(T view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        view.addView(new View(RuntimeEnvironment.getApplication()));
        return view;
    }

    @Test
    public void topContainerCollapsesShowsAndHides() {
        TopHiddenContainerView top = sized(new TopHiddenContainerView(RuntimeEnvironment.getApplication()));
        top.collapse();
        assertEquals(-100, top.getPaddingTop());
        assertTrue(top.isFullyHidden());
        // From -100, showMore(-70) gives -30, which is past halfway. showMore(50) would give 20
        // but stops at 0.
        top.showMore(-70);
        assertEquals(-30, top.getPaddingTop());
        assertTrue(top.isPastHalfway());
        top.showMore(50);
        assertEquals(0, top.getPaddingTop());
        // hideMore(-40) from 0 lands on -40, and hideMore(500) stops at -100.
        top.hideMore(-40);
        assertEquals(-40, top.getPaddingTop());
        top.hideMore(500);
        assertEquals(-100, top.getPaddingTop());
        assertFalse(top.isPastHalfway());
    }

    @Test
    public void bottomContainerWorksOnTheBottomPadding() {
        BottomHiddenContainerView bottom = sized(new BottomHiddenContainerView(RuntimeEnvironment.getApplication()));
        bottom.collapse();
        assertEquals(-100, bottom.getPaddingBottom());
        assertEquals(0, bottom.getPaddingTop());
        // The delta's sign is reversed from the top case: showMore(60) from -100 gives -40, and
        // hideMore(-20) gives -60, which is not fully hidden.
        bottom.showMore(60);
        assertEquals(-40, bottom.getPaddingBottom());
        assertTrue(bottom.isPastHalfway());
        bottom.hideMore(-20);
        assertEquals(-60, bottom.getPaddingBottom());
        assertFalse(bottom.isFullyHidden());
    }
}

/*
 * Exercises AtActivity, which picks users from a paged relation list loaded from ApiServer. Users
 * passed in through the tag_at_list extra are kept at the top and checked. Commit returns the
 * checked users, and a logged-out user is sent to RegisterActivity. The adapter and box helpers
 * unwrap the HeaderViewListAdapter around the real adapter and build a row view to read its
 * checkbox.
 */
package com.jalsania.wenta.at;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.google.gson.Gson;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.account.RegisterActivity;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.UserRelationShip;
import com.jalsania.wenta.network.entity.UserRelationShipListBean;
import com.jalsania.wenta.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;

import static com.jalsania.wenta.user.collect.MyCollectActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AtActivityTest {
    /**
     * The footer makes the list adapter a HeaderViewListAdapter; the wrapped adapter holds only
     * data rows, so counts and positions leave the footer out.
     */
    private static ListAdapter adapter(AtActivity activity) {
        return ((HeaderViewListAdapter) activity.refreshListView.getAdapter()).getWrappedAdapter();
    }

    private static CheckBox box(AtActivity activity, int position) {
        // Builds a fresh row with no convertView each time, so the checkbox shows the state the
        // adapter keeps, not that of a recycled view.
        return adapter(activity).getView(position, null, activity.refreshListView).findViewById(R.id.checkBox_at);
    }

    @Test
    public void pickedFirstPagesAndCommit() {
        // login comes from MyCollectActivityTest and gives a session for the named user; the row
        // counts below are what ApiServer returns for u1.
        login("u1");
        UserRelationShip picked = new UserRelationShip();
        picked.userId = "f2";
        // The passed-in user must lead the list as the very same object, already checked.
        Intent intent = new Intent().putParcelableArrayListExtra("tag_at_list", new ArrayList<UserRelationShip>(List.of(picked)));
        AtActivity activity = Robolectric.buildActivity(AtActivity.class, intent).setup().get();
        View footer = activity.refreshListView.findViewById(R.id.textView_ds_refresh_footer);
        // The first page gives 15 rows in all.
        TestSupport.await(() -> adapter(activity).getCount() == 15);
        assertSame(picked, adapter(activity).getItem(0));
        assertTrue(box(activity, 0).isChecked());
        footer.performClick();
        // The footer click loads the next page; 17 rows with the footer gone mean that page was
        // the last.
        TestSupport.await(() -> adapter(activity).getCount() == 17);
        assertEquals(View.GONE, footer.getVisibility());

        box(activity, 1).setChecked(true);
        activity.findViewById(R.id.button_at_commint).performClick();
        // Commit sets result code 1010 and returns the checked users in list order: the passed-in
        // user, then row 1.
        assertEquals(1010, shadowOf(activity).getResultCode());
        assertEquals(List.of(picked, adapter(activity).getItem(1)), shadowOf(activity).getResultIntent().getParcelableArrayListExtra("tag_at_list"));
        // Commit also writes a log entry containing 2201, read back through AppHelper.readLogs.
        assertTrue(AppHelper.readLogs(activity).contains("2201"));
    }

    @Test
    public void emptyAndFailedPagesStopPaging() {
        login("u9");
        // For u9 the first page is empty, so the no-following layout becomes visible.
        AtActivity empty = Robolectric.buildActivity(AtActivity.class).setup().get();
        TestSupport.await(() -> empty.findViewById(R.id.relativeLayout_no_following).getVisibility() == View.VISIBLE);
        // An empty value delivered directly to onRequestSuccess leaves getPageIndex at 2.
        empty.onRequestSuccess(new XNetTag("tag_at_list"), "", new Gson().fromJson("{\"value\":{}}", UserRelationShipListBean.class));
        assertEquals(2, AtActivity.getPageIndex(empty));
        login("u1");
        AtActivity failed = Robolectric.buildActivity(AtActivity.class).setup().get();
        View footer = failed.refreshListView.findViewById(R.id.textView_ds_refresh_footer);
        TestSupport.await(() -> footer.getVisibility() == View.VISIBLE);
        // Dropping the session on ApiServer makes the next page request fail. The footer then
        // hides and the page index stays at 1, so a failed page does not advance paging.
        ApiServer.sessions.remove(Core.getSession());
        footer.performClick();
        TestSupport.await(() -> footer.getVisibility() == View.GONE);
        assertEquals(1, AtActivity.getPageIndex(failed));
    }

    @Test
    public void loggedOutOpensLoginThenReloadsOrCloses() {
        // No login here: setup starts RegisterActivity, and coming back to the screen while still
        // logged out finishes it.
        TestSupport.startServer();
        ActivityController<AtActivity> closed = Robolectric.buildActivity(AtActivity.class).setup();
        assertEquals(RegisterActivity.class.getName(), shadowOf(closed.get()).getNextStartedActivity().getComponent().getClassName());
        closed.pause().resume();
        assertTrue(closed.get().isFinishing());
        // For a second instance, logging in before the resume makes the screen load its first page
        // instead of closing.
        ActivityController<AtActivity> reloaded = Robolectric.buildActivity(AtActivity.class).setup();
        login("u1");
        reloaded.pause().resume();
        TestSupport.await(() -> adapter(reloaded.get()).getCount() == 15);
    }
}

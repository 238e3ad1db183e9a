/*
 * Tests InviteQQActivity, which lists a page of friends, marks those already bound and sends
 * invitations for checked rows. open logs in through QQWeiboAuthorizeActivityTest.authorize and
 * waits for its listener. It can then drop the session on ApiServer so the binding check fails,
 * and only then builds the activity. The openid decides which friend page ApiServer returns.
 */
package com.jalsania.wenta.invite.weibo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.qqweibo.QQWeiboAuthorizeActivityTest;
import com.jalsania.wenta.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FriendListAdapter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InviteQQFragmentTest {
    private InviteQQActivity open(String openid, boolean sessionEnded) {
        // A one-element array lets the lambda set the flag.
        boolean[] loggedIn = {false};
        QQWeiboAuthorizeActivityTest.authorize("tok", openid, () -> loggedIn[0] = true);
        TestSupport.await(() -> loggedIn[0]);
        if (sessionEnded) ApiServer.sessions.remove(Core.getSession());
        return Robolectric.buildActivity(InviteQQActivity.class).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void friendsLoadWithTheirBindingAndGetInvited() {
        // Loading the screen asks for the user's info exactly once more than the baseline.
        int myinfo = TestSupport.count("/api/user/myinfo");
        InviteQQActivity activity = open("qq_me", false);
        ListView list = activity.findViewById(R.id.view_invite_weibo_listView);
        FriendListAdapter adapter = (FriendListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestSupport.await(() -> adapter.getCount() == 4);
        assertEquals(myinfo + 1, TestSupport.count("/api/user/myinfo"));
        View zhang = adapter.getView(0, null, list);
        assertEquals("张三", text(zhang, R.id.textView_invite_friend_nick));
        // An unbound friend has an empty state; row 1 is bound and shows the bound text.
        assertEquals("", text(zhang, R.id.textView_invite_friend_state));
        assertEquals(activity.getString(R.string.text_invite_weibo_bound), text(adapter.getView(1, null, list), R.id.textView_invite_friend_state));

        ((CheckBox) zhang.findViewById(R.id.checkBox_invite_friend)).setChecked(true);
        // Checking a row reveals the invite bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_invite).getVisibility());
        activity.findViewById(R.id.button_invite).performClick();
        // The invitation is answered asynchronously; the sent toast marks its answer.
        TestSupport.await(() -> activity.getString(R.string.text_invite_weibo_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedBindingCheckStillListsThePage() {
        InviteQQActivity activity = open("qq_me", true);
        ListView list = activity.findViewById(R.id.view_invite_weibo_listView);
        FriendListAdapter adapter = (FriendListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestSupport.await(() -> adapter.getCount() == 4);
        // When the binding check fails, the page still lists all four friends, and row 1, bound
        // when the session is live, shows no state.
        assertEquals("", text(adapter.getView(1, null, list), R.id.textView_invite_friend_state));
    }

    @Test
    public void emptyFriendPageShowsTheNoFriendText() {
        InviteQQActivity activity = open("qq_lonely", false);
        View noFriend = activity.findViewById(R.id.textView_invite_no_weibo_friend);
        TestSupport.await(() -> noFriend.getVisibility() == View.VISIBLE);
    }
}

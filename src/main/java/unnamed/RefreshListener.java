package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.at.AtActivity;
import com.jalsania.wenta.invite.weibo.InviteQQFragment;

/**
 * The refresh listener of a screen's list; for the invite list, "more" loads the next page of
 * friends (its pull is switched off); for the @ list, "more" loads the next page of followings and a
 * pull only ends (the list has no first page to go back to).
 */
public class RefreshListener implements OnRefreshListener {
    private InviteQQFragment inviteFragment;
    private AtActivity atActivity;

    public RefreshListener(InviteQQFragment fragment) {
        inviteFragment = fragment;
    }

    public RefreshListener(AtActivity activity) {
        atActivity = activity;
    }

    @Override
    public void onRefresh() {
        // For the invite list a pull does nothing.
        if (atActivity != null) {
            atActivity.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onMore() {
        if (inviteFragment != null) {
            // The next page starts after the friends already loaded and asks for up to 300.
            InviteQQFragment.getRelationRequester(inviteFragment)
                    .loadFriends(InviteQQFragment.getFriendCount(inviteFragment), 300, inviteFragment);
        } else if (atActivity != null) {
            // The page index comes from the activity.
            CookieProvider.requestAtList(new XNetTag("tag_at_list"), atActivity, AtActivity.getPageIndex(atActivity));
        }
    }
}

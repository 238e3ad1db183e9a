package unnamed;

import com.jalsania.wenta.invite.weibo.InviteQQFragment;

/**
 * The refresh listener of a screen's list; for the invite list, "more" loads the next page of
 * friends (its pull is switched off).
 */
public class RefreshListener implements OnRefreshListener {
    private InviteQQFragment inviteFragment;

    public RefreshListener(InviteQQFragment fragment) {
        inviteFragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onMore() {
        if (inviteFragment != null) {
            InviteQQFragment.getRelationRequester(inviteFragment)
                    .loadFriends(InviteQQFragment.getFriendCount(inviteFragment), 300, inviteFragment);
        }
    }
}

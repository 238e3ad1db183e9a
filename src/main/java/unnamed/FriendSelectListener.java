package unnamed;

import com.jalsania.wenta.invite.weibo.InviteQQFragment;

/**
 * Keeps a row's pick and updates the invite area.
 */
public class FriendSelectListener {
    private final InviteQQFragment fragment;

    public FriendSelectListener(InviteQQFragment fragment) {
        this.fragment = fragment;
    }

    public void onFriendSelected(InviteFriendItem item, boolean selected) {
        item.selected = selected;
        // Called after storing, so the visibility reflects this pick.
        fragment.updateInviteVisibility();
    }
}

package unnamed;

import com.jalsania.wenta.network.entity.WeiboFriendInWenta;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the invite list: the friend and whether it is picked for an invitation.
 */
public class InviteFriendItem {
    public QQFriendInfo friend;
    public boolean selected;

    /** One item per friend, in order; a friend whose openid has a binding is marked bound. */
    public static List<InviteFriendItem> buildItems(List<QQFriendInfo> friends, List<WeiboFriendInWenta> bindings) {
        List<InviteFriendItem> items = new ArrayList<InviteFriendItem>();
        // The output order follows the input order, and every item starts unselected.
        for (QQFriendInfo friend : friends) {
            if (bindings != null) {
                for (WeiboFriendInWenta binding : bindings) {
                    // A friend with no openid is never marked bound.
                    if (friend.openId != null && friend.openId.equals(binding.openid)) {
                        // This sets the flag on the caller's friend object and never sets it back
                        // to false, so a friend bound by an earlier build stays bound.
                        friend.bound = true;
                    }
                }
            }
            InviteFriendItem item = new InviteFriendItem();
            item.friend = friend;
            items.add(item);
        }
        return items;
    }
}

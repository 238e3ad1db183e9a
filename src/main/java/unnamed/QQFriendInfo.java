package unnamed;

/**
 * 腾讯微博好友; bound when the friend has a Wenta account.
 */
public class QQFriendInfo {
    public String name;
    public String nick;
    public String headUrl;
    public String openId;
    /**
     * This is set by InviteFriendItem.buildItems.
     */
    public boolean bound;
}

package com.jalsania.wenta.network.entity;

/**
 * A Weibo friend's Wenta account, by the friend's openid.
 */
public class WeiboFriendInWenta {
    /**
     * openid identifies the Weibo friend; uId and uName are their Wenta account.
     */
    public String openid;
    public String uId;
    public String uName;
}

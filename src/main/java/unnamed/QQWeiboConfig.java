/*
 * Holds the app's Tencent Weibo client id as a constant.
 */
package unnamed;

/**
 * 腾讯微博应用配置
 */
public class QQWeiboConfig {
    public static final String CLIENT_ID = "801000000";
}

package unnamed;

/**
 * Hears that a Tencent Weibo authorization has been registered and the user logged in.
 */
public interface QQWeiboAuthListener {
    /**
     * This is called only after Core.login.
     */
    void onAuthSuccess();
}

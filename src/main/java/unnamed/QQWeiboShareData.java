package unnamed;

import android.graphics.Bitmap;

/**
 * What the next Tencent Weibo post shares: its text (empty for the default) and picture.
 */
public class QQWeiboShareData {
    public static String text;
    /**
     * Both fields are static, so they are shared until the next post sets them.
     */
    public static Bitmap bitmap;
}

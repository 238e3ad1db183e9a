// Stand-in for the Tencent Weibo SDK's com.tencent.weibo.sdk.android.api.util.Util.
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;

/**
 * The SDK's saved authorization values, in its own preferences file.
 */
public class Util {
    public static void saveSharePersistent(Context context, String key, String value) {
        context.getSharedPreferences("ANDROID_SDK", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** The saved value, or "" when there is none. */
    public static String readSharePersistent(Context context, String key) {
        return context.getSharedPreferences("ANDROID_SDK", Context.MODE_PRIVATE).getString(key, "");
    }
}

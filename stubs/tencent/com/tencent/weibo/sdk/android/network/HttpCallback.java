// Stand-in for the Tencent Weibo SDK's com.tencent.weibo.sdk.android.network.HttpCallback.
package com.tencent.weibo.sdk.android.network;

/**
 * Hears the result of one API call on the main thread; the object is a ModelResult.
 */
public interface HttpCallback {
    void onResult(Object object);
}

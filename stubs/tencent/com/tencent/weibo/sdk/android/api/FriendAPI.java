// Stand-in for the Tencent Weibo SDK's com.tencent.weibo.sdk.android.api.FriendAPI (mutual friends).
package com.tencent.weibo.sdk.android.api;

import android.content.Context;

import com.jalsania.mobile.library.xnet.RequestParams;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/**
 * One page of the user's mutual friends (friends/mutual_list); the result's obj is text in
 * QQMutualFriend's shape.
 */
public class FriendAPI extends BaseAPI {
    public FriendAPI(AccountModel account) {
        super(account);
    }

    public void friendMutualList(Context context, String format, String fopenid, String fname, int startindex,
            int reqnum, int install, HttpCallback callback, Class<?> targetClass, int resultType) {
        RequestParams params = new RequestParams();
        params.put("format", format);
        params.put("fopenid", fopenid);
        params.put("fname", fname);
        params.put("startindex", String.valueOf(startindex));
        params.put("reqnum", String.valueOf(reqnum));
        params.put("install", String.valueOf(install));
        startRequest(context, "friends/mutual_list", params, callback);
    }
}

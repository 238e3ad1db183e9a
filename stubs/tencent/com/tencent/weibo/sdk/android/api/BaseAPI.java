// Stand-in for the Tencent Weibo SDK's com.tencent.weibo.sdk.android.api.BaseAPI: instead of
// open.t.qq.com it asks the API server replacement's tencent/api/ paths (ServerConfig's address).
package com.tencent.weibo.sdk.android.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.jalsania.mobile.library.xnet.RequestParams;
import com.jalsania.mobile.library.xnet.XNetClient;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.BTBean;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import unnamed.RequestCallback;
import unnamed.ServerConfig;

/**
 * Sends a call with the token and the saved openid and hands the callback a ModelResult whose obj
 * is the answer's text. An authorization past its EXPIRES_IN is not sent: the result is expired.
 */
public abstract class BaseAPI {
    private final AccountModel account;

    public static class Answer extends BTBean {
        public JsonElement value;
    }

    protected BaseAPI(AccountModel account) {
        this.account = account;
    }

    private static boolean isAuthorizeExpired(Context context) {
        try {
            long time = Long.parseLong(Util.readSharePersistent(context, "AUTHORIZETIME"));
            long expires = Long.parseLong(Util.readSharePersistent(context, "EXPIRES_IN"));
            return time + expires < System.currentTimeMillis() / 1000;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    protected void startRequest(Context context, String path, RequestParams params, final HttpCallback callback) {
        final ModelResult result = new ModelResult();
        if (isAuthorizeExpired(context)) {
            result.setExpires(true);
            result.setError_message("授权已过期，请重新授权");
            callback.onResult(result);
            return;
        }
        params.put("access_token", account.getAccessToken());
        params.put("openid", Util.readSharePersistent(context, "OPEN_ID"));
        XNetClient.post(new XNetTag("tencent/" + path), ServerConfig.getUrl() + "tencent/api/" + path, params, Answer.class,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
                        result.setSuccess(true);
                        result.setObj(String.valueOf(((Answer) bean).value));
                        callback.onResult(result);
                    }

                    @Override
                    public void onRequestFailed(XNetTag tag, Throwable cause) {
                        result.setError_message(cause.getMessage());
                        callback.onResult(result);
                    }
                });
    }
}

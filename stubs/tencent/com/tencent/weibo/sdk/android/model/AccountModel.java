// Stand-in for the Tencent Weibo SDK's com.tencent.weibo.sdk.android.model.AccountModel.
package com.tencent.weibo.sdk.android.model;

/**
 * The access token the API calls are made with.
 */
public class AccountModel {
    private final String accessToken;

    public AccountModel(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

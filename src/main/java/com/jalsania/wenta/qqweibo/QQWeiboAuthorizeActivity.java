/*
 * Runs a Tencent Weibo OAuth2 sign-in inside a WebView and stores the credentials it returns.
 * onCreate builds the authorize URL from the configured client id, response_type=token, a fixed
 * redirect and a random state. It then shows a spinner and loads the page, giving this activity to
 * AuthorizeWebViewClient and AuthorizeBackClickListener. handleRedirect splits the redirect URL's
 * fragment into fields and saves them with Util.saveSharePersistent. It then registers through
 * QQWeiboAuthHelper with the static callback and finishes the activity. Because callback is
 * static, setCallback must run before the redirect is handled, and its value is shared by every
 * instance.
 */
package com.jalsania.wenta.qqweibo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.tencent.weibo.sdk.android.api.util.Util;

import java.security.SecureRandom;

import unnamed.AuthorizeBackClickListener;
import unnamed.AuthorizeWebViewClient;
import unnamed.QQWeiboAuthHelper;
import unnamed.QQWeiboAuthListener;
import unnamed.QQWeiboConfig;

/**
 * 腾讯微博授权页面
 */
public class QQWeiboAuthorizeActivity extends BaseActivity{
    // 身份验证监听器
    private static QQWeiboAuthListener callback;
    //应用分配的clientId
    private String clientId = null;
    //获取Token后需要重定向的uri
    private String redirectUri = null;
    //验证授权
    private String authUrl = null;
    //显示身份验证的webview
    private WebView webView;
    //返回按钮
    private Button backButton;
    //进度条对话框
    private ProgressDialog progressDialog;

    //获取身份验证进度对话框
    public static ProgressDialog getProgressDialog(QQWeiboAuthorizeActivity activity) {
        // Static accessor that lets code outside the class reach the private dialog of a given
        // instance.
        return activity.progressDialog;
    }

    //重定向后，从url中解析身份验证信息然后保存
    public static void handleRedirect(QQWeiboAuthorizeActivity activity, String url) {
        String token;
        String expires;
        String openid;
        String openkey;
        String refreshToken;

        // Parsing needs a '#' fragment with at least eight '&'-separated key=value pairs in a
        // fixed order: token, expires, openid, openkey, refresh token, an unused sixth pair, name
        // and nick. A URL without '#' or with fewer pairs throws ArrayIndexOutOfBoundsException.
        String[] infos = url.split("#");
        infos = infos[1].split("&");
        {
            // The -1 limit keeps a trailing empty value: "access_token=" gives ["access_token",
            // ""] instead of ["access_token"], so index 1 is "" and the empty-token branch below
            // runs instead of an exception.
            token = infos[0].split("=", -1)[1];
            expires = infos[1].split("=")[1];
            openid = infos[2].split("=")[1];
            openkey = infos[3].split("=")[1];
            refreshToken = infos[4].split("=")[1];
            // 第6项不保存
            infos[5].split("=");
            String name = infos[6].split("=")[1];
            String nick = infos[7].split("=")[1];

            // 将身份验证信息保存到shareprefence中
            Context mContext = activity.getApplicationContext();
            // With an empty token the activity stays open, reloads authUrl and shows the spinner
            // again.
            if (token == null || "".equals(token)) {
                // 在身份验证失败时重新进行身份验证
                activity.webView.loadUrl(activity.authUrl);
                activity.progressDialog.show();
            } else {// 在身份验证成功后将新的身份验证数据写入SharedPreferences
                Util.saveSharePersistent(mContext, "ACCESS_TOKEN", token);
                Util.saveSharePersistent(mContext, "EXPIRES_IN", expires);
                Util.saveSharePersistent(mContext, "OPEN_ID", openid);
                Util.saveSharePersistent(mContext, "OPEN_KEY", openkey);
                Util.saveSharePersistent(mContext, "REFRESH_TOKEN", refreshToken);
                Util.saveSharePersistent(mContext, "NAME", name);
                Util.saveSharePersistent(mContext, "NICK", nick);
                Util.saveSharePersistent(mContext, "CLIENT_ID", QQWeiboConfig.CLIENT_ID);
                // The authorization time is stored in whole seconds as a string, e.g. 5999 ms
                // becomes "5".
                Util.saveSharePersistent(mContext, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000l));
                Toast.makeText(mContext, activity.getString(R.string.text_qqweibo_auth_success_tips), Toast.LENGTH_SHORT).show();

                // 使用新的身份验证信息注册
                QQWeiboAuthHelper reg = new QQWeiboAuthHelper(activity);
                // Registration uses whatever callback was last set; if setCallback was never
                // called, null is passed.
                reg.register(openid, token, callback);

                activity.finish();
            }
        }
    }

    // 注册监听器
    public static void setCallback(QQWeiboAuthListener cb) {
        QQWeiboAuthorizeActivity.callback = cb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 设置当前布局
        setContentView(R.layout.activity_qqweibo_authorize);
        clientId= QQWeiboConfig.CLIENT_ID;
        redirectUri="www.qq.com";
        // The state is a random int in [0, Integer.MAX_VALUE) and is sent with the request.
        String state=String.valueOf(new SecureRandom().nextInt(Integer.MAX_VALUE));
        // response_type=token makes the token come back in the redirect URL's fragment, which is
        // the part handleRedirect splits on '#'.
        this.authUrl =  "https://open.t.qq.com/cgi-bin/oauth2/authorize"+
                "?client_id="+clientId+"&response_type=token&redirect_uri="+redirectUri+"&state="+state;


        webView=(WebView)findViewById(R.id.webView_qqweibo_authorize);
        backButton = (Button)findViewById(R.id.button_qqweibo_authorize_back);
        backButton.setOnClickListener(new AuthorizeBackClickListener(this));//返回按钮的点击事件

        //身份验证进度条
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(getString(R.string.text_qqweibo_waiting_tips));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // Shown at once so there is a wait indicator while the first page loads.
        progressDialog.show();

        //设置WebView
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        //设置WebViewClient
        webView.setWebViewClient(new AuthorizeWebViewClient(this));

        webView.loadUrl(authUrl);
    }
}

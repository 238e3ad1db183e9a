/*
 * Shows a tip asking the user to authorize a Weibo account, named by the weibo type. Each time the
 * view is attached, a stored Tencent token hides it and calls the listener at once. Otherwise the
 * view shows, and its button starts QQWeiboAuthorizeActivity with the listener handed over.
 * setWeiboType and setOnAuthSuccessListener should be called before attachment, since
 * onAttachedToWindow reads both.
 */
package com.jalsania.wenta.invite.weibo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.qqweibo.QQWeiboAuthorizeActivity;
import com.tencent.weibo.sdk.android.api.util.Util;

import unnamed.QQWeiboAuthListener;

/**
 * Offers the Weibo authorization while there is no token. Once shown with a token, or after the
 * authorization, it tells its listener. Weibo type 2 is Tencent, the only one it authorizes.
 */
public class InviteWeiboTipsView extends LinearLayout {
    private final TextView tipsText;
    private QQWeiboAuthListener authSuccessListener;
    private int weiboType;

    public InviteWeiboTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_invite_weibo_tips, this, true);
        tipsText = (TextView) findViewById(R.id.textView_invite_weibo_auth_tips);
        findViewById(R.id.button_invite_weibo_authorize).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing for any other type.
                if (weiboType == 2) {
                    // The listener goes through a static setter because the activity is started by
                    // an Intent and cannot receive it directly.
                    QQWeiboAuthorizeActivity.setCallback(authSuccessListener);
                    getContext().startActivity(new Intent(getContext(), QQWeiboAuthorizeActivity.class));
                }
            }
        });
    }

    public void setOnAuthSuccessListener(QQWeiboAuthListener listener) {
        authSuccessListener = listener;
    }

    public void setWeiboType(int type) {
        weiboType = type;
        // Types start at 1: type 2 reads index 1. A type of 0 or past the array's end throws.
        String name = getResources().getStringArray(R.array.text_array_weibo_names)[type - 1];
        tipsText.setText(getResources().getString(R.string.text_invite_weibo_auth_tips, name));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The token is checked on every attach, so coming back after authorizing hides the tip.
        if (weiboType == 2 && Util.readSharePersistent(getContext(), "ACCESS_TOKEN").length() > 0) {
            setVisibility(GONE);
            if (authSuccessListener != null) {
                authSuccessListener.onAuthSuccess();
            }
        } else {
            setVisibility(VISIBLE);
        }
    }
}

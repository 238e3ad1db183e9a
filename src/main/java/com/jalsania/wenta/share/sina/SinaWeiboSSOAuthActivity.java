/*
 * Activity whose result callback only passes the returned request code, result code and intent on
 * to BaseActivity.
 */
package com.jalsania.wenta.share.sina;

import android.content.Intent;

import com.jalsania.wenta.BaseActivity;

/**
 * 新浪微博SSO授权验证。负责接收授权验证页面的返回。
 */
public class SinaWeiboSSOAuthActivity extends BaseActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}

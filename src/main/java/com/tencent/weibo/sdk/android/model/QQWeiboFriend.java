/*
 * Friend entry whose avatar getter appends "/180" to the stored head URL.
 */
package com.tencent.weibo.sdk.android.model;

public class QQWeiboFriend {
	private String headurl;
	public String openid;
	public String nick;
	public String name;

	public String getHeadurl() {
		return headurl+"/180";
	}
}

/*
 * Model for one page of mutual friends: a data block holding the friend entries and a paging flag.
 */
package com.tencent.weibo.sdk.android.model;

import java.util.List;

public class QQMutualFriend {
	public class QQMutualFriendData {
		/**
		 * 用于翻页时，是否有下一页   0-有，1-无
		 */
		private int hasnext;

		public List<QQWeiboFriend> info;
		
		public boolean isHasNext() {
			return hasnext == 0;
		}
	}

	public QQMutualFriendData data;

}

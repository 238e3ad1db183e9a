package unnamed;

import com.tencent.weibo.sdk.android.model.QQWeiboFriend;

import java.util.List;

/**
 * Hears one page of Tencent Weibo friends from RelationRequester; a failed page is null.
 */
public interface NetCallback {
    /**
     * hasMore is false whenever list is null.
     */
    void onFriendsLoaded(List<QQWeiboFriend> list, boolean hasMore);
}

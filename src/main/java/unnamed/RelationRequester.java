/*
 * Reads the saved Tencent Weibo token and openid, asks FriendAPI for count mutual friends from
 * start, and parses the JSON answer with Gson. The callback gets the friend list and whether more
 * follow. It gets null and false when the call failed or the answer has no data.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.weibo.sdk.android.api.FriendAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.model.QQMutualFriend;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/**
 * Loads the authorized user's Tencent Weibo mutual friends page by page.
 */
public class RelationRequester {
    private final Context context;

    public RelationRequester(Context context) {
        this.context = context;
    }

    public void loadFriends(int start, int count, final NetCallback callback) {
        // A new API object on each call, so a token saved since the last call is used.
        FriendAPI api = new FriendAPI(new AccountModel(Util.readSharePersistent(context, "ACCESS_TOKEN")));
        api.friendMutualList(context, "json", Util.readSharePersistent(context, "OPEN_ID"), "", start, count, 0,
                new HttpCallback() {
                    @Override
                    public void onResult(Object object) {
                        ModelResult result = (ModelResult) object;
                        // Only a successful result is parsed; its object is taken to be the JSON
                        // string.
                        QQMutualFriend friends = result.isSuccess()
                                ? new Gson().fromJson((String) result.getObj(), QQMutualFriend.class) : null;
                        if (friends == null || friends.data == null) {
                            callback.onFriendsLoaded(null, false);
                        } else {
                            callback.onFriendsLoaded(friends.data.info, friends.data.isHasNext());
                        }
                    }
                }, null, 4);
    }
}

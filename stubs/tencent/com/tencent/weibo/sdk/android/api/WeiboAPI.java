// Stand-in for the Tencent Weibo SDK's com.tencent.weibo.sdk.android.api.WeiboAPI (posting).
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.jalsania.mobile.library.xnet.RequestParams;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import java.io.ByteArrayOutputStream;

/**
 * Posts text (t/re_add) or text with a picture (t/add_pic, the JPEG in base64). The target class
 * and result type are taken as the SDK takes them; the result's obj is always the answer's text.
 */
public class WeiboAPI extends BaseAPI {
    public WeiboAPI(AccountModel account) {
        super(account);
    }

    public void reAddWeibo(Context context, String content, String picUrl, String videoUrl, String musicUrl,
            String musicTitle, String musicAuthor, HttpCallback callback, Class<?> targetClass, int resultType) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("pic_url", picUrl);
        params.put("video_url", videoUrl);
        params.put("music_url", musicUrl);
        params.put("music_title", musicTitle);
        params.put("music_author", musicAuthor);
        startRequest(context, "t/re_add", params, callback);
    }

    public void addPic(Context context, String content, String format, double longitude, double latitude, Bitmap pic,
            int syncflag, int compatibleflag, HttpCallback callback, Class<?> targetClass, int resultType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pic.compress(Bitmap.CompressFormat.JPEG, 90, out);
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("format", format);
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("syncflag", String.valueOf(syncflag));
        params.put("compatibleflag", String.valueOf(compatibleflag));
        params.put("pic", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        startRequest(context, "t/add_pic", params, callback);
    }
}

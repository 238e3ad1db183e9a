/*
 * Finishes the authorization activity on any click of the view this is set on, so the page closes
 * without handling a redirect.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.qqweibo.QQWeiboAuthorizeActivity;

/**
 * 授权页面的返回按钮: closes the page.
 */
public class AuthorizeBackClickListener implements View.OnClickListener {
    private final QQWeiboAuthorizeActivity activity;

    public AuthorizeBackClickListener(QQWeiboAuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

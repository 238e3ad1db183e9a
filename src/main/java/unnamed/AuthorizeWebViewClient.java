package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsania.wenta.qqweibo.QQWeiboAuthorizeActivity;

/**
 * Hands the redirect that carries the access token to handleRedirect instead of loading it, and
 * hides the progress dialog once a page has loaded.
 */
public class AuthorizeWebViewClient extends WebViewClient {
    private final QQWeiboAuthorizeActivity activity;

    public AuthorizeWebViewClient(QQWeiboAuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Stopped before the redirect loads, so the WebView never fetches it; handleRedirect gets
        // the whole url.
        if (url.contains("access_token=")) {
            view.stopLoading();
            QQWeiboAuthorizeActivity.handleRedirect(activity, url);
            return;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every page; dismissing a dialog that is already hidden does nothing.
        QQWeiboAuthorizeActivity.getProgressDialog(activity).dismiss();
    }
}

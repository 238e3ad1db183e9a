/*
 * Sets the style and placeholder at once on the calling thread. It then fetches the bytes through
 * XNetClient's HTTP client on a new thread, decodes them, and posts the bitmap back to the main
 * thread. The view's tag holds the latest url, and a result is dropped unless it still matches.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.jalsania.mobile.library.xnet.XNetClient;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Shows the options' drawable, then loads the image at url on a background thread into the view
 * (unless the view was given another url meanwhile).
 */
public class ImageDisplayer {
    /**
     * Bound to the main looper, so bitmaps are set on the UI thread no matter which thread decoded
     * them.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void display(final String url, final ImageView view, ImageOptions options) {
        view.setScaleType(options.style.scaleType);
        // The tag is set before the empty-url return. A null url clears the tag, so a load still
        // running for an earlier url finds no match and is dropped.
        view.setTag(url);
        if (options.resource != 0) view.setImageResource(options.resource);
        if (url == null || url.isEmpty()) return;
        new Thread(() -> {
            try (CloseableHttpResponse response = XNetClient.getHttpClient().execute(new HttpGet(url))) {
                byte[] bytes = EntityUtils.toByteArray(response.getEntity());
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                handler.post(() -> {
                    // A failed decode gives null, and the placeholder stays.
                    if (bitmap != null && url.equals(view.getTag())) view.setImageBitmap(bitmap);
                });
            } catch (Exception e) {
                // Network and read errors are only printed, and the view keeps whatever it showed.
                e.printStackTrace();
            }
        }).start();
    }
}

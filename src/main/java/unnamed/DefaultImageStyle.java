/*
 * A single shared instance holds the fixed scale type that ImageDisplayer sets on each view before
 * it starts loading.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Images fill their view, centre-cropped.
 */
public class DefaultImageStyle {
    private static final DefaultImageStyle instance = new DefaultImageStyle();
    public final ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public static DefaultImageStyle get() {
        return instance;
    }
}

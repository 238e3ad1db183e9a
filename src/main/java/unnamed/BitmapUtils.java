package unnamed;

import android.graphics.Bitmap;

public class BitmapUtils {
    /** The bitmap itself when it takes at most maxBytes, otherwise a copy scaled down to fit. */
    public static Bitmap compressToSize(Bitmap bitmap, int maxBytes) {
        if (bitmap.getByteCount() <= maxBytes) {
            return bitmap;
        }
        // Byte count grows with area, so each side shrinks by the square root: 4 MB into 1 MB
        // halves both sides.
        double scale = Math.sqrt((double) maxBytes / bitmap.getByteCount());
        // Never below 1 pixel, even for a tiny maxBytes.
        int width = Math.max(1, (int) (bitmap.getWidth() * scale));
        int height = Math.max(1, (int) (bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

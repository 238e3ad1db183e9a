package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Store item icons: a plain solid placeholder per item type (0: wenbei goods); no image is fetched.
 */
public class ItemIcons {
    private static final int[] COLORS = {0xFFFFB300, 0xFF9E9E9E, 0xFF9E9E9E, 0xFF29B6F6, 0xFF7E57C2, 0xFF66BB6A, 0xFFEF5350};

    public static void loadStore(ImageView view, int type, int id) {
        // Any type outside the table, including a negative one, falls back to the colour at index
        // 1.
        view.setImageDrawable(new ColorDrawable(COLORS[type >= 0 && type < COLORS.length ? type : 1]));
    }
}

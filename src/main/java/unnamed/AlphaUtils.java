package unnamed;

import android.view.View;

public class AlphaUtils {
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}

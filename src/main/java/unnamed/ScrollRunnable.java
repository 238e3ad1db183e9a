package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.entrance.EntranceFragment;

/**
 * Scrolls the avatar strip a pixel a frame without end: a frame scrolled out moves to the back with
 * the next avatar. It pauses while the visible flag is off.
 */
public class ScrollRunnable implements Runnable {
    private final EntranceFragment fragment;

    public ScrollRunnable(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (EntranceFragment.isVisibleFlag(fragment)) {
            LinearLayout container = EntranceFragment.getScrollContainer(fragment);
            View first = container.getChildAt(0);
            int index = EntranceFragment.incrementScrollIndex(fragment);
            // The width check keeps an unmeasured child of width 0 from rotating on every frame;
            // with a width of 80 and an index of 83, the index resets to 3.
            if (first.getWidth() > 0 && index >= first.getWidth()) {
                container.removeView(first);
                // The scrolled-out child goes to the back, so the strip never runs out.
                container.addView(first);
                EntranceFragment.updateBroadcastAvatar(fragment, first);
                index = EntranceFragment.resetScrollIndex(fragment, index - first.getWidth());
            }
            EntranceFragment.getTrendsScrollView(fragment).scrollTo(index, 0);
        }
        // The runnable reposts itself every 30 ms even while paused, so it stops only when the
        // handler's callbacks are removed.
        EntranceFragment.getHandler(fragment).postDelayed(this, 30);
    }
}

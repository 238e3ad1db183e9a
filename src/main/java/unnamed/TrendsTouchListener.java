package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.wenta.entrance.EntranceFragment;

/**
 * A touch on the avatar strip pauses its scrolling; two seconds after the touch ends it goes on.
 */
public class TrendsTouchListener implements View.OnTouchListener {
    private final EntranceFragment fragment;

    public TrendsTouchListener(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Runnable stop = EntranceFragment.getStopRunnable(fragment);
        // Every touch first cancels a pending resume, so touching again within two seconds keeps
        // the strip paused.
        EntranceFragment.getHandler(fragment).removeCallbacks(stop);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resumes 2000 ms after the finger lifts or the gesture is cancelled.
            EntranceFragment.getHandler(fragment).postDelayed(stop, 2000);
        } else {
            EntranceFragment.setVisibleFlag(fragment, false);
        }
        // False passes the touch on, so the strip still scrolls by hand.
        return false;
    }
}

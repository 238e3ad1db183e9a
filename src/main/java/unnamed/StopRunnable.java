package unnamed;

import com.jalsania.wenta.entrance.EntranceFragment;

/**
 * Ends the pause that a touch on the avatar strip started.
 */
public class StopRunnable implements Runnable {
    private final EntranceFragment fragment;

    public StopRunnable(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted by TrendsTouchListener two seconds after a touch ends.
        EntranceFragment.setVisibleFlag(fragment, true);
    }
}

/*
 * Closes the broadcast loop. A step fades the text out, the fade-out's end starts the fade-in, and
 * the end of the fade-in asks the fragment to schedule the next step.
 */
package unnamed;

import android.view.animation.Animation;

import com.jalsania.wenta.entrance.EntranceFragment;

/**
 * Once the message faded in, the next step comes 1.5 s later.
 */
public class FadeInListener implements Animation.AnimationListener {
    private final EntranceFragment fragment;

    public FadeInListener(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        EntranceFragment.scheduleBroadcastStep(fragment);
    }

    /**
     * Start and repeat need no action. Only the end of the animation drives the loop.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * After the fade-out ends, moves the fragment's message queue forward and starts the fade-in. The
 * fade-in's own listener then schedules the next step.
 */
package unnamed;

import android.view.animation.Animation;

import com.jalsania.wenta.entrance.EntranceFragment;

/**
 * Once the text faded out: the next message, faded in.
 */
public class FadeOutListener implements Animation.AnimationListener {
    private final EntranceFragment fragment;

    public FadeOutListener(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The queue advances while the text is faded out, so the fade-in starts with the next
        // message already in place.
        EntranceFragment.advanceMessageQueue(fragment);
        EntranceFragment.getBroadcastText(fragment).startAnimation(EntranceFragment.getFadeInAnim(fragment));
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

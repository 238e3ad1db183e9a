/*
 * Base for the app's screens. It picks the enter and exit transitions from openAnimation,
 * closeAnimation and scrollDirection, and watches every touch for a fling that closes the screen.
 * Subclasses must set the protected fields before super.onCreate runs for the open transition to
 * use them. finish reads them again when the screen closes.
 */
package com.jalsania.wenta;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import unnamed.AnimationType;
import unnamed.ScrollDirection;

/**
 * Plays the open and close animations of scrollDirection, and closes on a swipe back along it
 * while swipe-back is enabled.
 */
public class BaseActivity extends FragmentActivity {
    protected AnimationType openAnimation = AnimationType.SLIDE;
    protected AnimationType closeAnimation = AnimationType.SLIDE;
    protected ScrollDirection scrollDirection = ScrollDirection.RIGHT;
    private boolean swipeBackEnabled = true;
    private GestureDetector swipeDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any type other than SLIDE maps to no transition.
        if (openAnimation == AnimationType.SLIDE) {
            overridePendingTransition(scrollDirection.enterAnim, R.anim.hold);
        } else {
            overridePendingTransition(0, 0);
        }
        swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (down == null || !swipeBackEnabled) return false;
                // DOWN measures the fling vertically and every other direction measures it
                // horizontally, so a positive value means the finger moved down or to the right.
                float along = scrollDirection == ScrollDirection.DOWN ? up.getY() - down.getY() : up.getX() - down.getX();
                float across = scrollDirection == ScrollDirection.DOWN ? up.getX() - down.getX() : up.getY() - down.getY();
                // The fling must move more than 100 pixels forward and less than half that
                // sideways. For example, along 150 passes with across 60 (150 > 120) but fails
                // with across 80.
                if (along > 100 && along > 2 * Math.abs(across)) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees each event first; a fling it consumes is not passed on to the child
        // views.
        return swipeDetector.onTouchEvent(event) || super.dispatchTouchEvent(event);
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    public ScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is chosen after super.finish, so it applies to the closing transition
        // just started.
        if (closeAnimation == AnimationType.SLIDE) {
            overridePendingTransition(R.anim.hold, scrollDirection.exitAnim);
        } else {
            overridePendingTransition(0, 0);
        }
    }
}

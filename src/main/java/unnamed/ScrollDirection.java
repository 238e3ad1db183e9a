package unnamed;

import com.jalsania.wenta.R;

/**
 * Where a screen comes in from and leaves to, and the way it is swiped back.
 */
public enum ScrollDirection {
    /**
     * Each constant pairs the animation a screen enters with and the one it leaves with.
     */
    RIGHT(R.anim.slide_in_right, R.anim.slide_out_right),
    DOWN(R.anim.slide_in_bottom, R.anim.slide_out_bottom);

    public final int enterAnim;
    public final int exitAnim;

    ScrollDirection(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }
}

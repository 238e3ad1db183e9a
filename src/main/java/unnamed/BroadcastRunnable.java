package unnamed;

import android.view.View;
import android.widget.TextView;

import com.jalsania.wenta.entrance.EntranceFragment;

/**
 * One broadcast step: fades the text out (FadeOutListener shows the next message). While the page
 * shows the login-experience notice the steps stop; once the page was hidden it gives way.
 */
public class BroadcastRunnable implements Runnable {
    private final EntranceFragment fragment;

    public BroadcastRunnable(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A posted step can outlive the fragment; once detached, the cycle stops here.
        if (!EntranceFragment.isAttached(fragment)) return;
        TextView loginExp = EntranceFragment.getLoginExpView(fragment);
        if (loginExp.getVisibility() == View.VISIBLE) {
            // A visible page keeps the notice and posts no further step, so the broadcast stays
            // stopped.
            if (fragment.getUserVisibleHint()) return;
            loginExp.setVisibility(View.GONE);
        }
        EntranceFragment.getBroadcastText(fragment).startAnimation(EntranceFragment.getFadeOutAnim(fragment));
    }
}

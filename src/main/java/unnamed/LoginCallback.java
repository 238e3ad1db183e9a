/*
 * Routes each successful home-page answer to the EntranceFragment by its bean class. Beans of any
 * other class are ignored, and so is a login-experience bean whose value is null. Failures use the
 * interface's default, which does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.entrance.EntranceFragment;
import com.jalsania.wenta.network.entity.ActivityInfoBean;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.LoginExperienceBean;
import com.jalsania.wenta.network.entity.ScrollBean;

/**
 * The home page's answers: scroll messages are queued, the login-experience notice shows in place
 * of the broadcast, the current activity shows its entry.
 */
public class LoginCallback implements RequestCallback {
    private final EntranceFragment fragment;

    public LoginCallback(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        if (bean instanceof ScrollBean) {
            EntranceFragment.renderScrollMessages(fragment, (ScrollBean) bean);
        } else if (bean instanceof LoginExperienceBean && ((LoginExperienceBean) bean).value != null) {
            TextView loginExp = EntranceFragment.getLoginExpView(fragment);
            loginExp.setText(((LoginExperienceBean) bean).value);
            // Made visible only here; LoginObserver hides it again on logout.
            loginExp.setVisibility(View.VISIBLE);
        } else if (bean instanceof ActivityInfoBean) {
            // Stored in the static ActivityConfig.current, where it outlives this callback, before
            // the fragment's icon update runs.
            ActivityConfig.current = ((ActivityInfoBean) bean).value;
            EntranceFragment.updateActivityIcon(fragment);
        }
    }
}

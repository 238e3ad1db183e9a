package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.MyInfoBean;
import com.jalsania.wenta.user.UserView;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.jalsania.wenta.wendou.WentaStoreActivity;

/**
 * Keeps the myinfo answer as the current user; Core tells its observers (the store shows the balances).
 * For the user center it also shows the user and ends the list's refresh.
 */
public class UserInfoCallback implements RequestCallback {
    private UserView userView;

    /**
     * The store needs no view work: userView stays null and only Core's observers react.
     */
    public UserInfoCallback(WentaStoreActivity activity) {
    }

    public UserInfoCallback(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        // A null value leaves the current user as it was.
        if (((MyInfoBean) bean).value != null) {
            // Replaces the user but keeps the current session.
            Core.login(((MyInfoBean) bean).value, Core.getSession());
            if (userView != null) userView.refreshUserInfo();
        }
    }

    @Override
    public void onRequestFinished(XNetTag tag) {
        // Ends the list's loading; skipped for the store, which has no user view.
        if (userView != null) ((DSRefreshListView) userView.findViewById(R.id.listView_user)).finishLoading();
    }
}

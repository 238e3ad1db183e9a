package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.MyInfoBean;
import com.jalsania.wenta.user.UserView;
import com.jalsania.wenta.util.widget.DSRefreshListView;

/**
 * Keeps the user the server answered for myinfo as the current user and shows it; ends the
 * user center's refresh.
 */
public class UserInfoCallback implements RequestCallback {
    private UserView userView;

    public UserInfoCallback(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        if (((MyInfoBean) bean).value != null) {
            Core.login(((MyInfoBean) bean).value, Core.getSession());
            if (userView != null) userView.refreshUserInfo();
        }
    }

    @Override
    public void onRequestFinished(XNetTag tag) {
        if (userView != null) ((DSRefreshListView) userView.findViewById(R.id.listView_user)).finishLoading();
    }
}

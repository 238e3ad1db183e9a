package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.MyInfoBean;
import com.jalsania.wenta.wendou.WentaStoreActivity;

/**
 * Keeps the myinfo answer as the current user; Core tells its observers (the store shows the balances).
 */
public class UserInfoCallback implements RequestCallback {
    public UserInfoCallback(WentaStoreActivity activity) {
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        if (((MyInfoBean) bean).value != null) {
            Core.login(((MyInfoBean) bean).value, Core.getSession());
        }
    }
}

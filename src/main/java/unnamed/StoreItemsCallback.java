/*
 * Callback for the store's item request. On success it hands the response, cast to
 * WendouStoreBean, together with the activity to WentaStoreActivity.applyStoreBean, which does the
 * grouping.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.WendouStoreBean;
import com.jalsania.wenta.wendou.WentaStoreActivity;

/**
 * Groups the shop items the server answered into the store's tabs.
 */
public class StoreItemsCallback implements RequestCallback {
    private final WentaStoreActivity activity;

    public StoreItemsCallback(WentaStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        // A bean of any other type fails the cast with ClassCastException.
        WentaStoreActivity.applyStoreBean(activity, (WendouStoreBean) bean);
    }
}

package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.StoreAdsBean;
import com.jalsania.wenta.wendou.WentaStoreActivity;

/**
 * Keeps the store ads the server answered in Core and shows them in the store's banner.
 */
public class BannerCallback implements RequestCallback {
    private final WentaStoreActivity activity;

    public BannerCallback(WentaStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        // Stored first so the banner shows the list Core keeps; the cast holds only for
        // fetchBanner's answer.
        Core.setStoreAds(((StoreAdsBean) bean).value);
        activity.bannerPager.setAdView(Core.getStoreAds());
    }
}

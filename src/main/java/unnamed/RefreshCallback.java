/*
 * On success, clears the activity's needs-refresh flag and replaces the list with the answered
 * page (true: replace). Whenever the request ends, it stops the pull-to-refresh indicator.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.MyMarksBean;
import com.jalsania.wenta.user.collect.MyCollectActivity;

/**
 * Replaces the collected questions with the first page; the list is then up to date.
 */
public class RefreshCallback implements RequestCallback {
    private final MyCollectActivity activity;

    public RefreshCallback(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        // Cleared only on success, so a failed refresh leaves the flag set.
        MyCollectActivity.setNeedsRefresh(activity, false);
        activity.applyMarksResult((MyMarksBean) bean, true);
    }

    @Override
    public void onRequestFinished(XNetTag tag) {
        activity.collectListView.onRefreshComplete();
    }
}

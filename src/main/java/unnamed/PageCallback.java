/*
 * Hands a loaded page of marks to the collect activity to be appended (false: not a replace). Ends
 * the list's loading footer once the request finishes, whether it succeeded or failed.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.MyMarksBean;
import com.jalsania.wenta.user.collect.MyCollectActivity;

/**
 * Appends a page of collected questions.
 */
public class PageCallback implements RequestCallback {
    private final MyCollectActivity activity;

    public PageCallback(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        activity.applyMarksResult((MyMarksBean) bean, false);
    }

    @Override
    public void onRequestFinished(XNetTag tag) {
        activity.collectListView.finishLoading();
    }
}

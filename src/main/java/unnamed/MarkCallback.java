/*
 * After a successful unmark request, removes the question currently selected in the collect
 * activity from its list; a failure leaves the list unchanged.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.user.collect.MyCollectActivity;

/**
 * An unmarked question leaves the list.
 */
public class MarkCallback implements RequestCallback {
    private final MyCollectActivity activity;

    public MarkCallback(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        MyCollectActivity.dropQuestion(activity, MyCollectActivity.getSelectedQuestion(activity));
    }
}

/*
 * Turns a successful daily-push answer into a notification. An answer whose value is null shows
 * nothing. The receiver passed to the constructor is not stored.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.daily.DailyBroadcastReceiver;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.DailyMsgBean;

/**
 * Shows the daily message that the server answers.
 */
public class DailyPushCallback implements RequestCallback {
    public DailyPushCallback(DailyBroadcastReceiver receiver) {
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        DailyMsgBean.DailyMsg msg = ((DailyMsgBean) bean).value;
        // Guards against an answer with no message value, so no notification is built from null.
        if (msg != null) {
            DailyBroadcastReceiver.showDailyNotification(msg);
        }
    }
}

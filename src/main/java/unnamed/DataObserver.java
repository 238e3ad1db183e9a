package unnamed;

import com.jalsania.wenta.wendou.WentaStoreActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows the store's balances again when Core reports a change.
 */
public class DataObserver implements Observer {
    private final WentaStoreActivity activity;

    public DataObserver(WentaStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object event) {
        // Any notification redraws the whole store; the event is ignored.
        WentaStoreActivity.refreshStore(activity);
    }
}

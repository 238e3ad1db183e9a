package unnamed;

import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.user.collect.MyCollectActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * A login or logout marks the collected questions for a refresh.
 */
public class UserObserver implements Observer {
    private final MyCollectActivity activity;

    public UserObserver(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object event) {
        if (event instanceof User) {
            MyCollectActivity.setNeedsRefresh(activity, true);
        }
    }
}

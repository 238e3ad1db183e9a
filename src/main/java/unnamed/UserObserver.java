package unnamed;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.user.collect.MyCollectActivity;

import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

/**
 * A change of user (a login of another, or a logout) marks the collected questions for a refresh;
 * a refresh of the same user does not.
 */
public class UserObserver implements Observer {
    private final MyCollectActivity activity;
    /**
     * Taken when the observer is built, so the first update compares with that user.
     */
    private String uId = Core.getUserInfo().uId;

    public UserObserver(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object event) {
        // Events that are not a User are ignored; two null ids count as the same user.
        if (event instanceof User && !Objects.equals(uId, ((User) event).uId)) {
            uId = ((User) event).uId;
            MyCollectActivity.setNeedsRefresh(activity, true);
        }
    }
}

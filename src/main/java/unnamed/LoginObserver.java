package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.entrance.EntranceFragment;
import com.jalsania.wenta.network.entity.User;

import java.util.Observable;
import java.util.Observer;

/**
 * On a login the home page asks for the day's login-experience notice; on a logout it hides it.
 * A User event that keeps the session is a refresh of the user, not a login.
 */
public class LoginObserver implements Observer {
    private final EntranceFragment fragment;
    /**
     * This is the session at construction, so the first User event after a change of session
     * counts as a login or a logout.
     */
    private String session = Core.getSession();

    public LoginObserver(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(Observable observable, Object event) {
        // Events that are not User events, and User events with an unchanged session, cause no
        // request.
        if (!(event instanceof User) || session.equals(Core.getSession())) return;
        // The session is stored before the request goes out, so a second event for the same
        // session does not ask again.
        session = Core.getSession();
        if (Core.isLoggedIn()) {
            CookieProvider.requestLoginExperience(new XNetTag("NET_LOGIN_EXPERICENCE"), EntranceFragment.getRequestCallback(fragment));
            // The login date is saved only on a login, never on a logout.
            EntranceFragment.triggerSaveLoginDate(fragment);
        } else {
            EntranceFragment.getLoginExpView(fragment).setVisibility(View.GONE);
        }
    }
}

package unnamed;

import com.jalsania.wenta.user.UserView;

/**
 * A pull on the user center asks the server for the user.
 */
public class UserRefreshListener implements OnRefreshListener {
    private final UserView view;

    public UserRefreshListener(UserView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        // The pull asks the server again; the list's loading ends in UserInfoCallback.
        view.fetchUserInfo();
    }

    @Override
    public void onMore() {
    }
}

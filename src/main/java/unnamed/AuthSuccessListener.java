package unnamed;

import com.jalsania.wenta.invite.weibo.InviteQQFragment;

/**
 * Once authorized, loads the first page of friends, only once.
 */
public class AuthSuccessListener implements QQWeiboAuthListener {
    private final InviteQQFragment fragment;

    public AuthSuccessListener(InviteQQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthSuccess() {
        // Only while isFirstLoad holds is the first page requested; a later success requests
        // nothing.
        if (InviteQQFragment.isFirstLoad(fragment)) {
            InviteQQFragment.requestFirstPage(fragment);
        }
    }
}

package unnamed;

import android.content.DialogInterface;

import com.jalsania.wenta.invite.weibo.InviteQQFragment;

/**
 * Cancelling the wait ends the list's loading state; a page still shows when it arrives.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final InviteQQFragment fragment;

    public DialogCancelListener(InviteQQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The request itself is not cancelled; only the list's loading state ends.
        InviteQQFragment.getFriendListView(fragment).finishLoading();
    }
}

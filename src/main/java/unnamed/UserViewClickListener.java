/*
 * Single click handler for the user center that branches on the clicked view's id. Store,
 * collected and invite entries start activities. The task entry stores its click time and hides
 * its red point. The avatar starts an image picker when the context can host one, the question and
 * answer entries switch tabs, and every other id goes to doNothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.R;
import com.jalsania.wenta.invite.weibo.InviteQQActivity;
import com.jalsania.wenta.user.UserView;
import com.jalsania.wenta.user.collect.MyCollectActivity;
import com.jalsania.wenta.wendou.WentaStoreActivity;

/**
 * The user center's clicks: the screens of this build open, the rest do nothing.
 */
public class UserViewClickListener implements View.OnClickListener {
    private final UserView view;

    public UserViewClickListener(UserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Activities start from the user view's context, which also decides whether the avatar
        // branch can run.
        Context context = view.getContext();
        int id = v.getId();
        if (id == R.id.layout_user_wendou_store || id == R.id.button_user_wendou_store) {
            context.startActivity(new Intent(context, WentaStoreActivity.class));
        } else if (id == R.id.user_menu_collect) {
            context.startActivity(new Intent(context, MyCollectActivity.class));
        } else if (id == R.id.user_menu_friend) {
            context.startActivity(new Intent(context, InviteQQActivity.class));
        } else if (id == R.id.user_menu_task) {
            // The click time is stored in milliseconds under user_task_clicked_time.
            PrefsManager.getInstance().putLong("user_task_clicked_time", System.currentTimeMillis());
            // Searched within the clicked item only, so the red point must be a child of that
            // item.
            v.findViewById(R.id.view_red_point).setVisibility(View.GONE);
        } else if (id == R.id.imageView_user_avatar && context instanceof PickerHost) {
            new ImagePicker((PickerHost) context).pick();
        } else if (id == R.id.user_menu_question || id == R.id.user_menu_answer) {
            // My questions and my answers: the sub-tabs of the question page.
            view.openTab(1, id == R.id.user_menu_question ? 0 : 1, 0);
        } else {
            view.doNothing();
        }
    }
}

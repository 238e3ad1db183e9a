/*
 * Puts the given bitmap into the avatar image of the user view's layout. As a Runnable it can be
 * handed to a handler, so the change can happen on the main thread, where views must be changed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.user.UserView;

/**
 * Shows a picked avatar in the user center's header.
 */
public class AvatarSetter implements Runnable {
    private final UserView view;
    private final Bitmap avatar;

    public AvatarSetter(UserView view, Bitmap avatar) {
        this.view = view;
        this.avatar = avatar;
    }

    @Override
    public void run() {
        ((ImageView) view.findViewById(R.id.imageView_user_avatar)).setImageBitmap(avatar);
    }
}

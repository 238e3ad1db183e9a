/*
 * Inflates the user view once and hands it the host activity and the current user. It refreshes
 * the user info and invite menu on each resume.
 */
package com.jalsania.wenta.user;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;

/**
 * The user center: a UserView showing the current user, refreshed on each resume.
 */
public class UserFragment extends BaseFragment {
    private UserView userView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        userView = (UserView) inflater.inflate(R.layout.fragment_user, container, false);
        userView.setActivity(activity);
        userView.setUser(Core.getUserInfo());
        return userView;
    }

    @Override
    public void onResume() {
        super.onResume();
        userView.refreshUserInfo();
        userView.refreshInviteMenu();
    }

    /**
     * False until createContentView has run; setAvatar needs the view to exist.
     */
    public boolean isReady() {
        return userView != null;
    }

    public void setAvatar(Bitmap avatar) {
        userView.setAvatarBitmap(avatar);
    }
}

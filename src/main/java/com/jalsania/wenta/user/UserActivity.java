/*
 * Hosts the user detail page: it adds a UserFragment under the tag "usr" and relays image-picker
 * results to that fragment as an avatar. The ImagePicker is created on every onCreate, and its
 * state goes through the saved-instance bundle so a pick survives recreation. The page closes
 * itself on resume once the user has logged out. finish posts a PageEvent only while the user is
 * still logged in.
 */
package com.jalsania.wenta.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jalsania.wenta.BaseFragmentActivity;
import com.jalsania.wenta.core.Core;

import unnamed.ImagePicker;
import unnamed.ActivityRegistry;
import unnamed.PageEvent;
import unnamed.PickerHost;

/**
 * 用户详情页
 */
public class UserActivity extends BaseFragmentActivity implements PickerHost {

    /**
     * fragment托管对象
     */
    private UserFragment userFragment;

    /**
     * 图片选择器
     */
    private ImagePicker imagePicker = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is created before it restores state, so restoreState always has an instance
        // to write into.
        imagePicker = new ImagePicker(this);
        if (savedInstanceState != null) {
            imagePicker.restoreState(savedInstanceState);
        }
        // After recreation the fragment manager has already restored the fragment under this tag.
        // Looking it up first prevents a second UserFragment from being stacked on
        // android.R.id.content.
        userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag("usr");
        if (userFragment == null) {
            userFragment = new UserFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, userFragment, "usr");
            transaction.commit();
        }

        ActivityRegistry.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a logout made on another page closes this one as soon as the
        // user returns to it.
        if (!Core.isLoggedIn()) {
            // 用户退出，销毁本页面
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The picker writes its state into the bundle before the framework saves, so onCreate can
        // restore it from the same bundle.
        imagePicker.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. The avatar is set only when the picker returns
        // a bitmap and the fragment reports that it is ready.
        if (resultCode == RESULT_OK) {
            // 图片选择结果返回
            Bitmap bitmap = imagePicker.handleResult(requestCode, resultCode, data);
            if (bitmap != null && userFragment != null && userFragment.isReady()) {
                userFragment.setAvatar(bitmap);
            }
        }
    }

    @Override
    public void finish() {
        // When the user has logged out no event is posted, but the activity still finishes.
        if (Core.isLoggedIn()) {
            Core.postEvent(new PageEvent(20));
        }
        super.finish();
    }
}

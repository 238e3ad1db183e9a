/*
 * Fills the whole content area with one InviteQQFragment.
 */
package com.jalsania.wenta.invite.weibo;

import android.os.Bundle;

import com.jalsania.wenta.BaseActivity;

/**
 * Hosts InviteQQFragment.
 */
public class InviteQQActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the fragment manager restores the earlier
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InviteQQFragment()).commit();
        }
    }
}

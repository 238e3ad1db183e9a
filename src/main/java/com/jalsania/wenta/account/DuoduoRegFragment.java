/*
 * Register page for a duoduo account, sent with the type "duoduo".
 */
package com.jalsania.wenta.account;

import com.jalsania.wenta.R;

/**
 * 多多号注册
 */
public class DuoduoRegFragment extends RegFragment {
    public DuoduoRegFragment() {
        super(R.layout.fragment_register_duoduo, "duoduo", R.string.register_empty_duoduo);
    }
}

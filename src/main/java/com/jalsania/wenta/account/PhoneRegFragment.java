/*
 * Register page for a phone number account, sent with the type "phone".
 */
package com.jalsania.wenta.account;

import com.jalsania.wenta.R;

/**
 * 手机号注册
 */
public class PhoneRegFragment extends RegFragment {
    public PhoneRegFragment() {
        super(R.layout.fragment_register_phone, "phone", R.string.register_empty_phone);
    }
}

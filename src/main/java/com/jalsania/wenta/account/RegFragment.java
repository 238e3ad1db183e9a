/*
 * Shared register page. Each subclass gives the layout, the type string and the empty-account
 * message. onClick checks the input and starts the register request with this fragment as the
 * callback. On success the returned user and session go to Core.login and the host closes; on
 * failure the exception message appears as a toast.
 */
package com.jalsania.wenta.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.LoginBean;

import unnamed.CookieProvider;
import unnamed.LoadingRequest;
import unnamed.RequestCallback;

/**
 * A register page: an account of its type and a password; registered, the user is logged in and
 * the screen closes.
 */
abstract class RegFragment extends BaseFragment implements View.OnClickListener, RequestCallback {
    private final int layoutId;
    /**
     * Sent with the register request so the server knows which kind of account the entry is.
     */
    private final String type;
    private final int emptyAccountRes;
    private EditText accountView;
    private EditText passwordView;

    /**
     * Package-private, so only the subclasses in this package supply these values.
     */
    RegFragment(int layoutId, String type, int emptyAccountRes) {
        this.layoutId = layoutId;
        this.type = type;
        this.emptyAccountRes = emptyAccountRes;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(layoutId, container, false);
        accountView = (EditText) view.findViewById(R.id.editText_register_account);
        passwordView = (EditText) view.findViewById(R.id.editText_register_password);
        view.findViewById(R.id.button_register).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The account is trimmed but the password is kept as typed, so spaces in the password
        // count.
        String account = accountView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (account.length() == 0 || password.length() == 0) {
            // When both fields are empty, the empty-account message is shown.
            Toast.makeText(activity, account.length() == 0 ? emptyAccountRes : R.string.register_empty_password, Toast.LENGTH_SHORT).show();
            return;
        }
        CookieProvider.requestRegister(new LoadingRequest("NET_REGISTER", activity, R.string.register_waiting),
                type, account, password, this);
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        // The cast assumes the register response was parsed as a LoginBean.
        LoginBean.Value value = ((LoginBean) bean).value;
        Core.login(value.user, value.session);
        // Core.login has already told its observers by the time the screen closes.
        activity.finish();
    }

    @Override
    public void onRequestFailed(XNetTag tag, Throwable cause) {
        Toast.makeText(activity, cause.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

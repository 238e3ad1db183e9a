/*
 * Dispatches by view id: the phone tab selects page 0 through the page indicator, and the duoduo
 * tab selects page 1 through the underline indicator. Back finishes the activity, and any other id
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.R;
import com.jalsania.wenta.account.RegisterActivity;

/**
 * The register screen's phone tab, duoduo tab and back button.
 */
public class RegisterClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textView_phone_register) {
            RegisterActivity.getPageIndicator(activity).setCurrentItem(0);
        } else if (id == R.id.textView_duoduo_register) {
            RegisterActivity.getUnderlineIndicator(activity).setCurrentItem(1);
        } else if (id == R.id.button_register_back) {
            activity.finish();
        }
    }
}

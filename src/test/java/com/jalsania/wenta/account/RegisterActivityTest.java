/*
 * Drives RegisterActivity through the two pages of its pager. The tab views switch the selected
 * state. The public static register helper fills one page's account and password fields and clicks
 * its button, and other tests reuse it to log in through the real screen. Outcomes are checked on
 * Core and on ApiServer's request count.
 */
package com.jalsania.wenta.account;

import android.view.View;
import android.widget.EditText;

import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.core.Core;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity activity;

    @Before
    public void start() {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    public static void register(RegisterActivity activity, int page, String account, String password) {
        // Pager fragments are looked up by the tag that FragmentPagerAdapter assigns, which is
        // built from the pager id and the page index. Page 1 is used for the duoduo account and
        // page 0 for the phone number.
        View view = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_register + ":" + page).getView();
        ((EditText) view.findViewById(R.id.editText_register_account)).setText(account);
        ((EditText) view.findViewById(R.id.editText_register_password)).setText(password);
        view.findViewById(R.id.button_register).performClick();
    }

    @Test
    public void registerOnTheDuoduoTabLogsInAndCloses() {
        View phoneTab = activity.findViewById(R.id.textView_phone_register);
        View duoduoTab = activity.findViewById(R.id.textView_duoduo_register);
        assertTrue(phoneTab.isSelected());
        duoduoTab.performClick();
        assertTrue(duoduoTab.isSelected());
        assertFalse(phoneTab.isSelected());

        // Records every event Core notifies, so the count proves that login sent exactly one.
        List<Object> events = new ArrayList<Object>();
        Core.addObserver((o, event) -> events.add(event));
        register(activity, 1, "20001", "secret");
        // Registration is answered asynchronously; the activity finishing marks that the response
        // was handled.
        TestSupport.await(activity::isFinishing);
        assertTrue(Core.isLoggedIn());
        assertEquals("20001", Core.getUserInfo().duoduoId);
        assertEquals(1, events.size());
    }

    @Test
    public void emptyFieldIsRefusedAndSendsNothing() {
        // Baseline taken before any click, so the final check shows that neither refused attempt
        // sent a request.
        int before = TestSupport.count("/api/account/register");
        register(activity, 0, "13900000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A single space counts as no phone number. The toasts show both checks: a missing
        // password is reported when the number is filled in, and a blank number when the password
        // is filled in.
        register(activity, 0, " ", "secret");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestSupport.count("/api/account/register"));
        assertFalse(activity.isFinishing());
        assertFalse(Core.isLoggedIn());
    }
}

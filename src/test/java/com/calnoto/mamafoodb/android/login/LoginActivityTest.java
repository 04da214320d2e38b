/*
 * Covers logging in by SMS code: the path from the welcome screen to the stored user, the
 * phone-number rule in ConfigUtils.isMobileNumber, and the toasts for a bad phone, an empty code
 * and a wrong code. prefs is read to check the saved user and cookie.
 */
package com.calnoto.mamafoodb.android.login;

import static com.calnoto.mamafoodb.android.login.JoinUsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.calnoto.mamafoodb.AppTestBase;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.android.AppApplication;
import com.calnoto.mamafoodb.android.SplashActivity;
import com.calnoto.mamafoodb.itf.ISharedPreferencesFactory;
import com.calnoto.mamafoodb.util.ConfigUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {
    private final ISharedPreferencesFactory prefs = AppApplication.getInstance().iSharedPreferencesFactory;

    @Test
    public void welcomeLoginStoresTheUserForTheNextStart() {
        Activity welcome = start(WelcomeActivity.class, null);
        welcome.findViewById(R.id.rl_register).performClick();
        // The register link is checked from the intent alone, without starting JoinUs.
        assertEquals(JoinUsActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        welcome.findViewById(R.id.tv_login).performClick();
        Activity login = next(welcome);
        assertEquals("登录", text(login, R.id.tv_submit));
        ((TextView) login.findViewById(R.id.et_phone)).setText("13900000009");
        login.findViewById(R.id.tv_get_vcode).performClick();
        waitFor(() -> text(login, R.id.tv_get_vcode).matches("\\d+"));
        // the code comes by SMS alone: the reply fills nothing in
        assertEquals("", text(login, R.id.et_vcode));
        ((TextView) login.findViewById(R.id.et_vcode)).setText(server.smsCode("13900000009"));
        login.findViewById(R.id.tv_submit).performClick();
        waitFor(login::isFinishing);
        // A successful login closes the login screen and the welcome screen under it, and this new
        // merchant goes to JoinUs.
        assertTrue(welcome.isFinishing());
        assertEquals(JoinUsActivity.class, next(login).getClass());
        assertEquals("13900000009", prefs.getUser().mobile);
        prefs.saveFirstOpen(false);
        // Splash still routes this merchant to JoinUs after first-open is cleared, so the route
        // follows the merchant's status rather than the flag.
        assertEquals(JoinUsActivity.class, next(start(SplashActivity.class, null)).getClass());
    }

    @Test
    public void phoneRule() {
        // The accepted cases are eleven digits starting 130, 145, 150, 177 and 189; prefixes 154
        // and 160 fail, as do 10 or 12 digits, a letter, null and the empty string.
        for (String good : new String[]{"13012345678", "14512345678", "15012345678", "17712345678", "18912345678"})
            assertTrue(good, ConfigUtils.isMobileNumber(good));
        for (String bad : new String[]{null, "", "15412345678", "16012345678", "1301234567", "130123456789", "1301234567a"})
            assertFalse(bad, ConfigUtils.isMobileNumber(bad));
    }

    @Test
    public void badPhoneEmptyCodeAndWrongCodeAreToasted() {
        Activity login = start(LoginActivity.class, null);
        TextView phone = login.findViewById(R.id.et_phone), code = login.findViewById(R.id.et_vcode);
        phone.setText("1380000000");
        for (int button : new int[]{R.id.tv_get_vcode, R.id.tv_submit}) {
            // Resetting toasts each time makes each click show its own message rather than the
            // previous one.
            ShadowToast.reset();
            login.findViewById(button).performClick();
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        phone.setText("13800000001");
        login.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A well-formed code that the server rejects shows its toast only once the request
        // returns, and no cookie is stored.
        code.setText("000000");
        login.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(prefs.getCookie().isEmpty());
    }
}

/*
 * Checks where SplashActivity routes on start, from the stored cookie, the merchant's status and
 * the first-open flag; each test starts it and reads the activity it started next.
 */
package com.calnoto.mamafoodb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calnoto.mamafoodb.android.AppApplication;
import com.calnoto.mamafoodb.android.SplashActivity;
import com.calnoto.mamafoodb.android.home.HomePageActivity;
import com.calnoto.mamafoodb.android.login.JoinUsActivity;
import com.calnoto.mamafoodb.android.login.WelcomeActivity;

import org.junit.Test;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void noCookieOpensWelcomeWithTheMerchantCount() {
        Activity splash = start(SplashActivity.class, null);
        // With no cookie, Splash has already finished by the time start() returns.
        assertTrue(splash.isFinishing());
        Activity welcome = next(splash);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        // The merchant count loads asynchronously, so the test waits for the sentence before
        // checking the number.
        waitFor(() -> texts(welcome.getWindow().getDecorView()).contains("位妈妈加入我们"));
        assertTrue(texts(welcome.getWindow().getDecorView()).contains("已有4位妈妈加入我们"));
    }

    @Test
    public void approvedMerchantPastFirstOpenGoesHome() {
        login("13800000001");
        AppApplication.getInstance().iSharedPreferencesFactory.saveFirstOpen(false);
        Activity splash = start(SplashActivity.class, null);
        assertEquals(HomePageActivity.class, next(splash).getClass());
    }

    /** Status 0 after a login: LoginActivityTest. */
    @Test
    public void status3OrFirstOpenGoesToJoinUs() {
        for (String mobile : new String[]{"13800000003", "13800000001"}) {
            login(mobile);
            // Only the mobile ending in 1 keeps first-open set; the other merchant's status routes
            // to JoinUs by itself, and the mobile labels a failing assertion.
            AppApplication.getInstance().iSharedPreferencesFactory.saveFirstOpen(mobile.endsWith("1"));
            assertEquals(mobile, JoinUsActivity.class, next(start(SplashActivity.class, null)).getClass());
        }
    }
}

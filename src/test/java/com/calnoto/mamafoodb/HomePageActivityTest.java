/*
 * Exercises the merchant home screen under Robolectric. home() logs in and clears first-open so
 * Splash routes to home rather than to JoinUs, then loaded() waits for the tile container. Pausing
 * and resuming go through the toolbar's open item: tapMenu() raises its dialog, pause() picks a
 * list option and press() clicks a dialog button, and both wait out a request's progress dialog
 * through settle(). The item's title switches between the pause and resume labels.
 */
package com.calnoto.mamafoodb;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.widget.TextView;

import com.calnoto.lib.android.MyApplication;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.util.DataUtil;
import com.calnoto.mamafoodb.android.AppApplication;
import com.calnoto.mamafoodb.android.SplashActivity;
import com.calnoto.mamafoodb.android.home.HomePageActivity;
import com.calnoto.mamafoodb.android.login.LoginActivity;
import com.calnoto.mamafoodb.entity.UpdateOpenStatusResult;
import com.calnoto.mamafoodb.util.UriUtil;

import org.junit.Test;

import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class HomePageActivityTest extends AppTestBase {
    /**
     * Shown instead of pausing when the chosen start day already has orders.
     */
    private static final String BLOCKED = "已有用户预订了您的菜，如果要暂停营业，必须和客服联系";

    /** Home opened from Splash, as the app does. */
    private Activity home(String mobile) {
        login(mobile);
        AppApplication.getInstance().iSharedPreferencesFactory.saveFirstOpen(false);
        return loaded(next(start(SplashActivity.class, null)));
    }

    private static Activity loaded(Activity a) {
        waitFor(() -> a.findViewById(R.id.ll_container).isShown());
        return a;
    }

    private static String title(Activity a) {
        return "" + ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_open).getTitle();
    }

    private static AlertDialog tapMenu(Activity a) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_open, 0);
        return getLatestAlertDialog();
    }

    /** Waits out a request. */
    private static AlertDialog settle() {
        AlertDialog d = getLatestAlertDialog();
        // A ProgressDialog is also an AlertDialog, so the wait lasts only while the latest dialog
        // is a showing progress dialog; any other dialog is returned at once.
        waitFor(() -> !(d instanceof ProgressDialog && d.isShowing()));
        return d;
    }

    private static AlertDialog pause(Activity a, int option) {
        shadowOf(tapMenu(a)).clickOnItem(option);
        return settle();
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idling first runs the work the click posted, so a request's progress dialog exists
        // before settle() reads the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    private static void assertDial(Activity a) {
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:4008001234", call.getAction() + " " + call.getData());
    }

    private static String week(LocalDate d) {
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so subtracting 1
        // indexes the seven characters; a Sunday gives index 6.
        return "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    @Test
    public void homeShowsTodayAndTomorrow() {
        Activity home = home("13800000001");
        LocalDate d = LocalDate.now();
        // The %2$s and %3$s references repeat today's and tomorrow's weekday inside each meal
        // tile; the split drops everything from the text starting with 一周 on.
        assertEquals(String.format("%s%s | 已营业45天 | 今日订单 | 今日午餐 | (%2$s) | 16个订单 | 今日晚餐 | (%2$s) | 6个订单 | 明日订单 | 明日午餐 | (%3$s)"
                + " | 5个订单 | 明日晚餐 | (%3$s) | 0个订单 | 用户评价 | 您有新的评价", d.format(DateTimeFormatter.ofPattern("M月d日")), week(d), week(d.plusDays(1))), texts(home.findViewById(R.id.ll_container)).split(" \\| 一周")[0]);
        Spanned days = (Spanned) ((TextView) home.findViewById(R.id.tv_business_day)).getText();
        Object[] spans = days.getSpans(0, 9, Object.class);
        assertEquals(2, spans.length);
        // Both spans cover characters 3 to 5 of 已营业45天, that is, the two digits of the day count.
        for (Object span : spans) assertEquals("3-5", days.getSpanStart(span) + "-" + days.getSpanEnd(span));
        assertEquals("暂停营业", title(home));
    }

    @Test
    public void reloadsOnResumeHintsOncePerCommentRise() {
        Activity home = home("13800000001");
        // Changing the open status straight through the data layer, outside the screen, is why the
        // title reads the resume label after the first reload.
        new DataUtil().getJsonResult(UriUtil.getUpdateUserStatus(2, 1), BaseParams.getInstance().getBaseParams(), UpdateOpenStatusResult.class);
        Instrumentation in = new Instrumentation();
        for (int stored : new int[]{13, 12}) {
            // Each resume reloads and stores the current comment count, so it reads 13 again on
            // the second pass; a stored 13 gives the no-new hint and a stored 12 the new-comments
            // hint.
            assertEquals(13, MyApplication.getInstance().sharedPreferencesFactory.getLastCommentCount());
            MyApplication.getInstance().sharedPreferencesFactory.setLastCommentCount(stored);
            in.callActivityOnPause(home);
            in.callActivityOnResume(home);
            assertTrue(texts(loaded(home).getWindow().getDecorView()).contains(stored == 13 ? "暂无新的评价" : "您有新的评价"));
            assertEquals("恢复营业", title(home));
        }
    }

    @Test
    public void loggedOutHomeOpensLogin() {
        Activity home = start(HomePageActivity.class, null);
        // Without a login the home screen closes itself, toasts a timeout and opens the login
        // screen.
        waitFor(home::isFinishing);
        assertEquals("登录超时,请重新登录", getTextOfLatestToast());
        assertEquals(LoginActivity.class, next(home).getClass());
    }

    @Test
    public void todaysOrdersBlockPauseFromTodayCallService() {
        Activity home = home("13800000004");
        // Option 0 pauses from today; this merchant has orders today, so the blocking message
        // appears and its positive button dials customer service.
        AlertDialog d = pause(home, 0);
        assertEquals(BLOCKED, shadowOf(d).getMessage());
        press(d, BUTTON_POSITIVE);
        assertDial(home);
    }

    @Test
    public void pauseFromTomorrowIgnoresTodayThenResume() {
        Activity home = home("13800000004");
        // Option 1 pauses from tomorrow, which today's orders don't block; the resume dialog's
        // negative button reopens the shop.
        pause(home, 1);
        assertEquals("恢复营业", title(home));
        press(tapMenu(home), BUTTON_NEGATIVE);
        assertEquals("暂停营业", title(home));
    }

    @Test
    public void tomorrowsOrdersBlockOnlyPauseFromTomorrow() {
        Activity home = home("13800000001");
        assertEquals(BLOCKED, shadowOf(pause(home, 1)).getMessage());
        assertTrue(pause(home, 2) instanceof ProgressDialog); // sent, no order check
    }

    @Test
    public void pauseFromTodayWithoutOrdersThenRefusedResume() {
        login("13900000009"); // a new merchant: no orders
        Activity home = loaded(start(HomePageActivity.class, null));
        pause(home, 0);
        assertEquals("恢复营业", title(home));
        // An empty cookie makes the resume request fail with the timeout toast, and the title
        // keeps the resume label.
        MyApplication.getInstance().sharedPreferencesFactory.setCookie("");
        press(tapMenu(home), BUTTON_NEGATIVE);
        assertEquals("登录超时", getTextOfLatestToast());
        assertEquals("恢复营业", title(home));
    }

    @Test
    public void checkUpdateDialogOnlyForNewerVersion() throws Exception {
        login("13800000001");
        Activity home = loaded(start(HomePageActivity.class, null));
        home.findViewById(R.id.rl_check_update).performClick();
        assertEquals("已是最新版本", getTextOfLatestToast());
        // The umeng.settings property points at a temporary file carrying a newer version code and
        // name; it is cleared in finally so later tests see no update.
        System.setProperty("umeng.settings", Files.writeString(Files.createTempFile("u", ""), "version_code=206\nversion_name=2.0.6").toString());
        try {
            home.findViewById(R.id.rl_check_update).performClick();
        } finally {
            System.clearProperty("umeng.settings");
        }
        assertEquals("发现新版本 2.0.6", shadowOf(getLatestAlertDialog()).getTitle());
    }

    @Test
    public void callDialsOnlineCustomPhone() {
        Activity home = home("13800000001");
        home.findViewById(R.id.rl_call).performClick();
        assertDial(home);
    }
}

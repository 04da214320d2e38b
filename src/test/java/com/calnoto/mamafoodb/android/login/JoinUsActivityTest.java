/*
 * Tests the join flow. step() counts how many of the three step labels are drawn in the deep black
 * color. A new phone applies after requesting a code that arrives in a simulated SMS broadcast; an
 * approved merchant either starts business from step 3 on first open or goes straight home, and an
 * error reply closes the screen.
 */
package com.calnoto.mamafoodb.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calnoto.lib.android.MyApplication;
import com.calnoto.lib.util.UIUtils;
import com.calnoto.mamafoodb.AppTestBase;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.android.AppApplication;
import com.calnoto.mamafoodb.android.home.HomePageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class JoinUsActivityTest extends AppTestBase {

    /** The join steps shown as reached. */
    static int step(Activity a) {
        int n = 0;
        for (int id : new int[]{R.id.tv_label_1, R.id.tv_label_2, R.id.tv_label_3})
            if (((TextView) a.findViewById(id)).getCurrentTextColor() == UIUtils.getColor(R.color.app_black_deep)) n++;
        return n;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void applyWithTheSmsCodeThenWaitForReview() throws Exception {
        Activity join = start(JoinUsActivity.class, null);
        assertEquals(1, step(join));
        assertEquals("申请加入", text(join, R.id.tv_submit));
        ((TextView) join.findViewById(R.id.et_phone)).setText("13900000009");
        join.findViewById(R.id.tv_get_vcode).performClick();
        // The code button shows a countdown of digits while waiting, which marks that the request
        // went out.
        waitFor(() -> text(join, R.id.tv_get_vcode).matches("\\d+"));
        // The code the request produced is read from server so the message can carry it.
        String code = server.smsCode("13900000009");
        // SMS-DELIVER PDU: no SMSC, sender 1069, UCS-2 text, sent 2024-01-01
        byte[] body = ("【妈妈菜】验证码" + code + "，请勿告诉他人").getBytes("UTF-16BE"), pdu = new byte[16 + body.length];
        // pdu is sized to the 16 fixed bytes plus the UTF-16BE text, which is copied after them.
        System.arraycopy(new byte[]{0, 4, 4, (byte) 0x81, 1, (byte) 0x96, 0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0, (byte) body.length}, 0, pdu, 0, 16);
        System.arraycopy(body, 0, pdu, 16, body.length);
        // Broadcasting the SMS-received action with a pdus extra lets the screen read the code out
        // of the message text.
        MyApplication.getInstance().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, text(join, R.id.et_vcode));
        // The countdown lasts 60 seconds: after 59 it still shows digits, and one second more
        // restores the get-code label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(text(join, R.id.tv_get_vcode).matches("\\d+"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", text(join, R.id.tv_get_vcode));
        join.findViewById(R.id.tv_submit).performClick();
        waitFor(join::isFinishing);
        Activity review = next(join);
        waitFor(() -> texts(review.getWindow().getDecorView()).contains("耐心等待"));
        assertEquals(2, step(review));
    }

    @Test
    public void approvedFirstOpenStartsBusinessOnce() {
        login("13800000001");
        Activity join = start(JoinUsActivity.class, null);
        waitFor(() -> join.findViewById(R.id.tv_start) != null);
        assertEquals(3, step(join));
        join.findViewById(R.id.tv_start).performClick();
        // Tapping start clears the first-open flag before going home, so a later Splash routes
        // home.
        assertFalse(AppApplication.getInstance().iSharedPreferencesFactory.isFirstOpen());
        assertEquals(HomePageActivity.class, next(join).getClass());
        assertTrue(join.isFinishing());
    }

    @Test
    public void approvedPastFirstOpenGoesHome() {
        login("13800000001");
        AppApplication.getInstance().iSharedPreferencesFactory.saveFirstOpen(false);
        Activity join = start(JoinUsActivity.class, null);
        waitFor(join::isFinishing);
        assertEquals(HomePageActivity.class, next(join).getClass());
    }

    @Test
    public void anErrorAnswerToastsAndCloses() {
        // A stale session cookie makes the status request answer with an error, which is toasted
        // before the screen closes.
        MyApplication.getInstance().sharedPreferencesFactory.setCookie("SESSION=stale");
        Activity join = start(JoinUsActivity.class, null);
        waitFor(join::isFinishing);
        assertEquals("对不起,出错了~", ShadowToast.getTextOfLatestToast());
    }
}

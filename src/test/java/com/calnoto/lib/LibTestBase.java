package com.calnoto.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.calnoto.lib.base.BaseActivity;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The library tests' host (the lib BaseActivity), clock and finger. */
@RunWith(RobolectricTestRunner.class)
public abstract class LibTestBase {
    /** nineoldandroids keeps animations whose frames a past test dropped; they would stall new ones. */
    @Before
    public void dropOldAnimations() {
        ValueAnimator.clearAllAnimations();
    }

    public static BaseActivity activity() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    public static <F extends Fragment> F host(F f) {
        activity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    public static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Down at ys[0] for |hold| ms, moves along ys, up at the last unless hold < 0. */
    public static void touch(View v, int hold, int... ys) {
        for (int i = 0, n = ys.length; i <= n; i++) {
            long t = SystemClock.uptimeMillis();
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < n ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            if (hold >= 0 || i < n) v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, ys[Math.min(i, n - 1)], 0));
            idle(i == 0 ? Math.abs(hold) : i < n ? 10 : 500);
        }
    }
}

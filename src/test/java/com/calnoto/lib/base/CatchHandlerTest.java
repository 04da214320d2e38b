/*
 * Starts a thread that throws and waits, idling the main looper for up to 10 s, until the latest
 * toast carries the library's something-went-wrong message.
 */
package com.calnoto.lib.base;

import static com.calnoto.mamafoodb.AppTestBase.waitFor;

import com.calnoto.lib.LibTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CatchHandlerTest extends LibTestBase {
    @Test
    public void aCrashOffTheMainThreadToastsSomethingWrong() {
        new Thread(() -> {
            throw new IllegalStateException("crash");
        }).start();
        waitFor(() -> "程序出了点问题，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}

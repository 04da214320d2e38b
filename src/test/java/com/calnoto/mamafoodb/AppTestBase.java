package com.calnoto.mamafoodb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.calnoto.lib.android.MyApplication;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.util.DataUtil;
import com.calnoto.mamafoodb.android.AppApplication;
import com.calnoto.mamafoodb.entity.CheckVcodeResult;
import com.calnoto.mamafoodb.entity.GetVcodeResult;
import com.calnoto.mamafoodb.util.UriUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * Runs the app against a fresh backend replacement on 127.0.0.1 and destroys what a test started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty("server.domain", "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Idles the main looper until the condition holds; real background threads answer meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    protected <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(MyApplication.getInstance(), cls);
        if (extras != null) intent.putExtras(extras);
        return launch(Robolectric.buildActivity(cls, intent));
    }

    /** The window shows before onResume starts the loads, so a toolbar menu exists when they answer. */
    private <T extends Activity> T launch(ActivityController<T> controller) {
        controllers.add(controller.create().start().postCreate(null).visible().resume().postResume());
        return controller.get();
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from);
        try {
            return launch(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Stops the activity and starts it again, as Android does while another screen covers it and then closes. */
    protected void restart(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop();
                shadowOf(Looper.getMainLooper()).idle();
                controller.restart().start().resume();
            }
        }
    }

    /** Logs in through the app's own HttpUtil, which keeps the cookie, and stores the user as the app does. */
    protected void login(String mobile) {
        DataUtil dataUtil = new DataUtil();
        dataUtil.getJsonResult(UriUtil.getVcode(mobile), BaseParams.getInstance().getBaseParams(), GetVcodeResult.class);
        CheckVcodeResult result = dataUtil.getJsonResult(UriUtil.getCheckVcode(mobile, server.smsCode(mobile)), BaseParams.getInstance().getBaseParams(), CheckVcodeResult.class);
        if (!"R00000".equals(result.code)) throw new AssertionError(result.content);
        AppApplication.getInstance().iSharedPreferencesFactory.saveUser(result.data.user);
    }

    /** The visible texts of a view tree, as the start prints them. */
    public static String texts(View view) {
        return AppStart.texts(view);
    }
}

package com.calnoto.lib.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calnoto.lib.R;
import com.calnoto.lib.util.ToastUtil;

/**
 * Process-wide handler for uncaught exceptions. It only takes effect after init() is called.
 */
public class CatchHandler implements Thread.UncaughtExceptionHandler {
	private static CatchHandler mCatchHandler = new CatchHandler();

	private CatchHandler() {
	}

	public static CatchHandler getInstance() {
		return mCatchHandler;
	}

	public void init(Context context) {
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A crash on the main thread shows a toast, waits, then ends the process. A crash on any
		// other thread only shows a toast.
		if (thread != null && thread.getName().equals("main")) {
			toastException();
			try {
				// Gives the toast thread a second to show before the process is killed.
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				restartApp();
			}
		} else {
			toastException();
		}
	}

	private void toastException() {
		// Runs on a fresh thread with its own Looper because the crashing thread cannot show a
		// toast; the Looper quits once the toast has had its time, so the thread ends.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				ToastUtil.toast(R.string.something_wrong);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Looper.myLooper().quit();
					}
				}, 3500);
				Looper.loop();
			}
		}.start();
	}

	private void restartApp() {
		// Kills this process and exits with status 1.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}
}

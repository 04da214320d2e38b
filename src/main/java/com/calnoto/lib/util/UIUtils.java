package com.calnoto.lib.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.calnoto.lib.android.MyApplication;

/**
 * Resources read through the application context.
 */
public class UIUtils {
	public static int getColor(int resId) {
		return ContextCompat.getColor(MyApplication.getInstance(), resId);
	}

	public static String getString(int resId) {
		return MyApplication.getInstance().getString(resId);
	}

	public static Drawable getDrawable(int resId) {
		return ContextCompat.getDrawable(MyApplication.getInstance(), resId);
	}
}

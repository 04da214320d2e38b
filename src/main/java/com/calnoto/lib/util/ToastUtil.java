package com.calnoto.lib.util;

import android.widget.Toast;

import com.calnoto.lib.android.MyApplication;

public class ToastUtil {
	public static void toast(int resId) {
		toast(UIUtils.getString(resId));
	}

	public static void toast(String text) {
		Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
	}
}

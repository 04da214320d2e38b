package com.calnoto.lib.android;

import android.app.Application;

import com.calnoto.lib.base.CatchHandler;
import com.calnoto.lib.base.config.BaseSharedPreferences;
import com.calnoto.lib.itf.ISharedPreferencesFactory;

public class MyApplication extends Application {

	private static MyApplication instance = null;
	public int screenWidth;
	public ISharedPreferencesFactory sharedPreferencesFactory;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		sharedPreferencesFactory = new BaseSharedPreferences(this);
		CatchHandler.getInstance().init(this);
	}

	public static MyApplication getInstance() {
		return instance;
	}
}

/*
 * Application subclass that, on startup, turns analytics debug mode off, stores itself as a static
 * singleton and builds the preferences factory that screens read the cookie and user from. isLogin
 * treats a non-empty stored cookie as logged in.
 */
package com.calnoto.mamafoodb.android;

import com.calnoto.lib.android.MyApplication;
import com.calnoto.lib.util.Tools;
import com.calnoto.mamafoodb.config.BaseSharedPreferences;
import com.calnoto.mamafoodb.itf.ISharedPreferencesFactory;
import com.umeng.analytics.MobclickAgent;

public class AppApplication extends MyApplication {

	/**
	 * Set only in onCreate, so getInstance returns null until the application has been created.
	 */
	private static AppApplication instance = null;
	public ISharedPreferencesFactory iSharedPreferencesFactory;

	@Override
	public void onCreate() {
		super.onCreate();
		MobclickAgent.setDebugMode(false);
		instance = this;
		iSharedPreferencesFactory = new BaseSharedPreferences(this);
	}

	public static AppApplication getInstance() {
		return instance;
	}
	public boolean isLogin(){
		return !Tools.isEmpty(MyApplication.getInstance().sharedPreferencesFactory.getCookie());
	}
}

/*
 * Umeng stand-in: the Umeng analytics SDK can't be had here, so this class takes its place with
 * the members the app calls. Online parameters come from the stand-in's settings file
 * (stubs/umeng/umeng.properties); page calls are only logged. Not the real SDK.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.StandInSettings;

import java.util.Properties;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static Properties onlineConfig = new Properties();

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "debug mode " + debug);
	}

	/**
	 * Fetches the online parameters: here, from the settings file.
	 */
	public static void updateOnlineConfig(Context context) {
		onlineConfig = StandInSettings.load();
	}

	/**
	 * The online parameter, "" when there is none.
	 */
	public static String getConfigParams(Context context, String key) {
		return onlineConfig.getProperty(key, "");
	}

	public static void onPageStart(String pageName) {
		Log.d(TAG, "page start " + pageName);
	}

	public static void onPageEnd(String pageName) {
		Log.d(TAG, "page end " + pageName);
	}
}

/*
 * Umeng stand-in: the Umeng analytics SDK can't be had here, so this class takes its place with
 * the members the app calls. Online parameters come from the stand-in's settings file
 * (stubs/umeng/umeng.properties); page calls are only logged. Not the real SDK.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.StandInSettings;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "debug mode " + debug);
	}

	/**
	 * Fetches the online parameters. The stand-in's copy is its settings file, always current.
	 */
	public static void updateOnlineConfig(Context context) {
	}

	/**
	 * The online parameter from the settings file, "" when there is none.
	 */
	public static String getConfigParams(Context context, String key) {
		return StandInSettings.load().getProperty(key, "");
	}

	public static void onPageStart(String pageName) {
		Log.d(TAG, "page start " + pageName);
	}

	public static void onPageEnd(String pageName) {
		Log.d(TAG, "page end " + pageName);
	}
}

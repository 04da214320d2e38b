/*
 * Umeng stand-in: the Umeng update SDK can't be had here, so this class takes its place with the
 * members the app calls. The newest version comes from the stand-in's settings file
 * (stubs/umeng/umeng.properties) and is compared with the installed version code; nothing is
 * downloaded. Not the real SDK.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.StandInSettings;

import java.util.Properties;

public class UmengUpdateAgent {
	private static boolean updateAutoPopup = true;
	private static UmengUpdateListener updateListener;

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		forceUpdate(context);
	}

	/**
	 * Checks for a newer version, shows the dialog when auto popup is on, and tells the listener:
	 * 0 with the response when a newer version exists, else 1.
	 */
	public static void forceUpdate(Context context) {
		Properties settings = StandInSettings.load();
		int newest = Integer.parseInt(settings.getProperty("version_code", "0"));
		UpdateResponse response = null;
		if (newest > installedVersionCode(context)) {
			response = new UpdateResponse();
			response.version = settings.getProperty("version_name", "");
			if (updateAutoPopup) {
				showUpdateDialog(context, response);
			}
		}
		if (updateListener != null) {
			updateListener.onUpdateReturned(response == null ? 1 : 0, response);
		}
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version).setPositiveButton("立即更新", null)
				.setNegativeButton("以后再说", null).show();
	}

	private static int installedVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}

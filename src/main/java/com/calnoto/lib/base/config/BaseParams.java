package com.calnoto.lib.base.config;

import android.content.pm.PackageManager;

import com.calnoto.lib.android.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters sent with every request: the app's version.
 */
public class BaseParams {
	private static BaseParams mBaseParams = new BaseParams();

	private BaseParams() {
	}

	public static BaseParams getInstance() {
		return mBaseParams;
	}

	public Map<String, String> getBaseParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_version", getAppVersion());
		return params;
	}

	public String getAppVersion() {
		MyApplication app = MyApplication.getInstance();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}

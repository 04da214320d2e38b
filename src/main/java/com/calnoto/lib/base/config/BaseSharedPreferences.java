/*
 * Implements ISharedPreferencesFactory on top of a private preferences file named "config". It
 * stores a cookie string and a last comment count under fixed keys. One editor is created in the
 * constructor and reused by every setter, and each setter commits synchronously. Missing values
 * read back as an empty string and 0.
 */
package com.calnoto.lib.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnoto.lib.itf.ISharedPreferencesFactory;
import com.calnoto.lib.util.DataUtil;

public class BaseSharedPreferences implements ISharedPreferencesFactory {
	public static final String SAVE_COOKIE = "prefs_save_cookie";
	public static final String SAVE_LAST_COMMENT_COUNT = "prefs_save_last_comment_count";
	public DataUtil mDataUtil = new DataUtil();

	public SharedPreferences sp;
	/**
	 * getEditor returns this same editor instance. Any edits made through it that are still
	 * pending are committed by the next setter call.
	 */
	public SharedPreferences.Editor editor;

	public BaseSharedPreferences(Context context) {
		this.sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		this.editor = sp.edit();
	}

	@Override
	public SharedPreferences getSharedPreferences() {
		return sp;
	}

	@Override
	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	@Override
	public void registerOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
		sp.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
		sp.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
	}

	@Override
	public void setCookie(String cookie) {
		this.editor.putString(SAVE_COOKIE, cookie);
		this.editor.commit();
	}

	@Override
	public String getCookie() {
		return sp.getString(SAVE_COOKIE, "");
	}

	@Override
	public int getLastCommentCount() {
		return sp.getInt(SAVE_LAST_COMMENT_COUNT, 0);
	}

	@Override
	public void setLastCommentCount(int comment_num) {
		this.editor.putInt(SAVE_LAST_COMMENT_COUNT, comment_num);
		this.editor.commit();
	}
}

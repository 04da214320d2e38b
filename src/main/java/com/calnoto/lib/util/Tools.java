package com.calnoto.lib.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

public class Tools {
	/**
	 * Null, empty and blank strings are empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Returns "" for null.
	 */
	public static String trim(String str) {
		return str == null ? "" : str.trim();
	}

	public static void setSpan(SpannableString ss, Object what, int start, int end) {
		ss.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Shows "" instead of "null".
	 */
	public static void setSafeText(TextView tv, String text) {
		tv.setText(text == null ? "" : text);
	}
}

/*
 * Sets a TextView's four compound drawables from resource ids, where an id of 0 leaves that side
 * empty.
 */
package com.calnoto.lib.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TvDrawableUtils {
	public static void setCompoundDrawables(TextView tv, int leftId, int topId,
			int rightId, int bottomId) {
		Drawable leftDrawable = getDrawable(leftId);
		Drawable topDrawable = getDrawable(topId);
		Drawable rightDrawable = getDrawable(rightId);
		Drawable bottomDrawable = getDrawable(bottomId);
		tv.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable,
				bottomDrawable);
	}

	/**
	 * Each drawable's bounds are set to its minimum size, because setCompoundDrawables draws
	 * nothing without bounds. For example, a 24×24 icon gets bounds (0, 0, 24, 24).
	 */
	private static Drawable getDrawable(int id) {
		Drawable drawable = null;
		if (id != 0) {
			drawable = UIUtils.getDrawable(id);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
		return drawable;
	}
}

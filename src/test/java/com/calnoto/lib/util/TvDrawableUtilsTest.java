/*
 * setCompoundDrawables puts the given resources on the left and right with bounds from their
 * sizes, here 10 and 24 px squares, and a 0 resource leaves that side null.
 */
package com.calnoto.lib.util;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.calnoto.lib.LibTestBase;
import com.calnoto.lib.R;

import org.junit.Test;

import java.util.Arrays;

public class TvDrawableUtilsTest extends LibTestBase {
    @Test
    public void drawablesGetTheirMinimumSizeAndZeroLeavesASideEmpty() {
        TextView tv = new TextView(activity());
        TvDrawableUtils.setCompoundDrawables(tv, R.drawable.lib_logo_pointer_normal, 0, R.drawable.circle_orange, 0);
        Drawable[] d = tv.getCompoundDrawables();
        assertEquals("[Rect(0, 0 - 10, 10), null, Rect(0, 0 - 24, 24), null]",
                Arrays.asList(d[0].getBounds(), d[1], d[2].getBounds(), d[3]).toString());
    }
}

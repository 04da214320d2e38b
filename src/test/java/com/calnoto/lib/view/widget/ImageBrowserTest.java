/*
 * Checks ImageBrowser's row of points: it has one point per image, and its selected point follows
 * the pager page from the start index. With a single image the row is hidden.
 */
package com.calnoto.lib.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calnoto.lib.LibTestBase;
import com.calnoto.lib.R;

import org.junit.Test;

import java.util.Collections;

public class ImageBrowserTest extends LibTestBase {
    /** The pager's page, then the points: o selected, . not, hidden when the row is. */
    private static String shown(ImageBrowser b) {
        ViewGroup row = (ViewGroup) b.findViewById(R.id.viewGroup);
        String s = b.getViewPager().getCurrentItem() + (row.getVisibility() == View.VISIBLE ? " " : " hidden ");
        for (int i = 0; i < row.getChildCount(); i++)
            s += shadowOf(row.getChildAt(i).findViewById(R.id.iv_point).getBackground()).getCreatedFromResId() == R.drawable.lib_logo_pointer_pressed ? "o" : ".";
        return s;
    }

    private static ImageBrowser browser(int pages, int images, int start) {
        ImageBrowser b = new ImageBrowser(activity());
        b.setPagerIndex(start);
        b.setPagerAdapter(new PagerAdapter() {
            @Override public int getCount() { return pages; }
            // Returning false means no page view is ever matched; only the page count matters to
            // the browser here.
            @Override public boolean isViewFromObject(View v, Object o) { return false; }
            @Override public Object instantiateItem(ViewGroup c, int p) { return p; }
            @Override public void destroyItem(ViewGroup c, int p, Object o) { }
        }, Collections.nCopies(images, "a.jpg"));
        return b;
    }

    @Test
    public void pointsFollowPagesFromTheStartAndOneImageHidesThem() {
        ImageBrowser b = browser(10, 5, 1);
        assertEquals("1 .o...", shown(b));
        b.getViewPager().setCurrentItem(8);
        // Page 8 of 10 selects point 3 of 5, which matches 8 mod 5.
        assertEquals("8 ...o.", shown(b));
        // With one page and one image, the row is hidden and its only point is selected.
        assertEquals("0 hidden o", shown(browser(1, 1, 0)));
    }
}

/*
 * Shows pages from a ViewPager above a row of dot indicators, one PointView per image, and keeps
 * the selected dot in step with the current page. init inflates the layout and looks up the pager
 * and the dot row, so both exist from construction on. index is shared: setPagerIndex and
 * onPageSelected write it, and setPagerAdapter reads it to pick the first selected dot and page.
 * onPageSelected is registered only by setPagerAdapter, after imgs and points have been filled.
 */
package com.calnoto.lib.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnoto.lib.R;

import java.util.List;

public class ImageBrowser extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private MyViewPager pager;
    private LinearLayout viewGroup;
    private PagerAdapter mPagerAdapter;
    private PointView[] points;
    private List<String> imgs;
    /**
     * Current page position; starts at 0 and is overwritten by setPagerIndex and by each page
     * selection.
     */
    private int index = 0;

    public ImageBrowser(Context context) {
        super(context);
        init();
    }

    public ImageBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageBrowser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.lib_view_image_browser, this);
        pager = (MyViewPager) findViewById(R.id.pager);
        viewGroup = (LinearLayout) findViewById(R.id.viewGroup);
    }

    /**
     * May be called before an adapter is set; setPagerAdapter later reads index again for the dots
     * and the starting page.
     */
    public void setPagerIndex(int pagerIndex) {
        index = pagerIndex;
        pager.setCurrentItem(index);
    }

    public int getPagerIndex() {
        return index;
    }

    public void setPagerAdapter(PagerAdapter adapter, List<String> imgs) {
        this.mPagerAdapter = adapter;
        this.imgs = imgs;
        // A single page hides the indicator row, several show it; INVISIBLE keeps its space in the layout.
        if (adapter != null && adapter.getCount() == 1)
            viewGroup.setVisibility(View.INVISIBLE);
        else if (adapter != null && adapter.getCount() > 1)
            viewGroup.setVisibility(View.VISIBLE);
        // With a null or empty adapter the dots and the pager are left as they were, although
        // mPagerAdapter and imgs have already been replaced.
        if (adapter != null && adapter.getCount() > 0) {
            viewGroup.removeAllViews();
            // One point per entry in imgs, whatever the adapter's count.
            points = new PointView[imgs.size()];
            for (int i = 0; i < imgs.size(); i++) {
                PointView view = new PointView(getContext());
                points[i] = view;
                if (i == index) {
                    points[i].setSelected(true);
                } else {
                    points[i].setSelected(false);
                }
                viewGroup.addView(points[i]);
            }
            pager.setAdapter(adapter);
            pager.setOnPageChangeListener(this);
            // At index 0 no jump is requested; a positive index stored earlier by setPagerIndex is
            // applied now that the adapter is in place.
            if (index > 0) {
                pager.setCurrentItem(index);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // index keeps the raw position, while the dot is chosen by position modulo the image
        // count, e.g. with 3 images position 4 selects dot 1.
        index = position;
        for (int i = 0; i < imgs.size(); i++) {
            if (i == position % imgs.size()) {
                points[i].setSelected(true);
            } else {
                points[i].setSelected(false);
            }
        }
    }

    @Override
    public void setGravity(int gravity) {
        // Gravity goes to the dot row, not to this RelativeLayout.
        viewGroup.setGravity(gravity);
    }

    public ViewPager getViewPager() {
        return pager;
    }
}

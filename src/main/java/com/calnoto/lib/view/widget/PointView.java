/*
 * A single indicator dot: a 10 dp square image inflated from a layout, carrying its own
 * LinearLayout margin so it can sit in a horizontal row, and swapping its background between two
 * drawables on selection.
 */
package com.calnoto.lib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnoto.lib.R;
import com.calnoto.lib.util.DensityUtil;

public class PointView extends RelativeLayout {

    private ImageView iv_point;
    private int viewSize;
    /**
     * Index 0 is drawn when selected, index 1 otherwise.
     */
    private static final int[] BGS = {R.drawable.lib_logo_pointer_pressed,
            R.drawable.lib_logo_pointer_normal};
    public static final int VIEW_DIP_SIZE = 10;

    public PointView(Context context) {
        super(context);
        init();
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflated without a parent, so the size comes from addView below as viewSize by viewSize.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.lib_point_view, null);
        iv_point = (ImageView) v.findViewById(R.id.iv_point);
        viewSize = DensityUtil.dip2px(getContext(), VIEW_DIP_SIZE);
        addView(v, viewSize, viewSize);
        // LinearLayout params suit a LinearLayout parent such as the ImageBrowser dot row; the 9
        // dp left margin spaces each dot from the one before.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewSize, viewSize);
        params.setMargins(DensityUtil.dip2px(getContext(), 9), 0, 0, 0);
        setLayoutParams(params);

    }

    @Override
    public void setSelected(boolean isSelected) {
        if (isSelected) {
            iv_point.setBackgroundResource(BGS[0]);
        } else {
            iv_point.setBackgroundResource(BGS[1]);
        }

    }

}

/*
 * Three-step progress indicator: a RelativeLayout that inflates view_join_status_bar and shows
 * three numbered circles with labels, joined by two lines. setStatus first resets every step to
 * gray, then colors the steps up to the given index orange with deep-black labels, so each call
 * fully redraws the state.
 */
package com.calnoto.mamafoodb.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.lib.util.UIUtils;
import com.calnoto.mamafoodb.R;

public class JoinStatusBar extends RelativeLayout {
	private TextView tv_num_1, tv_num_2, tv_num_3, tv_label_1, tv_label_2,
			tv_label_3;
	private ImageView iv_line_1, iv_line_2;

	/**
	 * Children are built right away, so setStatus can be called as soon as the view exists.
	 */
	public JoinStatusBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Inflated without a parent and then added, so the XML root's own layout attributes are
		// dropped and addView gives it default params.
		View view = View.inflate(getContext(), R.layout.view_join_status_bar,
				null);
		tv_num_1 = (TextView) view.findViewById(R.id.tv_num_1);
		tv_num_2 = (TextView) view.findViewById(R.id.tv_num_2);
		tv_num_3 = (TextView) view.findViewById(R.id.tv_num_3);
		tv_label_1 = (TextView) view.findViewById(R.id.tv_label_1);
		tv_label_2 = (TextView) view.findViewById(R.id.tv_label_2);
		tv_label_3 = (TextView) view.findViewById(R.id.tv_label_3);
		iv_line_1 = (ImageView) view.findViewById(R.id.iv_line_1);
		iv_line_2 = (ImageView) view.findViewById(R.id.iv_line_2);

		addView(view);
	}

	public void setStatus(int status) {
		// Resetting first clears steps highlighted by an earlier, higher status.
		tv_num_1.setBackgroundResource(R.drawable.circle_gray);
		tv_num_2.setBackgroundResource(R.drawable.circle_gray);
		tv_num_3.setBackgroundResource(R.drawable.circle_gray);

		tv_label_1.setTextColor(UIUtils.getColor(R.color.app_black_light));
		tv_label_2.setTextColor(UIUtils.getColor(R.color.app_black_light));
		tv_label_3.setTextColor(UIUtils.getColor(R.color.app_black_light));

		iv_line_1.setBackgroundColor(UIUtils.getColor(R.color.circle_gray));
		iv_line_2.setBackgroundColor(UIUtils.getColor(R.color.circle_gray));

		// Status 0 highlights step 1; 1 highlights steps 1 and 2 plus the first line; 2 highlights
		// all three steps and both lines. Any other value leaves everything gray.
		switch (status) {
		case 0:
			tv_num_1.setBackgroundResource(R.drawable.circle_orange);
			tv_label_1.setTextColor(UIUtils.getColor(R.color.app_black_deep));
			break;
		case 1:
			tv_num_1.setBackgroundResource(R.drawable.circle_orange);
			iv_line_1.setBackgroundColor(UIUtils.getColor(R.color.app_orange));
			tv_label_1.setTextColor(UIUtils.getColor(R.color.app_black_deep));

			tv_num_2.setBackgroundResource(R.drawable.circle_orange);
			tv_label_2.setTextColor(UIUtils.getColor(R.color.app_black_deep));
			break;
		case 2:
			tv_num_1.setBackgroundResource(R.drawable.circle_orange);
			iv_line_1.setBackgroundColor(UIUtils.getColor(R.color.app_orange));
			tv_label_1.setTextColor(UIUtils.getColor(R.color.app_black_deep));

			tv_num_2.setBackgroundResource(R.drawable.circle_orange);
			iv_line_2.setBackgroundColor(UIUtils.getColor(R.color.app_orange));
			tv_label_2.setTextColor(UIUtils.getColor(R.color.app_black_deep));

			tv_num_3.setBackgroundResource(R.drawable.circle_orange);
			iv_line_2.setBackgroundColor(UIUtils.getColor(R.color.app_orange));
			tv_label_3.setTextColor(UIUtils.getColor(R.color.app_black_deep));
			break;
		default:
			break;
		}
	}

}

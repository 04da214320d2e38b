package com.calnoto.lib.view.refresh.base;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.lib.R;

/**
 * The header of a pull-to-refresh view: an optional image, the label of the pull's state and the
 * last-updated label, hidden while empty.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final ImageView mHeaderImage;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mHeaderImage = new ImageView(context);
        mHeaderImage.setVisibility(View.GONE);
        addView(mHeaderImage);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderText = new TextView(context);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setVisibility(View.GONE);
        texts.addView(mHeaderText);
        texts.addView(mSubHeaderText);
        addView(texts);
        mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        reset();
    }

    public void reset() {
        mHeaderText.setText(mPullLabel);
    }

    public void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
    }

    public void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubHeaderText.setText(label);
        mSubHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        mHeaderImage.setImageDrawable(drawable);
        mHeaderImage.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        mHeaderText.setTypeface(tf);
        mSubHeaderText.setTypeface(tf);
    }
}

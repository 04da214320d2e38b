/*
 * An abstract list fragment that shows its items in a pull-to-refresh observable list. It inflates
 * a fixed layout, and onViewCreated runs the parent's setup and then initViews. initAdapterView
 * unwraps the inner ListView from the refresh wrapper and connects its click, long-click and
 * scroll callbacks to this fragment. setAdapter gives that list the parent's animationAdapter. All
 * four scroll callbacks are empty, so subclasses override only the ones they need.
 */
package com.calnoto.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnoto.lib.R;
import com.calnoto.lib.util.Tools;
import com.calnoto.lib.view.observablescrollview.ObservableListView;
import com.calnoto.lib.view.observablescrollview.ObservableScrollViewCallbacks;
import com.calnoto.lib.view.observablescrollview.ScrollState;
import com.calnoto.lib.view.refresh.PullToRefreshObservableListView;

public abstract class BaseObservableListFragment<D, L> extends
		BaseAdapterViewFragment<D, L, ObservableListView> implements
		ObservableScrollViewCallbacks {
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.lib_observable_list_content_simple, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	/**
	 * Subclasses return false to hide the dividers between rows. initAdapterView reads this once,
	 * while the list is being set up.
	 */
	protected boolean isNeedDriverLine() {
		return true;
	}

	@Override
	protected void initAdapterView(View view) {
		// The view with id list is the pull-to-refresh wrapper. The ListView that is actually used
		// is its refreshable view, which is stored in mAdapterView.
		mAdapterViewBase = (PullToRefreshObservableListView) view
				.findViewById(R.id.list);
		mAdapterView = mAdapterViewBase.getRefreshableView();
		// When initHeaderChildView returns null, no header is added.
		View childView = initHeaderChildView();
		if (childView != null) {
			((ObservableListView) mAdapterView).addHeaderView(childView);
		}
		mAdapterView.setOnItemClickListener(this);
		mAdapterView.setOnItemLongClickListener(this);
		((ObservableListView) mAdapterView).setScrollViewCallbacks(this);
		// The label is blank when lastRefreshDate is empty. Otherwise it is the last-time string
		// resource followed by the trimmed date.
		mAdapterViewBase.getLoadingLayoutProxy().setLastUpdatedLabel(
				Tools.isEmpty(lastRefreshDate) ? "" : getString(
						R.string.xlistview_header_last_time)
						+ Tools.trim(lastRefreshDate));

		if (!isNeedDriverLine()) {
			((ObservableListView) mAdapterView).setDivider(null);
		}
	}

	@Override
	protected void setAdapter() {
		mAdapterView.setAdapter(animationAdapter);
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
	}

	@Override
	public void onScrollChanged(int firstVisiblePosition, int offsetY,
			boolean firstScroll, boolean dragging) {
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}
}

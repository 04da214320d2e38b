package com.calnoto.lib.base;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.calnoto.lib.view.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.calnoto.lib.view.refresh.base.PullToRefreshBase;

/**
 * A fragment whose list, wrapped in a pull-to-refresh view, shows the rows of its adapter fading
 * in. Loader id 0 loads the rows: first when the views are made, again on each pull.
 */
public abstract class BaseAdapterViewFragment<D, L, V extends AbsListView> extends BaseFragment
		implements LoaderManager.LoaderCallbacks<L>, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	protected PullToRefreshBase<V> mAdapterViewBase;
	protected AbsListView mAdapterView;
	protected BaseListAdapter<D> mAdapter;
	protected AlphaInAnimationAdapter animationAdapter;
	protected String lastRefreshDate;

	/**
	 * Finds mAdapterViewBase and mAdapterView in the view.
	 */
	protected abstract void initAdapterView(View view);

	/**
	 * Sets animationAdapter on mAdapterView.
	 */
	protected abstract void setAdapter();

	protected abstract BaseListAdapter<D> getAdapter();

	protected abstract void loadFinished(int action, L data);

	/**
	 * A view added above the rows, or null for none.
	 */
	protected View initHeaderChildView() {
		return null;
	}

	protected void initViews(View view) {
		initAdapterView(view);
		mAdapter = getAdapter();
		animationAdapter = new AlphaInAnimationAdapter(mAdapter);
		setAdapter();
		mAdapterViewBase.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase<?> refreshView) {
				BaseAdapterViewFragment.this.onRefresh();
			}
		});
		onRefresh();
	}

	public void onRefresh() {
		getLoaderManager().restartLoader(0, null, this);
	}

	@Override
	public void onLoadFinished(Loader<L> loader, L data) {
		loadFinished(loader.getId(), data);
		mAdapterViewBase.onRefreshComplete();
	}

	@Override
	public void onLoaderReset(Loader<L> loader) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}
}

package com.calnoto.lib.base;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calnoto.lib.R;
import com.calnoto.lib.util.ConstantUtil;
import com.calnoto.lib.view.refresh.PullToRefreshListView;
import com.calnoto.lib.view.refresh.base.PullToRefreshBase;

import java.util.List;

/**
 * A paged list in the PullToRefreshListView with id list. The list is set up once the subclass's
 * content exists; pulling down reloads page 0, and reaching the end loads the next page while
 * pages remain.
 */
public abstract class BaseListActivity<D, T> extends BaseLoadActivity<T> {
	protected PullToRefreshListView mAdapterViewBase;
	private BaseListAdapter<D> mListAdapter;
	private int pageIndex = 0;
	private int totalPages = 0;
	private boolean loading = false;

	protected abstract BaseListAdapter<D> getAdapter();

	/**
	 * Loads the page getPageIndex().
	 */
	protected abstract void getDatas();

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mAdapterViewBase = (PullToRefreshListView) findViewById(R.id.list);
		mListAdapter = getAdapter();
		ListView listView = mAdapterViewBase.getRefreshableView();
		listView.setAdapter(mListAdapter);
		mAdapterViewBase.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase<?> refreshView) {
				BaseListActivity.this.onRefresh();
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
						&& pageIndex + 1 < totalPages) {
					pageIndex++;
					loading = true;
					getDatas();
				}
			}
		});
		onRefresh();
	}

	public void onRefresh() {
		pageIndex = 0;
		loading = true;
		getDatas();
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	/**
	 * Pages needed for total items at ConstantUtil.PAGE_SIZE a page.
	 */
	public int getTotalPages(int total) {
		return (total + ConstantUtil.PAGE_SIZE - 1) / ConstantUtil.PAGE_SIZE;
	}

	/**
	 * Page 0 replaces the rows, later pages append; ends the refresh.
	 */
	public void setDatas(List<D> list) {
		if (pageIndex == 0) {
			mListAdapter.setDatas(list);
		} else {
			mListAdapter.addDatas(list);
		}
		loading = false;
		mAdapterViewBase.onRefreshComplete();
	}

	public List<D> getItems() {
		return mListAdapter.getDatas();
	}
}

/*
 * Shows the week's dishes from one unpaged load, with pull-to-refresh turned off. A failed load
 * shows a toast and closes the screen.
 */
package com.calnoto.mamafoodb.android.home;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.calnoto.lib.base.BaseListActivity;
import com.calnoto.lib.base.BaseListAdapter;
import com.calnoto.lib.base.PageName;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.util.ToastUtil;
import com.calnoto.lib.view.refresh.base.PullToRefreshBase;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.adapter.WeekDishListAdapter;
import com.calnoto.mamafoodb.entity.Dish;
import com.calnoto.mamafoodb.entity.WeekDishListResult;
import com.calnoto.mamafoodb.loader.WeekDishListLoader;
import com.calnoto.mamafoodb.util.UriUtil;

/** 
 * description 一周菜谱
 */
@PageName("一周菜谱")
public class WeekDishListActivity extends BaseListActivity<Dish, WeekDishListResult> {

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_week_dish_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle(R.string.title_week_dish_list);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after super.onPostCreate so that the pull mode is set on the base class's list
		// view.
		mAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	@Override
	protected BaseListAdapter<Dish> getAdapter() {
		return new WeekDishListAdapter(this);
	}

	@Override
	protected void getDatas() {
		// No bundle is passed, because onCreateLoader ignores its arguments and the request has no
		// page index.
		getSupportLoaderManager().restartLoader(0, null, this);
	}

	@Override
	protected void loadFinished(int id, WeekDishListResult result) {
		if(result!=null&&"R00000".equals(result.code)){
			// Zero total pages means no further page is requested, so the whole list comes from
			// this one response.
			setTotalPages(0);
			setDatas(result.data.dish_list);
		}else{
			ToastUtil.toast("对不起,出错了~");
			finish();
		}
	}

	@Override
	public Loader<WeekDishListResult> onCreateLoader(int action, Bundle bundle) {
		return new WeekDishListLoader(this, UriUtil.getWeekDishList(), BaseParams.getInstance().getBaseParams());
	}
}

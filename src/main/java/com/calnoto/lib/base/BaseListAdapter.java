package com.calnoto.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	private List<T> datas = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public List<T> getDatas() {
		return datas;
	}

	/**
	 * Replaces the rows; null empties the list.
	 */
	public void setDatas(List<T> list) {
		datas = new ArrayList<T>();
		addDatas(list);
	}

	public void addDatas(List<T> list) {
		if (list != null) {
			datas.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

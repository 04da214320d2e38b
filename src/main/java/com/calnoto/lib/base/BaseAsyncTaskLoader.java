package com.calnoto.lib.base;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.calnoto.lib.util.DataUtil;

import java.util.Map;

/**
 * Loads when first started; started again, it hands back its result, so a screen that comes back
 * keeps its rows. url, params and obj describe the request.
 */
public abstract class BaseAsyncTaskLoader<T> extends AsyncTaskLoader<T> {
	protected DataUtil mDataUtil = new DataUtil();
	protected String url;
	protected Map<String, String> params;
	protected Object obj;
	private T mData;

	public BaseAsyncTaskLoader(Context context) {
		super(context);
	}

	public BaseAsyncTaskLoader(Context context, String url, Map<String, String> params, Object obj) {
		super(context);
		this.url = url;
		this.params = params;
		this.obj = obj;
	}

	/**
	 * Keeps the result; one that comes while stopped waits for the next start.
	 */
	@Override
	public void deliverResult(T data) {
		mData = data;
		if (isStarted()) {
			super.deliverResult(data);
		}
	}

	@Override
	protected void onStartLoading() {
		if (mData != null) {
			deliverResult(mData);
		} else {
			forceLoad();
		}
	}
}

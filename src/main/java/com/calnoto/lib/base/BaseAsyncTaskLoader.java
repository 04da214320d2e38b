package com.calnoto.lib.base;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.calnoto.lib.util.DataUtil;

import java.util.Map;

/**
 * Loads when started; url, params and obj describe the request.
 */
public abstract class BaseAsyncTaskLoader<T> extends AsyncTaskLoader<T> {
	protected DataUtil mDataUtil = new DataUtil();
	protected String url;
	protected Map<String, String> params;
	protected Object obj;

	public BaseAsyncTaskLoader(Context context) {
		super(context);
	}

	public BaseAsyncTaskLoader(Context context, String url, Map<String, String> params, Object obj) {
		super(context);
		this.url = url;
		this.params = params;
		this.obj = obj;
	}

	@Override
	protected void onStartLoading() {
		forceLoad();
	}
}

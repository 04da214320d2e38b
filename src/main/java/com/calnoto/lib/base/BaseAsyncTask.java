package com.calnoto.lib.base;

import android.os.AsyncTask;

import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.lib.util.DataUtil;

import java.util.Map;

/**
 * Runs a request off the main thread and hands the result to the listener.
 */
public abstract class BaseAsyncTask<T> extends AsyncTask<String, Void, T> {
	protected DataUtil mDataUtil = new DataUtil();
	protected Map<String, String> params = BaseParams.getInstance().getBaseParams();
	private OnPostResultListener<T> listener;

	public BaseAsyncTask(OnPostResultListener<T> listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(T result) {
		if (listener != null) {
			listener.onPostResult(result);
		}
	}
}

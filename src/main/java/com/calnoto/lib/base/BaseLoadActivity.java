package com.calnoto.lib.base;

import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Hands each finished load to loadFinished with the loader's id.
 */
public abstract class BaseLoadActivity<T> extends BaseActivity implements LoaderManager.LoaderCallbacks<T> {

	protected abstract void loadFinished(int action, T data);

	@Override
	public void onLoadFinished(Loader<T> loader, T data) {
		loadFinished(loader.getId(), data);
	}

	@Override
	public void onLoaderReset(Loader<T> loader) {
	}
}

/*
 * A callback that is handed a single result of type T.
 */
package com.calnoto.lib.itf;

public interface OnPostResultListener<T> {
	void onPostResult(final T result);
}

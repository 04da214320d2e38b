/*
 * Umeng stand-in: the listener of the update check (see UmengUpdateAgent). Not the real SDK.
 */
package com.umeng.update;

public interface UmengUpdateListener {
	/**
	 * updateStatus 0: an update exists, described by updateInfo; 1: none.
	 */
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

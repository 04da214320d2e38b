/*
 * Umeng stand-in: the newer version that the update check found. Not the real SDK.
 */
package com.umeng.update;

public class UpdateResponse {
	public String version;
}

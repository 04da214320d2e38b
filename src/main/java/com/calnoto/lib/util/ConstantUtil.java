/*
 * Shared constants: string keys, a page size of 10, a list animation time and a success code
 * string. It also holds request codes 1 to 3 for taking a photo, picking a gallery image and
 * cropping.
 */
package com.calnoto.lib.util;

public class ConstantUtil {
	public static final String INFO = "info";
	public static final String REQUEST_CODE = "requestCode";
	public static final String ACTIVITY_NAME = "activityName";
	public static final String DATA = "data";
	public static final String ID = "id";
	public static final String PAGE_INDEX = "pageIndex";
	public static final int PAGE_SIZE = 10;
	public static final long LIST_ANIMATION_TIME = 10;
	public static final String SUCCESS_CODE = "R00000";

	public static final int TAKE_PHOTOS = 1; /* 拍照 */
	public static final int SELECT_PICS = 2; /* 选择系统图库图片 */
	public static final int CROP_PIC = 3; /* 剪切图片 */
}

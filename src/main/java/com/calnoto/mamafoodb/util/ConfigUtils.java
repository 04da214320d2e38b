/*
 * Static helpers that hand phone actions to other apps through intents (compose an SMS, open the
 * dialer), read the customer-service number from MobclickAgent online config, and check a mobile
 * number against a fixed prefix pattern. When an activity cannot be started, the exception is
 * caught and a toast is shown instead.
 */
package com.calnoto.mamafoodb.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calnoto.lib.util.ToastUtil;
import com.calnoto.lib.util.Tools;
import com.calnoto.mamafoodb.android.AppApplication;
import com.umeng.analytics.MobclickAgent;

public class ConfigUtils {

	/**
	 * 发送短信
	 */
	public static void sendSms(Context context, String agentMobile, String msg) {
		try {
			Uri uri = Uri.parse("smsto:" + agentMobile);
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", msg);
			// NEW_TASK lets a non-Activity context, such as the application, start the activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			ToastUtil.toast("发送短信失败");
		}
	}
	
	/**
	 * 获取后台存我们的客服电话
	 */
	public static String getCustomePhone(){
			return MobclickAgent.getConfigParams(AppApplication.getInstance(),"custom_phone");
	}
	
	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNumber(String mobileNums) {
		if(mobileNums != null) {
			// Eleven digits: a prefix of 13, 14, 17 or 18 plus any digit, or 15 plus any digit
			// except 4, then eight more digits; for example 15412345678 fails.
			String telRegex = "^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
			return mobileNums.matches(telRegex);
		} else {
			return false;
		}
	}
	
	/**
	 * 打开拨号界面
	 */
	public static void call(Context context,String telePhoneNum){
		// An empty number does nothing, with no toast.
		if (!Tools.isEmpty(telePhoneNum)) {
			try {
				Uri uri = Uri.parse("tel:" + telePhoneNum);
				if (uri != null) {
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.toast("该设备无法提供电话服务！");
			}
		}
	}

}

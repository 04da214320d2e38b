/*
 * Builds request URLs for the shop backend by appending a path and query string to a base made
 * from HTTP_HEAD and a host. Each public method is a plain string concatenation. Parameters are
 * appended in their string form with no encoding, so their values must already be valid in a
 * query. The host comes from the server.domain system property, falling back to SERVER_DOMAIN.
 */
package com.calnoto.mamafoodb.util;

import com.calnoto.lib.base.config.BaseParams;

public class UriUtil {
	public final static String HTTP_HEAD = "http://";
	public final static String DEBUG_SERVER_DOMAIN = "dev.shop.example";
	public final static String SERVER_DOMAIN = "203.0.113.10";
	/** 服务器地址，可由系统属性 server.domain 指定 */
	private static String getUriBase() {
		return UriUtil.HTTP_HEAD + System.getProperty("server.domain", SERVER_DOMAIN);
	}
	
	/** 自取点--周菜单列表 */
	public static String getWeekDishList() {
		return getUriBase() + "/biz/week_dish_list_shop?version=2.0";
	}

	/** 发送验证证码 */
	public static String getVcode(String phone) {
		return getUriBase() + "/biz/get_vcode?phone=" + phone;
	}

	/** 校验验证码  */
	public static String getCheckVcode(String mobile, String vcode) {
		// mobile is sent under the query name phone, the same name getVcode uses.
		return getUriBase() + "/biz/check_vcode?phone=" + mobile + "&vcode="
				+ vcode;
	}

	/** 首页  */
	public static String getHomePage() {
		return getUriBase() + "/biz/home_page?version=2.0";
	}

	/** 首页订单信息 */
	public static String getOrderInfo(int days, int meal_type) {
		return getUriBase()
				+ "/biz/order_detail?version=2.0&days=" + days 
				+ "&meal_type=" + meal_type;
	}

	/** 首页 更新用户信息  */
	public static String getUpdateUserInfo() {
		return getUriBase() + "/biz/user_info";
	}

	/** 首页 更新用户状态  */
	public static String getUpdateUserStatus(int status, int day) {
		return getUriBase() + "/biz/user_status?version=2.0&status=" + status + "&days="
				+ day;
	}

	/** 首页 商家运营状况  */
	public static String getBusinessCount() {
		return getUriBase() + "/biz/business_count";
	}

	/** 首页 店内评论 读取评论列表  */
	public static String getEvaluationList(int c, int p) {
		return getUriBase() + "/biz/get_evaluation_list?c="
				+ c + "&p=" + p;
	}


	/** 首页 店内评论 提交回复  */
	public static String getSubmitReply() {
		return getUriBase()+ "/biz/reply_comment";
	}

	/** 外卖派送外送 读取订单列表  */
	public static String getOrderList(int c, int p, int days, int meal_type,int delivery_status) {
		// Unlike the fixed version=2.0 elsewhere, version here comes from BaseParams at call time.
		return getUriBase() + "/biz/shop_order_list?c=" + c + "&p=" + p
				+ "&days=" + days + "&meal_type=" + meal_type + "&delivery_status=" + delivery_status + "&version=" + BaseParams.getInstance().getAppVersion();
	}
	
	/** 外卖派送外送 自送确认送餐  */
	public static String getConfirmGive(int id) {
		return getUriBase() + "/biz/confirm_give?id=" + id;
	}
	
	/** 外卖派送外送 修改状态为配送中  */
	public static String getGotoDistribution(int id, int deli_type) {
		// deli_type is sent under the query name distribution.
		return getUriBase() + "/biz/goto_distribution?id=" + id
				+ "&distribution=" + deli_type;
	}
	
	/** 外卖派送一键发送第三方送餐  */
	public static String getAllSendThirdParty(int days, int meal_type) {
		return getUriBase() + "/biz/send_all_by_third_party?days=" + days + "&meal_type=" + meal_type;
	}
	

}

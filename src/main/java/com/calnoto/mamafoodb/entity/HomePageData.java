package com.calnoto.mamafoodb.entity;

/**
 * today_in_week and tomorrow_in_week keep their defaults when the reply omits those fields. The
 * is_open flags use 1 for open and 0 for closed.
 */
public class HomePageData {
    /**
     * 服务器时间
     */
    public String server_time;

    /**
     * 服务器当天日期 周一
     */
    public String server_week;

    /**
     * 是否营业 1：营业，0：不营业
     */
    public int is_open;


    /**
     * 今日营业午餐数量
     */
    public int today_lunch;

    /**
     * 今日营业晚餐数量
     */
    public int today_dinner;

    /**
     * 今日的周天
     */
    public String today_in_week = "今日";

    /**
     * 明日的周天
     */
    public String tomorrow_in_week = "明日";

    /**
     * 是否明日是营业日 1：营业，0：不营业
     */
    public int is_open_tomorrow;

    /**
     * 明日的周天 周二
     */
    public String tomorrow_week;

    /**
     * 营业午餐数量
     */
    public int tomorrow_lunch;

    /**
     * 营业晚餐数量
     */
    public int tomorrow_dinner;

    /**
     * 商家一共营业天数
     */
    public int business_days;

    /**
     * 用户留言
     */
    public int comment_num;
}

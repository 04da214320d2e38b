/*
 * Time helpers built on Calendar and SimpleDateFormat. Two checks compare the current time with a
 * cutoff given in half-hour steps. jsTime turns a STANDARD_FORMAT timestamp into a localized
 * relative label such as yesterday or hours ago. parseDate parses with a pattern chosen by the
 * caller. Both parsing methods catch ParseException, returning an empty string or null.
 */
package com.calnoto.mamafoodb.util;

import com.calnoto.lib.util.UIUtils;
import com.calnoto.mamafoodb.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	public static final String STANDARD_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 如果当前时间晚于上午的截止时间，返回true
	 * @param stop_time_am 截止时间，以半小时为单位
	 */
	public static boolean isAfterMorning(int stop_time_am) {
		Calendar nowDate = Calendar.getInstance();
		Calendar morningDate = Calendar.getInstance();
		
		// Half-hour index to clock time: 17 gives hour 8 and, being odd, minute 30, so 08:30.
		// Seconds and milliseconds keep their current values.
		morningDate.set(Calendar.HOUR_OF_DAY, stop_time_am / 2);
		morningDate.set(Calendar.MINUTE, stop_time_am % 2 == 0 ? 0 : 30);
		return nowDate.after(morningDate);
	}
	/**
	 * 如果当前时间晚于下午的截止时间，返回true
	 * @param stop_time_pm 截止时间，以半小时为单位
	 */
	public static boolean isAfterAfternoon(int stop_time_pm) {
		Calendar nowDate = Calendar.getInstance();
		Calendar afternoonDate = Calendar.getInstance();
		
		afternoonDate.set(Calendar.HOUR_OF_DAY, stop_time_pm / 2);
		afternoonDate.set(Calendar.MINUTE, stop_time_pm % 2 == 0 ? 0 : 30);
		return nowDate.after(afternoonDate);
	}
	
	/**
	 * 相对时间，解析失败返回空字符串
	 */
	public static String jsTime(String strTime) {
		// 指定格式化格式
		SimpleDateFormat sd = new SimpleDateFormat(STANDARD_FORMAT, Locale.CHINESE);

		Date endTime = new Date(System.currentTimeMillis());
		long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数 86400000
		long nh = 1000 * 60 * 60;// 一小时的毫秒数 3600000
		long nm = 1000 * 60;// 一分钟的毫秒数 60000
		try {
			// 获得两个时间的毫秒时间差异
			Date startTime = sd.parse(strTime);
			long diff = endTime.getTime() - startTime.getTime();
			long day = diff / nd;// 计算差多少天
			long hour = diff % nd / nh;// 计算差多少小时
			long min = diff % nd % nh / nm;// 计算差多少分钟
			// Whole days decide first: exactly 1 day gives yesterday, and 2 or more give N days
			// ago.
			if (day > 0 && day < 2) {
				strTime = UIUtils.getString(R.string.zuotian);
			} else if (day > 1) {
				strTime = day + UIUtils.getString(R.string.tianqian);
			} else if (hour > 10 && startTime.getDate() != endTime.getDate()) {
				strTime = UIUtils.getString(R.string.zuotian);
			} else if (hour > 0) {
				strTime = hour + UIUtils.getString(R.string.xiaosq);
			} else if (min > 0) {
				strTime = min + UIUtils.getString(R.string.fenzq);
			} else {
				strTime = UIUtils.getString(R.string.gangg);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			strTime = "";
		}
		return strTime;
	}

	public static Date parseDate(String expire_date, String formatString) {
		Date date = null;
		try {
			date = new SimpleDateFormat(formatString, Locale.CHINESE).parse(expire_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

}

/*
 * Static helpers that format, parse and compare java.util.Date values, by default in the pattern
 * "yyyy-MM-dd HH:mm:ss", and in "yyyy-MM-dd" for date-only values. Differences and day, hour or
 * minute additions work on raw milliseconds, while month and year additions go through Calendar.
 * getDisplayDate builds a short label: a time of day for today, a word for the previous two days,
 * and otherwise the date part of the input.
 */
package com.brinevo.abase.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    /**
     * 返回默认的日期样式yyyy-MM-dd HH:mm:ss的字符串
     */
    public static String parse(Date date) {
        return parse(date, null);
    }
    
    /**
     * 按照样式返回字符串
     */
    public static String parse(Date date, String format) {
        // A null date gives "" instead of throwing.
        String s = "";
        if (date == null) {
        }
        else {
            SimpleDateFormat d;
            // A null or empty format falls back to the full date-time pattern.
            if (StringUtil.isEmpty(format)) {
                d = new SimpleDateFormat(DATE_TIME_FORMAT);
            }
            else {
                d = new SimpleDateFormat(format);
            }
            s = d.format(date);
        }
        return s;
    }
    
    /**
     * 将字符串转化为Date
     */
    public static Date parse(String date) {
        if (StringUtil.isEmpty(date)) {
            return null;
        }
        else {
            SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
            // The pattern is chosen by length: a ten-character string is parsed as a date only,
            // and any other length as date and time.
            if (date.length() == DATE_FORMAT.length()) {
                format = new SimpleDateFormat(DATE_FORMAT);
            }
            Date d = null;
            try {
                d = format.parse(date);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return d;
        }
    }
    
    /**
     * 判断是否在同一天
     */
    public static boolean sameDay(Date date1, Date date2) {
        // Compares formatted day strings in the default time zone. Two null dates both format to
        // "" and so count as the same day.
        String s1 = parse(date1, DATE_FORMAT);
        String s2 = parse(date2, DATE_FORMAT);
        return s1.equals(s2);
    }
    
    
    /**
     * 返回天数差
     */
    public static int diffDay(Date date1, Date date2) {
        // Whole 24-hour blocks, truncated toward zero: 47 hours gives 1 and -47 hours gives -1.
        // The sign follows date1 minus date2, and the diff methods below work the same way with
        // smaller units.
        return (int) ((date1.getTime() - date2.getTime()) / (24 * 3600 * 1000));
    }
    
    /**
     * 返回小时数差
     */
    public static int diffHour(Date date1, Date date2) {
        return (int) ((date1.getTime() - date2.getTime()) / (3600 * 1000));
    }
    
    /**
     * 返回分钟数差
     */
    public static int diffMinute(Date date1, Date date2) {
        return (int) ((date1.getTime() - date2.getTime()) / (60 * 1000));
    }
    
    /**
     * 返回秒数差
     */
    public static int diffSec(Date date1, Date date2) {
        return (int) ((date1.getTime() - date2.getTime()) / (1000));
    }
    
    /**
     * 返回转化成毫秒的日期
     */
    public static long getMillis(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.getTimeInMillis();
    }
    
    /**
     * 增加天数
     * 
     * @param date 当前日期
     * @param day 要增加的天数
     * @return 增加了天数以后的日期
     */
    public static Date addDate(Date date, int day) {
        
        Calendar c = Calendar.getInstance();
        // The long cast keeps the product from overflowing int; 30 days is already 2,592,000,000
        // ms. Steps are fixed 24-hour blocks, so across a daylight-saving change the wall-clock
        // time moves by an hour.
        c.setTimeInMillis(getMillis(date) + ((long) day * 24 * 3600 * 1000));
        return c.getTime();
    }
    
    /**
     * 增加月数
     * 
     * @param date 当前日期
     * @param month 要增加的月数
     * @return 增加了月数以后的日期
     */
    public static Date addMonth(Date date, int month) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getMillis(date));
        // Calendar.add clamps the day of month, so adding a month to a 31st lands on the last day
        // of a shorter month.
        c.add(Calendar.MONTH, month);
        return c.getTime();
    }
    
    /**
     * 增加年数
     * 
     * @param date 当前日期
     * @param year 要增加的年数
     * @return 增加了年数以后的日期
     */
    public static Date addYear(Date date, int year) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getMillis(date));
        c.add(Calendar.YEAR, year);
        return c.getTime();
    }
    
    /**
     * 增加小时数
     * 
     * @param date 当前日期
     * @param min 要增加的小时数
     * @return 增加了小时数以后的日期
     */
    public static Date addHour(Date date, int min) {
        
        Calendar c = Calendar.getInstance();
        // Despite its name, min counts hours here and is multiplied by 3,600,000 ms.
        c.setTimeInMillis(getMillis(date) + ((long) min * 60 * 1000 * 60));
        return c.getTime();
    }
    
    /**
     * 增加分钟数
     * 
     * @param date 当前日期
     * @param min 要增加的分钟数
     * @return 增加了分钟数以后的日期
     */
    public static Date addMinute(Date date, int min) {
        
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getMillis(date) + ((long) min * 60 * 1000));
        return c.getTime();
    }
    
    @SuppressWarnings("deprecation")
    
    public static String getDisplayDate(String sDate) {
        // Empty input gives "", and input that cannot be parsed is returned unchanged.
        if (StringUtil.isEmpty(sDate)) {
            return "";
        }
        
        Date date = parse(sDate);
        if (date == null) {
            return sDate;
        }
        Date newDate = new Date();
        
        int hour = date.getHours();
        int minute = date.getMinutes();
        
        if (DateUtil.sameDay(date, newDate)) {
            StringBuilder sb = new StringBuilder();
            // Uses a 12-hour form: 15:05 becomes "下午 3:05", 12:10 stays "下午 12:10", 9:07 becomes
            // "上午 9:07" and 0:30 becomes "上午 0:30".
            if (hour >= 12) {
                sb.append("下午");
                if (hour > 12) {
                    hour = hour - 12;
                }
            }
            else {
                sb.append("上午");
            }
            sb.append(" ").append(hour).append(":").append(minute < 10 ? "0" + minute : minute);
            
            return sb.toString();
        }
        else {
            // Shifting the date forward one day tests for yesterday, and a second shift tests for
            // the day before.
            date = DateUtil.addDate(date, 1);
            if (DateUtil.sameDay(date, newDate)) {
                return "昨天";
            }
            if (DateUtil.sameDay(DateUtil.addDate(date, 1), newDate)) {
                return "前天";
            }
            // Returns the first ten characters, which hold the date part of the input.
            return sDate.substring(0, 10);
        }
        
    }
    
    public static int getYear(Date date) {
        // Date.getYear counts from 1900 and getMonth from 0, hence the offsets.
        return date.getYear() + 1900;
    }
    
    public static int getMonth(Date date) {
        return date.getMonth() + 1;
    }
    
    public static int getDay(Date date) {
        // A null date formats to "", which makes Integer.valueOf throw NumberFormatException.
        String d = DateUtil.parse(date, "d");
        return Integer.valueOf(d);
    }
    
    public static int getHour(Date date) {
        String d = DateUtil.parse(date, "HH");
        return Integer.valueOf(d);
    }
    
    public static int getMin(Date date) {
        String d = DateUtil.parse(date, "mm");
        return Integer.valueOf(d);
    }
    
    public static int getSec(Date date) {
        String d = DateUtil.parse(date, "ss");
        return Integer.valueOf(d);
    }
    
    /**
     * 根据日期取得星期几
     */
    public static String getWeek(String date) {
        Date d = DateUtil.parse(date);
        if (d == null) {
            return "";
        }
        return getWeek(d);
    }
    
    public static String getWeek(Date date) {
        String[] weekOfDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes the array starting
        // at 周日. A null date uses the current day.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }
    
    public static void main(String[] args) {
        Date d = new Date();
        System.out.println("y:" + getYear(d));
        System.out.println("m:" + getMonth(d));
        System.out.println("d:" + getDay(d));
    }
}

/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings and epoch milliseconds into relative Chinese labels,
 * duration texts and clock strings, and tests times against the current moment. Each parsing
 * method builds its own SimpleDateFormat, so no state is shared between calls. Each one catches
 * ParseException itself and falls back to a value: the raw string, "", false or -1. The
 * string-based span and future checks parse first and then hand the milliseconds to the long
 * overloads, which do the arithmetic. The built-in formats and calendars use the device's default
 * time zone and locale.
 */
package com.jalberia.eyb.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     * These spans are in seconds, not milliseconds, and a month is taken as 30 days.
     */
    private static final long ONE_MINUTE = 60;
    private static final long ONE_HOUR = 3600;
    private static final long ONE_DAY = 86400;
    private static final long ONE_WEEK = 604800;
    private static final long ONE_MONTH = 2592000;

    /**
     * 将时间字符串换成美化格式
     */
    public static String timeFormat(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        // This is the age of timeStr in whole seconds; a time in the future gives a negative value
        // and so lands in the "刚刚" branch.
        long delta;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date timeDate = null;
        try {
            timeDate = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date curDate = new Date();
        long curTimeStr = curDate.getTime();
        // Unparsable input is shown as it came, rather than as an empty string.
        if (timeDate == null) {
            return timeStr;
        }
        long timeStamp = timeDate.getTime();
        delta = (curTimeStr - timeStamp) / 1000;
        if (delta < 1 * ONE_MINUTE) {
            return "刚刚";
        } else if (delta < 60 * ONE_MINUTE) {
            // Since delta is below an hour here, the modulo changes nothing: 150 s gives 2
            // minutes.
            long minutes = delta % ONE_HOUR / ONE_MINUTE;
            return minutes + "分钟前";
        } else if (delta < 24 * ONE_HOUR) {
            long hours = delta % ONE_DAY / ONE_HOUR;
            return hours + "小时前";
        } else if (delta < 7 * ONE_DAY) {
            long days = delta / ONE_DAY;
            return days + "天前";
        } else if (delta > 365 * ONE_DAY) {
            String str = timeStr.substring(2, 10);
            return str;
        } else if (timeStr.length() > 10) {
            return timeStr.substring(5, 10);
        } else {
            return timeStr;
        }
    }


    /**
     * 将本地通知时间转换成显示格式：一分钟内显示刚刚，今天显示时分，昨天显示昨日加时分，其余显示月日时分
     */
    public static String noticeTimeFormat(long timeStamp) throws ParseException {
        // This gives minute-precision text from which fixed positions are cut: 11..16 is "HH:mm"
        // and 5..16 is "MM-dd HH:mm", which relies on a four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(timeStamp);
        Date curDate = new Date();
        long curTimeStr = curDate.getTime();
        long delta = (curTimeStr - timeStamp) / 1000;//单位秒
        // A future timestamp gives a negative delta and shows "刚刚".
        if (delta < 1 * ONE_MINUTE) {
            return "刚刚";
        } else if (isToday(timeStamp)) {
            return time.substring(11, 16);
        } else if (isYesterday(timeStamp)) {
            return "昨日 " + time.substring(11, 16);
        } else {
            return time.substring(5, 16);
        }

    }

    /**
     * 判断给定时间是否是今天
     */
    public static boolean isToday(long time) throws ParseException {
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        // Today means the same year and day of year in the default time zone, not within the last
        // 24 hours.
        return (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) &&
                (cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0);
    }

    /**
     * 判断是否是昨天
     */
    public static boolean isYesterday(long time) throws ParseException {
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        // Rolling back one day before comparing lets 1 January match 31 December of the previous
        // year, because the year is read from the rolled calendar.
        pre.add(Calendar.DAY_OF_YEAR, -1);
        return (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) &&
                (cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0);
    }

    /**
     * 格式化时间1
     *
     * @param timeStr 时间字符串
     */
    public static String timeSpanFormat(String timeStr) {
        // Only null is checked here; an empty or unparsable string returns "" through the parse
        // failure below.
        if (timeStr == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date timeDate = null;
        try {
            timeDate = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date curDate = new Date();
        long curTimeStr = curDate.getTime();
        if (timeDate == null) {
            return "";
        }
        long timeStamp = timeDate.getTime();
        // These are the seconds since timeStr; the long overload drops the sign, so past and
        // future times give the same text.
        long deltaTime = (curTimeStr - timeStamp) / 1000;
        return timeSpanFormat(deltaTime);
    }

    /**
     * 格式化时间2
     * 时间字符串
     */
    public static String timeSpanFormat(String timeStr, long span) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date timeDate = null;
        try {
            timeDate = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date curDate = new Date();
        long curTimeStr = curDate.getTime();
        if (timeDate == null) {
            return "";
        }
        // span is in milliseconds and is added to the parsed time, so the result is the seconds
        // left until that deadline; for example, a start one hour ago with a two-hour span leaves
        // 3600 s, which prints as "1小时".
        long timeStamp = timeDate.getTime() + span;
        long deltaTime = (timeStamp - curTimeStr) / 1000;
        return timeSpanFormat(deltaTime);
    }

    /**
     * 格式化时间3
     * 剩余时间，以秒为单位
     */
    public static String timeSpanFormat(long timeSpan) {

        //天数
        timeSpan = Math.abs(timeSpan);
        // The parts are taken off in turn and leftover seconds are discarded: 90061 s gives 1 day,
        // 1 hour and 1 minute, printed as "1天1小时" because minutes show only when there are no
        // days; 3720 s gives "1小时2分钟", and anything under a minute gives "".
        int day = (int) (timeSpan / (60 * 60 * 24));
        int hour = (int) ((timeSpan - day * (60 * 60 * 24L)) / 3600);
        int min = (int) ((timeSpan - day * (60 * 60 * 24L) - hour * 60 * 60) / 60);

        // 有天数时不显示分钟
        String str = ((day == 0) ? "" : (day + "天")) + ((hour == 0) ? "" : (hour + "小时"))
                + ((day == 0) ? ((min == 0) ? "" : (min + "分钟")) : "");
        return str;
    }

    /**
     * 判断给定时间是不是在当前之后
     */
    public static boolean isFutureTime(@NonNull String givenDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date timeDate = null;
        try {
            timeDate = sdf.parse(givenDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse answers false; the pattern passed on makes the current time be cut to
        // whole seconds before the comparison.
        return timeDate != null && isFutureTime(timeDate.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 判断给定时间是不是在当前之后
     */
    public static boolean isFutureTime(@NonNull String givenDate, @Nullable String dateFormat) {
        // A null or empty pattern falls back to the full seconds pattern.
        if (TextUtils.isEmpty(dateFormat)) {
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date timeDate = null;
        try {
            timeDate = sdf.parse(givenDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeDate != null && isFutureTime(timeDate.getTime(), dateFormat);
    }

    /**
     * 判断给定时间(单位毫秒)是不是在当前之后
     */
    public static boolean isFutureTime(long givenTimeMills, @NonNull String dateFormat) {
        //当前时间按给出的格式截断后再比较
        boolean result = false;
        // Formatting now and parsing it back cuts it to the pattern's precision: with "yyyy-MM-dd"
        // the comparison is against today's midnight, so any time later today counts as future; an
        // equal time is not future, and a parse failure gives false.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date curTime = new Date(System.currentTimeMillis());
        try {
            Date curTimeMills = sdf.parse(sdf.format(curTime));
            result = givenTimeMills > curTimeMills.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 判断从给定时间算起,给定某个时间（单位为ms）之后的时间是不是在当前时间之后
     */
    public static boolean isFutureTime(String givenTimeStr, long addTime, @NonNull String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date timeDate = null;
        try {
            timeDate = sdf.parse(givenTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // addTime is in milliseconds and is added before the comparison.
        return timeDate != null && isFutureTime(timeDate.getTime() + addTime, dateFormat);
    }

    /**
     * 计算给定的一个时间与当前时间之间的时间差
     *
     * @param givenTime  表示一个给定的时间的字符串
     * @param dateFormat 根据这个进行格式化,有可能给的是空,给个默认的格式
     * @return 时间差的绝对值(单位: 毫秒)，解析失败返回-1
     */
    public static long calTimeDiff(@NonNull String givenTime, @Nullable String dateFormat) {
        if (TextUtils.isEmpty(dateFormat)) {
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date timeDate = null;
        Date curTime = new Date(System.currentTimeMillis());
        try {
            // 这个异常直接捕获，直接返回-1
            timeDate = sdf.parse(givenTime);
            // The current time is cut to the pattern's precision in the same way as in
            // isFutureTime, so the difference is measured at that precision.
            Date curTimeMills = sdf.parse(sdf.format(curTime));
            return Math.abs(curTimeMills.getTime() - timeDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 将某种格式的时间字符串转换成毫秒值
     *
     * @param formatTime 特定格式的时间字符串
     * @param format     使用DateFormat对象格式化
     * @return 毫秒值，解析失败返回-1
     */
    public static long string2Mills(String formatTime, DateFormat format) {
        // The value stays -1 when parsing fails; the caller's DateFormat decides the pattern and
        // time zone.
        long mills = -1;
        try {
            Date date = format.parse(formatTime);
            mills = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mills;
    }

    /**
     * 将时间转换为时分秒格式
     */
    public static String s2HMS(int totalSeconds) {
        // For example, 3725 s gives "01:02:05"; below an hour the hour part stays null and is left
        // out, so 125 s gives "02:05"; hours of 100 or more print without padding.
        int hour = totalSeconds / 3600;
        int min = (totalSeconds % 3600) / 60;
        int second = totalSeconds % 60;

        String hourStr = null;
        if (hour > 0) {
            hourStr = String.valueOf(hour);
            if (hour < 10) {
                hourStr = "0" + hourStr;
            }
        }

        String minStr = String.valueOf(min);
        if (min < 10) {
            minStr = "0" + minStr;
        }

        String secondStr = String.valueOf(second);
        if (second < 10) {
            secondStr = "0" + secondStr;
        }

        String str = TextUtils.isEmpty(hourStr) ? "" : hourStr + ":";
        // Minutes and seconds are never empty, so only the hour part can be skipped.
        str += TextUtils.isEmpty(minStr) ? "" : minStr + ":";
        str += TextUtils.isEmpty(secondStr) ? "" : secondStr;

        return str;
    }

}

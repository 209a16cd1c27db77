/*
 * Formats, parses and compares dates and times for display, mostly as Chinese labels such as
 * relative ages ("3分钟前"), countdowns and weekday names. Some methods reuse one SimpleDateFormat
 * per thread and set its pattern before each use; others build a fresh SimpleDateFormat on every
 * call. Calendar, Time and SimpleDateFormat all run in the device's default time zone. The
 * relative-time helpers subtract a parsed or given instant from the current clock and choose a
 * label by threshold, sometimes handing off to isYesterday, formatHourMinute or formatTimestamp.
 * Most parse failures are logged or printed and become a null, empty, "--", -1 or unchanged result
 * instead of an exception.
 */
package com.evvovik.android.stock.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期和时间的处理
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
    /**
     * Pattern constants for the format and parse methods. getElapsedMillis expects MINUTE_FORMAT,
     * and getRemainingTime, getRemainingMillis and the convert methods expect
     * FULL_DATETIME_FORMAT.
     */
    public static final String FULL_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String CHINESE_DATETIME_FORMAT = "yyyy年MM月dd日 HH:mm:ss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DOT_DATE_FORMAT = "yyyy.MM.dd";
    public static final String YEAR_FORMAT = "yyyy";
    public static final String DOT_MONTH_DAY_FORMAT = "MM.dd";
    public static final String MONTH_DAY_FORMAT = "MM-dd";
    public static final String TIME_FORMAT = "HH:mm";
    public static final String HOUR_FORMAT = "HH";
    public static final String HOUR_MINUTE_COMPACT_FORMAT = "HHmm";
    public static final String COMPACT_DATE_FORMAT = "yyyyMMdd";
    public static final String SLASH_DATE_FORMAT = "yyyy/MM/dd";
    public static final String DOT_MONTH_DAY_TIME_FORMAT = "MM.dd HH:mm";
    public static final String MONTH_DAY_TIME_FORMAT = "MM-dd HH:mm";
    public static final String MONTH_DAY_TIME_SECOND_FORMAT = "MM-dd HH:mm:ss";
    public static final String TIME_SECOND_FORMAT = "HH:mm:ss";

    /**
     * formatDuration and formatMinutesSeconds share this buffer; both are synchronized on the class.
     * Each call clears it before appending, and only the returned String should be kept.
     */
    private static StringBuffer cachedBuffer = null;

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance. applyPattern
     * changes that instance for every later call on the same thread, so each user sets the pattern
     * immediately before it parses or formats.
     */
    private static ThreadLocal<SimpleDateFormat> threadFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat();
        }
    };

    /**
     * 将毫秒时间戳转换为指定日期
     */
    public static Date formatAndParse(long timestamp, String format) {
        // Formatting and then parsing with one pattern drops every field the pattern lacks. With
        // DATE_FORMAT any timestamp becomes local midnight of its day, and with MINUTE_FORMAT
        // seconds and millis become zero.
        threadFormat.get().applyPattern(format);
        String dateStr = threadFormat.get().format(new Date(timestamp));
        Date date = null;
        try {
            date = threadFormat.get().parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when the round trip fails to parse; the stack trace is printed, not rethrown.
        return date;
    }

    /**
     * 解析日期字符串
     */
    public static Date parseWithPattern(String date, String format) {
        threadFormat.get().applyPattern(format);
        Date target = null;
        try {
            target = threadFormat.get().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when the text does not match the pattern.
        return target;
    }

    /**
     * 判断时间是否在时间段内
     *
     * @param beginTimeStr
     * @param endTimeStr
     */
    public static boolean isNowInTimeRange(String beginTimeStr, String endTimeStr) {
        // Both arguments need an hour and a minute part split by ':'. "22" with no colon throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String[] begin = beginTimeStr.split(":");
        String[] end = endTimeStr.split(":");
        int beginHour = Integer.parseInt(begin[0]);
        int beginMin = Integer.parseInt(begin[1]);
        int endHour = Integer.parseInt(end[0]);
        int endMin = Integer.parseInt(end[1]);
        long currentTime = System.currentTimeMillis();
        Time mNow = new Time();
        mNow.set(currentTime);
        // Begin and end start as copies of now with only hour and minute replaced, so all three
        // share today's date and now's seconds, and the comparisons reduce to time of day.
        Time mBegin = new Time();
        mBegin.set(currentTime);
        mBegin.hour = beginHour;
        mBegin.minute = beginMin;
        Time mEnd = new Time();
        mEnd.set(currentTime);
        mEnd.hour = endHour;
        mEnd.minute = endMin;
        // Begin before end is an ordinary same-day range, inclusive at both ends: 09:30–15:00
        // gives true at 11:00 and false at 15:01.
        if (mBegin.before(mEnd)) {
            if (!mNow.before(mBegin) && !mNow.after(mEnd)) {
                return true;
            }
        } else {// 如是 22:00与6:00的区间
            // Otherwise the range wraps past midnight; equal begin and end also land here. This
            // first test moves begin back a day, so for 22:00–06:00 at 05:00 the window is
            // yesterday 22:00 to today 06:00 and it matches.
            mBegin.set(mBegin.toMillis(true) - 60 * 60 * 24 * 1000);
            if (!mNow.before(mBegin) && !mNow.after(mEnd)) {
                return true;
            }
            // Restores today's begin and accepts anything from it on. At 23:00 the first test
            // failed because now is after 06:00, but 23:00 is not before 22:00, so the result is
            // true.
            mBegin.set(mBegin.toMillis(true) + 60 * 60 * 24 * 1000);
            if (!mNow.before(mBegin)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断时间是否在时间段内
     *
     * @param beginTimeStr
     * @param endTimeStr
     */
    public static String getRangeStatus(String beginTimeStr, String endTimeStr) {
        // Now becomes a zero-padded "HH:mm" string that is split back into numbers, so only hour
        // and minute count.
        SimpleDateFormat sFormat = new SimpleDateFormat(TIME_FORMAT);
        String mNow = sFormat.format(new Date(
                System.currentTimeMillis()));
        String[] begin = beginTimeStr.split(":");
        String[] end = endTimeStr.split(":");
        int beginHour = Integer.parseInt(begin[0]);
        int beginMin = Integer.parseInt(begin[1]);
        int endHour = Integer.parseInt(end[0]);
        int endMin = Integer.parseInt(end[1]);

        String[] now = mNow.split(":");
        int nowHour = Integer.parseInt(now[0]);
        int nowMin = Integer.parseInt(now[1]);

        // 判断当前时间是否在外围内：
        if (beginHour <= nowHour && nowHour <= endHour) {
            // Inside the hour window only the boundary hours need a minute check. For 09:30–15:00,
            // 09:10 fails on beginMin, 15:20 fails on endMin, and 12:59 gives 在外围内.
            if ((beginHour == nowHour && beginMin > nowMin)) {
                // 说明在外围外
                return "在外围外";
            } else if (nowHour == endHour && endMin < nowMin) {
                // 说明在外围外
                return "在外围外";
            }
            return "在外围内";
        }
        // Reached when the hour is outside begin..end. The hours are compared directly, so a range
        // such as 22:00–06:00 matches no hour and always ends here.
        return "在外围外";
    }

    /**
     * 指定时间是否为当天
     *
     * @return 当天则返回true，否则返回false
     */
    public static boolean isToday(String day, String fromFormat) {
        // Both sides are yyyy-MM-dd strings. Empty day gives "", which never matches. If day fails
        // to parse, reformat returns it unchanged.
        String today = getTodayDate();
        return today.equals(reformat(day, fromFormat, DATE_FORMAT));
    }

    /**
     * 判断是否为前一天
     */
    public static boolean isPreviousDay(long day1, long day2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day1);
        // The day before day1, year included, so Dec 31 is the day before Jan 1.
        calendar.add(Calendar.DATE, -1);
        int dayOfYear1 = calendar.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(day2);
        int dayOfYear2 = calendar.get(Calendar.DAY_OF_YEAR);
        // Day-of-year and year must both match, so day2 counts whatever its hour, as long as it
        // falls on that local date.
        return dayOfYear1 == dayOfYear2 && year1 == calendar.get(Calendar.YEAR);
    }

    /**
     * 判断是否为同一年
     *
     * @param d1
     * @param d2
     */
    public static boolean isSameYear(Date d1, Date d2) {
        // Only the YEAR field in the default time zone is compared, so the last second of one year
        // and the first second of the next differ.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d1);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTime(d2);
        int year2 = calendar.get(Calendar.YEAR);
        return year1 == year2;
    }

    /**
     * 指定时间是否为昨天
     *
     * @return 昨天则返回true，否则返回false
     */
    public static boolean isYesterday(long day1, long day2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day1);
        // Like isPreviousDay, this compares with the day before day1, year included.
        calendar.add(Calendar.DATE, -1);
        int dayOfYear1 = calendar.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(day2);
        int dayOfYear2 = calendar.get(Calendar.DAY_OF_YEAR);
        // formatRelativeTimestamp calls this as isYesterday(now, t) to test whether t falls on the
        // calendar day before today.
        return dayOfYear1 == dayOfYear2 && year1 == calendar.get(Calendar.YEAR);
    }

    // 获取当前时间，可以指定格式
    public static String formatNow(String dateFormat) {
        Date curTime = new Date(System.currentTimeMillis());
        String time = "";
        // Unlike formatNowWith, a bad pattern is caught here: applyPattern throws, the message
        // goes to DebugLog.debug, and "" is returned.
        try {
            threadFormat.get().applyPattern(dateFormat);
            time = threadFormat.get().format(curTime);
        } catch (Exception e) {
            DebugLog.debug(DateUtils.class.getName(), e.getMessage());
        }

        return time;
    }

    /**
     * 重新格式化
     *
     * @param str
     * @param oldPattern
     * @param newPattern
     */
    public static String reformatDateSafely(String str, String oldPattern,
                                            String newPattern) {
        String newDateStr = "";
        // Null or empty input returns "". Any other input returns the reformatted text, or the
        // input itself when anything fails.
        if (!TextUtils.isEmpty(str)) {
            try {
                threadFormat.get().applyPattern(oldPattern);
                Date date = null;
                try {
                    // A parse failure leaves date null. Formatting null then throws, and the outer
                    // catch returns str unchanged.
                    date = threadFormat.get().parse(str);
                } catch (ParseException e) {
                    DebugLog.debug(DateUtils.class.getName(), e.getMessage());
                }
                // For example, "09:05" read with TIME_FORMAT and written with HOUR_FORMAT gives
                // "09".
                threadFormat.get().applyPattern(newPattern);
                newDateStr = threadFormat.get().format(date);
            } catch (Exception e) {
                DebugLog.debug(DateUtils.class.getName(), e.getMessage());
                newDateStr = str;
            }

            return newDateStr;
        }

        return newDateStr;
    }

    /**
     * 判断两个毫秒时间戳是否为同一天
     */
    public static boolean isSameDay(long day1, long day2) {
        // Days are local wall-clock dates, not 24-hour distances: 23:59 and 00:01 the next morning
        // are different days although only two minutes apart.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day1);
        // The year is compared too, so the same calendar day in two different years is not the
        // same day.
        int firstDay = calendar.get(Calendar.DAY_OF_YEAR);
        int firstYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(day2);
        int secondDay = calendar.get(Calendar.DAY_OF_YEAR);
        if (firstDay == secondDay && firstYear == calendar.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 时间格式化为日期显示：同一年显示月-日 时:分，否则按指定格式
     */
    public static String formatDateSmart(String dateStr,
                                         String fromPattern, String toPattern) {
        // Null or empty input returns "". A string that fails to parse with fromPattern also gives
        // "", because date keeps its initial value.
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        String date = "";
        try {
            threadFormat.get().applyPattern(fromPattern);
            Date firDate = threadFormat.get().parse(dateStr);

            Calendar cal = Calendar.getInstance();
            cal.setTime(firDate);

            Calendar curDate = Calendar.getInstance();
            curDate.setTime(new Date()); // 设置为当前系统时间

            // A date in the current year is always shown as MM-dd HH:mm, whatever toPattern is;
            // only other years use toPattern.
            if (curDate.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
                threadFormat.get().applyPattern(MONTH_DAY_TIME_FORMAT);
                date = threadFormat.get().format(firDate);
            } else {
                threadFormat.get().applyPattern(toPattern);
                date = threadFormat.get().format(firDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 格式化日期为相对时间
     *
     * @param dateStr 需要转换的日期的字符串
     * @return 剩余时间
     */
    public static String getRemainingTime(String dateStr) {
        String hms = "";
        SimpleDateFormat sdf = new SimpleDateFormat(FULL_DATETIME_FORMAT);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            DebugLog.debug(DateUtils.class.getName(), e.getMessage());
        }
        // A string not in yyyy-MM-dd HH:mm:ss gives "--" and a past time gives "已结束". Otherwise
        // the result is formatDuration of the millis left, so 3725000 gives "01时02分05秒".
        if (date == null) {
            return "--";
        }
        long remainingMillis = date.getTime() - System.currentTimeMillis();
        if (remainingMillis < 0) {
            return "已结束";
        } else {
            hms = formatDuration(remainingMillis);
        }
        return hms;
    }

    /**
     * 比较两个时间的大小
     *
     * @param date1
     * @param date2
     */
    public static int compareDates(String date1, String date2, String format) {
        DateFormat df = new SimpleDateFormat(format);
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            // Gives 1 when date1 is later or equal and -1 when earlier. 0 comes only from the
            // catch, when a string or the pattern fails.
            if (dt1.getTime() >= dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 添加天数
     *
     * @param date
     * @param days
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add rolls over month and year ends, so adding 1 to a month's last day gives the
        // next month's first; negative days go back.
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /**
     * 获取星期的字符串
     *
     * @param date
     */
    public static String getWeekdayName(Date date) {
        String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五",
                "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // that starts with 周日.
        return WEEK_DAYS[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 计算天数差额
     *
     * @param timestamp1
     * @param timestamp2
     */
    public static int daysBetween(long timestamp1, long timestamp2) {
        // Counts whole 24-hour spans of elapsed millis, truncated toward zero, not calendar days.
        // 36 hours gives 1, -36 hours gives -1, and 23 hours across midnight gives 0.
        return (int) ((timestamp2 - timestamp1) / (1000 * 3600 * 24));
    }

    /**
     * 格式化日期为中文格式
     */
    public static String convertToChineseDateTime(String timestamp) {
        // Input must be yyyy-MM-dd HH:mm:ss, or reformat returns it unchanged; empty input gives
        // "".
        String chineseDate = reformat(timestamp, FULL_DATETIME_FORMAT, CHINESE_DATETIME_FORMAT);
        return chineseDate;
    }

    public static String convertDateTime(String timestamp, String newFormat) {
        String chineseDate = reformat(timestamp, FULL_DATETIME_FORMAT, newFormat);
        return chineseDate;
    }

    // 使用自定义format格式转换时间字符串
    public static String reformat(String dateTimeStr, String oldFormat,
                                  String newFormat) {
        // Uses fresh SimpleDateFormat objects, not the thread's shared one. Null or empty input
        // gives "", and the input comes back unchanged when parsing or either pattern fails.
        String newDateStr = "";
        if (!TextUtils.isEmpty(dateTimeStr)) {
            try {
                SimpleDateFormat oldsSdf = new SimpleDateFormat(oldFormat);
                Date date = null;
                try {
                    date = oldsSdf.parse(dateTimeStr);
                } catch (ParseException e) {
                    DebugLog.debug(DateUtils.class.getName(), e.getMessage());
                }
                SimpleDateFormat newsSdf = new SimpleDateFormat(newFormat);
                // After a failed parse date is null, so format throws and the outer catch returns
                // dateTimeStr.
                newDateStr = newsSdf.format(date);
            } catch (Exception e) {
                DebugLog.debug(DateUtils.class.getName(), e.getMessage());
                newDateStr = dateTimeStr;
            }

            return newDateStr;
        }

        return newDateStr;
    }

    /**
     * 时间格式化输出
     *
     * @param time
     *            需要转换的日期
     */
    public static String formatDate(Date time, String format) {
        String timestamp = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            timestamp = sdf.format(time);
        } catch (Exception e) {
            DebugLog.debug(DateUtils.class.getName(), e.getMessage());
        }

        // Null, not "", when the pattern is invalid or formatting throws.
        return timestamp;
    }

    /**
     * 格式化时间
     *
     * @param millis
     * @return xx天xx时xx分xx秒
     */
    public static synchronized String formatDuration(Long millis) {
        // Splits millis into whole days, then hours, minutes and seconds of the remainder, and
        // drops sub-second millis. 90061000 = 86400000 + 3600000 + 60000 + 1000 gives 1, 1, 1 and
        // 1.
        Long day = millis / (1000 * 60 * 60 * 24);
        Long hour = (millis - day * (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);
        Long minute = (millis - day * (1000 * 60 * 60 * 24) - hour
                * (1000 * 60 * 60))
                / (1000 * 60);
        Long second = (millis - day * (1000 * 60 * 60 * 24) - hour
                * (1000 * 60 * 60) - minute * (1000 * 60))
                / 1000;
        if (cachedBuffer == null) {
            cachedBuffer = new StringBuffer();
        } else {
            cachedBuffer.delete(0, cachedBuffer.length());
        }
        // Days print only when non-zero and unpadded, while hours, minutes and seconds always take
        // two digits. So 90061000 gives "1天01时01分01秒" and 5000 gives "00时00分05秒".
        if (day > 0) {
            cachedBuffer.append(day + "天");
        }
        if (hour == 0) {
            cachedBuffer.append("00时");
        } else if (hour > 0 && hour < 10) {
            cachedBuffer.append("0" + hour + "时");
        } else if (hour >= 10) {
            cachedBuffer.append(hour + "时");
        }
        if (minute == 0) {
            cachedBuffer.append("00分");
        } else if (minute > 0 && minute < 10) {
            cachedBuffer.append("0" + minute + "分");
        } else if (minute >= 10) {
            cachedBuffer.append(minute + "分");
        }
        if (second == 0) {
            cachedBuffer.append("00秒");
        } else if (second > 0 && second < 10) {
            cachedBuffer.append("0" + second + "秒");
        } else if (second >= 10) {
            cachedBuffer.append(second + "秒");
        }

        return cachedBuffer.toString();
    }

    /**
     * 格式化时间
     *
     * @param millis
     * @return xx分xx
     */
    public static synchronized String formatMinutesSeconds(Long millis) {
        // Same split as formatDuration, but days and hours are only subtracted, never printed, so
        // 3725000 (1 h 2 min 5 s) prints "02分05".
        Long day = millis / (1000 * 60 * 60 * 24);
        Long hour = (millis - day * (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);
        Long minute = (millis - day * (1000 * 60 * 60 * 24) - hour
                * (1000 * 60 * 60))
                / (1000 * 60);
        Long second = (millis - day * (1000 * 60 * 60 * 24) - hour
                * (1000 * 60 * 60) - minute * (1000 * 60))
                / 1000;
        if (cachedBuffer == null) {
            cachedBuffer = new StringBuffer();
        } else {
            cachedBuffer.delete(0, cachedBuffer.length());
        }
        // The minute part is left out when zero and the seconds carry no unit: 125000 gives
        // "02分05" and 5000 gives "05".
        if (minute > 0 && minute < 10) {
            cachedBuffer.append("0" + minute + "分");
        } else if (minute >= 10) {
            cachedBuffer.append(minute + "分");
        }
        if (second == 0) {
            cachedBuffer.append("00");
        } else if (second > 0 && second < 10) {
            cachedBuffer.append("0" + second);
        } else if (second >= 10) {
            cachedBuffer.append(second);
        }

        return cachedBuffer.toString();
    }

    /**
     * 格式化日期为int型输出
     */
    @SuppressLint("SimpleDateFormat")
    public static int formatAsInt(String format, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The pattern must yield only digits that fit in an int. HOUR_MINUTE_COMPACT_FORMAT at
        // 09:05 gives "0905", parsed as 905; separators such as ':' throw NumberFormatException.
        return Integer.parseInt(sdf.format(date));
    }

    /**
     * 将时间转化成时分 如：12:30(该方法中的单位是毫秒)
     *
     * @param date
     */
    public static String formatHourMinute(long date) {
        String dataString;
        SimpleDateFormat sFormat = new SimpleDateFormat(TIME_FORMAT);
        dataString = sFormat.format(new Date(date));
        return dataString;
    }

    /**
     * time is unboxed in the subtraction, so it must not be null. The branches are tried in order
     * on now minus time in millis.
     */
    public static String formatRelativeTime(Long time) {
        String showString = null;
        Date now = new Date();
        long diff = now.getTime() - time;
        // Under 10 seconds, including exactly now, gives 刚刚.
        if (diff / 1000 < 10 && diff / 1000 >= 0) {
            showString = "刚刚";
        } else if (diff / 1000 < 60 && diff / 1000 > 0) {
            // Covers 10–59 seconds, where diff % 60000 equals diff, so 30000 gives "30秒前".
            int seconds = (int) ((diff % (60000)) / 1000);
            showString = seconds + "秒前";
        } else if (diff / (60000) < 60 && diff / (60000) > 0) {
            // Covers 1–59 minutes: 90000 gives 1 and "1分钟前".
            int minutes = (int) ((diff % (3600000)) / 60000);
            showString = minutes + "分钟前";
        } else if (diff / (3600000) < 24 && diff / (3600000) >= 0) {
            // Covers 1–23 hours. Integer division also sends a time less than an hour ahead here
            // as "0小时前", since -5000 / 3600000 is 0.
            int hours = (int) ((diff / (3600000)));
            showString = hours + "小时前";
        } else if (diff / (24 * 3600000) < 30 && diff / (24 * 3600000) >= 0) {
            // 1–29 days gives "N天前". 30 days or more falls through to the time itself in
            // yyyy-MM-dd HH:mm.
            int days = (int) (diff / (24 * 3600000));
            showString = days + "天前";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat(MINUTE_FORMAT);
            showString = formatter.format(new Date(time));
        }
        return showString;
    }

    /**
     * 将时间转化成月日如：06-05(该方法中的单位是毫秒)
     *
     * @param date
     */
    public static String formatMonthDay(long date) {
        String dataString;
        SimpleDateFormat sFormat = new SimpleDateFormat(MONTH_DAY_FORMAT);
        dataString = sFormat.format(new Date(date));
        return dataString;
    }

    /**
     * 将分钟转换为时钟如：90->01:30
     *
     * @param minutes
     */
    public static String formatMinutesAsClock(String minutes) {
        // "90" splits into 1 hour and 30 minutes and prints "01:30", and "5" gives "00:05". Hours
        // of 10 or more are unpadded, so "600" gives "10:00". Non-numeric input throws
        // NumberFormatException.
        int hours = Integer.parseInt(minutes) / 60;
        int mins = Integer.parseInt(minutes) % 60;
        String minStr = "";
        if (mins >= 10) {
            minStr = mins + "";
        } else {
            minStr = "0" + mins;
        }

        int hourT = (Integer.parseInt(minutes) / 60);
        if (hourT > 0) {
            if (hours < 10) {
                return "0" + hours + ":" + minStr;
            } else {
                return hours + ":" + minStr;
            }
        } else {
            return "00:" + minStr;
        }

    }

    /**
     * 格式化日期的输出格式
     *
     * @param dateStr
     */
    public static String formatRelativeDay(String dateStr) {
        String nowday = "";

        // The input must match "yyyy-MM-dd HH:mm". If it does not, it is returned unchanged.
        Long elapsed = getElapsedMillis(dateStr);
        if (elapsed == null) {
            return dateStr;
        }

        // More than 2 days shows whole days, so 3.5 days gives "3天前". From 1 day up to but not
        // including 2 days shows 昨天.
        if (elapsed > 2 * 24 * 60 * 60 * 1000) {

            nowday = elapsed / (24 * 60 * 60 * 1000) + "天前";
        } else if (elapsed < 2 * 24 * 60 * 60 * 1000 && elapsed >= 24 * 60 * 60 * 1000) {

            nowday = "昨天";
        } else if (elapsed >= 1 * 60 * 60 * 1000) {

            // Exactly 2 days matches neither earlier branch and lands here as "48小时前"; otherwise
            // this covers 1 hour up to 1 day in whole hours.
            nowday = elapsed / (1 * 60 * 60 * 1000) + "小时前";
        } else if (elapsed >= 1 * 60 * 1000) {

            nowday = elapsed / (1 * 60 * 1000) + "分钟前";
        } else {

            // Under a minute, and any future time (negative elapsed), gives 刚刚.
            nowday = "刚刚";
        }
        return nowday;

    }

    /**
     * 得到今天的日期，格式为yyyy-MM-dd
     */
    public static String getTodayDate() {
        String nowday = formatNowWith(DATE_FORMAT);

        return nowday;

    }

    /**
     * 按指定格式得到现在的时间
     */
    public static String formatNowWith(String format) {
        // Unlike formatNow, an invalid pattern throws IllegalArgumentException to the caller.
        String nowday = new SimpleDateFormat(format)
                .format(new Date(System.currentTimeMillis()));
        return nowday;

    }

    /**
     * 距离现在多久，得到毫秒；无法解析时返回null
     */
    public static Long getElapsedMillis(String thedate) {

        SimpleDateFormat sdf = new SimpleDateFormat(MINUTE_FORMAT);
        Date date = null;

        try {
            date = sdf.parse(thedate);
        } catch (ParseException e) {
            DebugLog.debug(DateUtils.class.getName(), e.getMessage());
        }

        // Null marks a string that is not yyyy-MM-dd HH:mm, and formatRelativeDay checks for it.
        // Otherwise the result is positive for past times and negative for future ones.
        if (date == null) {
            return null;
        }
        long then = date.getTime();

        long now = System.currentTimeMillis();
        return now - then;

    }

    /**
     * 时间格式化输出
     *
     * @param timestamp
     */
    public static String formatRelativeTimestamp(long timestamp) {
        long now = System.currentTimeMillis();
        long diff = now - timestamp;

        // This default stays for any future timestamp and for anything under a minute old.
        String relativeTime = "刚刚";
        // The cut is 24 hours of elapsed time, while the older branch uses calendar days. At
        // 08:00, something 20 hours old shows "20小时前" though it was yesterday. Something 33 hours
        // old fell at 23:00 two days back and gets the full date.
        if (diff < 1000 * 60 * 60 * 24) {
            // 最近一天，显示刚刚或时间
            if (diff >= 0) {
                if (diff / 1000 < 10 && diff / 1000 >= 0) {
                    relativeTime = "刚刚";
                } else if (diff / 1000 < 60 && diff / 1000 > 0) {
                    relativeTime = "刚刚";
                } else if (diff / (60 * 1000) < 60 && diff / (60 * 1000) > 0) {
                    // diff is under an hour here, so the modulo changes nothing: 150000 gives 2
                    // and "2分钟前".
                    int minutes = (int) ((diff % (1000 * 60 * 60)) / (1000 * 60));
                    relativeTime = minutes + "分钟前";
                } else if (diff / (1000 * 60 * 60) < 24
                        && diff / (1000 * 60 * 60) >= 0) {
                    int hours = (int) ((diff / (1000 * 60 * 60)));
                    relativeTime = hours + "小时前";
                }
            }
        } else {
            // Older than a day: if it falls on the day before today, show "昨天" plus HH:mm, otherwise
            // show the full date with minutes.
            if (isYesterday(now, timestamp)) {
                // 昨天以前，显示昨天 + 时间
                relativeTime = "昨天" + formatHourMinute(timestamp);
            } else {
                // 其他，显示日期 + 时间
                relativeTime = formatTimestamp(timestamp, MINUTE_FORMAT);
            }
        }

        return relativeTime;
    }

    /**
     * 格式化相对日期
     *
     * @param date
     */
    public static String formatRelativeDateString(String date, String format) {
        // Starts as the input, so a parse failure returns date unchanged.
        String showString = date;

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date d = sdf.parse(date);
            Date now = new Date();
            long diff = now.getTime() - d.getTime();
            // Future times and anything under a minute give 刚刚, then whole minutes under an hour
            // and whole hours under a day.
            if (diff < 1000 * 60 * 60 * 24) {// 最近一天，显示刚刚或时间
                if (diff < 0) {
                    showString = "刚刚";
                } else if (diff / 1000 < 10 && diff / 1000 >= 0) {
                    showString = "刚刚";
                } else if (diff / 1000 < 60 && diff / 1000 > 0) {
                    showString = "刚刚";
                } else if (diff / (60 * 1000) < 60 && diff / (60 * 1000) > 0) {
                    int minutes = (int) ((diff % (1000 * 60 * 60)) / (1000 * 60));
                    showString = minutes + "分钟前";
                } else if (diff / (1000 * 60 * 60) < 24
                        && diff / (1000 * 60 * 60) >= 0) {
                    int hours = (int) ((diff / (1000 * 60 * 60)));
                    showString = hours + "小时前";
                }
            } else if (isSameYear(new Date(), d)) {
                // Older than a day: MM-dd within the current year, yyyy-MM-dd otherwise, with no
                // time of day.
                showString = formatWithPattern(MONTH_DAY_FORMAT, d);
            } else {
                showString = formatWithPattern(DATE_FORMAT, d);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return showString;
    }

    /**
     * 格式化时间字符串
     *
     * @param date
     * @param format
     */
    public static String formatWithPattern(String format, Date date) {
        String formatedTime = null;

        // The pattern comes first and the date second, the reverse of formatDate. An invalid
        // pattern throws here instead of giving null.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        formatedTime = sdf.format(date);

        return formatedTime;
    }

    /**
     * 计算距离指定日期的剩余毫秒数
     *
     * @param dateStr 需要转换的日期的字符串
     * @return 剩余毫秒数，解析失败返回-1
     */
    public static long getRemainingMillis(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(FULL_DATETIME_FORMAT);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            DebugLog.debug(DateUtils.class.getName(), e.getMessage());
        }
        // Past times give a negative value, and -1 also marks a string that does not parse as
        // yyyy-MM-dd HH:mm:ss.
        if (date != null) {
            long remainingMillis = date.getTime() - System.currentTimeMillis();
            return remainingMillis;
        } else {
            return -1;
        }

    }

    /**
     * 格式化时间为月-日 时:分
     *
     * @param millis
     */
    public static String formatMonthDayTime(long millis) {
        String time = null;

        // Same as formatTimestamp with MONTH_DAY_TIME_FORMAT: month, day and 24-hour time in the
        // default time zone, with no year.
        SimpleDateFormat sdf = new SimpleDateFormat(MONTH_DAY_TIME_FORMAT);
        time = sdf.format(new Date(millis));

        return time;
    }

    /**
     * 格式化时间
     *
     * @param millis
     * @param format
     */
    public static String formatTimestamp(long millis, String format) {
        String time = null;

        // Any pattern works; an invalid one throws IllegalArgumentException.
        // formatRelativeTimestamp calls this with MINUTE_FORMAT for entries older than yesterday.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        time = sdf.format(new Date(millis));

        return time;
    }
}

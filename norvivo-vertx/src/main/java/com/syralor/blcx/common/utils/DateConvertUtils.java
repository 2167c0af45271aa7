/*
 * Formats epoch milliseconds and Dates with fixed patterns, and parses strings back to epoch
 * milliseconds through commons-lang3, using the JVM default time zone. Parse failures are logged
 * and turned into null instead of being thrown. isValidTimeCommon builds on parse to test whether
 * the current time lies inside an optional start/end window.
 */
package com.syralor.blcx.common.utils;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.LoggerFactory;

public class DateConvertUtils {
    public static final String pattern = "yyyy-MM-dd HH:mm:ss";
    public static final String pattern_day = "yyyyMMdd";
    public static final String pattern_day_m = "yyyy-MM-dd";
    public static final String pattern_time_m = "HH:mm:ss";

    public static final String pattern_day_m_chinese = "MM月dd日";

    public static String curDateTime(){
        return DateFormatUtils.format(System.currentTimeMillis(), pattern_day_m);
    }

    public static String curHourTime(){
        return DateFormatUtils.format(System.currentTimeMillis(), pattern_time_m);
    }


    public static String curDateAndHourTime(){
        return DateFormatUtils.format(System.currentTimeMillis(), pattern);
    }

    public static String format(long time, String pattern){
        return DateFormatUtils.format(time, pattern);
    }

    public static String format(long time){
        return DateFormatUtils.format(time, pattern);
    }

    /**
     * The yyyyMMdd digits are read as an int, so later days give larger numbers and can be
     * compared directly.
     */
    public static int formatDay(long time){
        return Integer.parseInt(DateFormatUtils.format(time, pattern_day));
    }

    public static String formatDayStr(long time){
        return DateFormatUtils.format(time, pattern_day);
    }

    public static String formatDayMStr(long time){
        return DateFormatUtils.format(time, pattern_day_m);
    }

    public static String formatDayMChineseStr(long time){
        return DateFormatUtils.format(time, pattern_day_m_chinese);
    }

    public static String format(Date date){
        return DateFormatUtils.format(date, pattern);
    }

    /**
     * Returns epoch milliseconds, or null when the text does not match the pattern; the
     * ParseException is logged, not rethrown.
     */
    public static Long parse(String timeStr, String pattern){
        Date date = null;
        try {
            date = DateUtils.parseDate(timeStr, pattern);
        } catch (ParseException e) {
            LoggerFactory.getLogger(DateConvertUtils.class).error("", e);
        }
        return date == null ? null : date.getTime();
    }

    public static Long parse(String timeStr){
        return parse(timeStr, pattern);
    }

    public static Long parseDay(String timeStr){
        return parse(timeStr, pattern_day);
    }
    public static Long parseDayM(String timeStr){
        return parse(timeStr, pattern_day_m);
    }

    public static Date parseToDate(String timeStr){
        Long time = parse(timeStr);
        // A result of 0 is treated like a failed parse, so both give null instead of a Date.
        return time == null || time == 0 ? null : new Date(time);
    }

    /**
     * Returns true when now is not before start and not after end; both bounds are inclusive and
     * must use the full yyyy-MM-dd HH:mm:ss pattern.
     */
    public static boolean isValidTimeCommon(String start, String end){
        long current = System.currentTimeMillis();
        // A blank or null bound is skipped, so an empty start means no lower limit and an empty
        // end means no upper limit.
        if (StringUtils.isNoneBlank(start)) {
            if (parse(start) > current) return false;
        }

        if (StringUtils.isNoneBlank(end)) {
            if (parse(end) < current) return false;
        }

        return true;
    }
}

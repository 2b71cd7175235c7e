/*
 * Formats millisecond times and converts date strings between patterns with SimpleDateFormat. The
 * defaults are the Chinese year-month-day pattern and the ISO-style yyyy-MM-dd. Each call builds
 * its own formatter. The parsing methods print a parse failure and use the current time instead,
 * so they return today's date rather than throwing.
 */
package com.jalbetia.finance.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UtilTime {

    public static String getCurrentDate(){
        return formatTime(System.currentTimeMillis(),"yyyy-MM-dd");
    }

    public static String formatChineseDate(long timeInMillis){
        // Formatters built without a Locale use the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(new Date(timeInMillis));
    }

    public static String formatDate(long timeInMillis, String pattern){
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(timeInMillis));
    }

    public static String reformatDate(String any) {
        return convertDateFormat(any, "", "");
    }

    /**
     * Empty patterns default to Chinese input and yyyy-MM-dd output, so reformatDate turns text
     * shaped like yyyy年MM月dd日 into yyyy-MM-dd.
     */
    public static String convertDateFormat(String any, String fromPattern, String toPattern) {
        if(UtilString.isEmpty(fromPattern))
            fromPattern = "yyyy年MM月dd日";
        if(UtilString.isEmpty(toPattern))
            toPattern = "yyyy-MM-dd";

        SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.getDefault());
        SimpleDateFormat to = new SimpleDateFormat(toPattern, Locale.getDefault());
        Date date = new Date();
        try {
            date = from.parse(any);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return to.format(date);
    }

    /**
     * Uses the same default input pattern as convertDateFormat, and the calendar uses the default
     * time zone.
     */
    public static Calendar parseCalendar(String any, String fromPattern) {
        if(UtilString.isEmpty(fromPattern))
            fromPattern = "yyyy年MM月dd日";

        SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.getDefault());
        Date date = new Date();
        try {
            date = from.parse(any);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }
    /**
     * Logs the input, then parses it as yyyy-MM-dd, giving local midnight of that day in
     * milliseconds.
     */
    public static long parseLongTime(String any) {
        UtilLog.logChunked("UtilTime", "getLongTimeFromTemplate() dateString = " + any);
        return parseMillis(any, "yyyy-MM-dd");
    }

    public static long parseMillis(String any, String fromPattern) {
        SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.getDefault());
        Date date = new Date();
        try {
            date = from.parse(any);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String formatDateTime(long timeInMillis){
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return format.format(new Date(timeInMillis));
    }

    /**
     * Produces the same result as formatDate for the same arguments.
     */
    public static String formatTime(long timeInMillis, String pattern){
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(timeInMillis));
    }

    /**
     * The reverse of convertDateFormat: empty patterns default to yyyy-MM-dd input and Chinese
     * output.
     */
    public static String convertDateFormatInverse(String dateText, String fromPattern, String toPattern) {
        if(UtilString.isEmpty(fromPattern))
            fromPattern = "yyyy-MM-dd";
        if(UtilString.isEmpty(toPattern))
            toPattern = "yyyy年MM月dd日";

        SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.getDefault());
        SimpleDateFormat to = new SimpleDateFormat(toPattern, Locale.getDefault());
        Date date = new Date();
        try {
            date = from.parse(dateText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return to.format(date);
    }
}

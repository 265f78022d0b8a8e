package galmeren.com.haiLive.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

    /**
     * Date 转换成 String
     *
     * @param date   Date 被转换的 Date
     * @param format String 日期格式
     * @return String 转换后的日期字符串
     */
    public static String dateToString(Date date, String format) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads. It uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    /**
     * Date 转换成 long
     *
     * @param date Date 被转换的 Date
     * @return long 转换后的毫秒数
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * String 转换成  Date
     *
     * @param date   String 被转换的 String
     * @param format String 日期格式
     * @return Date 转换后的 Date
     * @throws ParseException
     */
    public static Date stringToDate(String date, String format) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // Parsing starts at the beginning of the string and may ignore trailing text. Throws
        // ParseException if no date can be parsed from the start.
        return dateFormat.parse(date);
    }

    /**
     * long 转换成  Date
     *
     * @param date long 被转换的 long
     * @return Date 转换后的 date
     */
    public static Date longToDate(long date) {
        // The argument is in milliseconds since the epoch, the unit that dateToLong returns.
        Date date1 = new Date(date);
        return date1;
    }

    /**
     * String 转换成  long
     *
     * @param date   String 被转换的 String
     * @param format String 日期格式
     * @return long 转换后的 long
     * @throws ParseException
     */
    public static long stringToLong(String date, String format) throws ParseException {
        // The result depends on the device time zone unless the format includes a zone.
        Date date1 = stringToDate(date, format);
        return date1.getTime();
    }


    /**
     * long 转换成  String
     *
     * @param date   long 被转换的 long
     * @param format String 日期格式
     * @return String 转换后的 String
     */
    public static String longToString(long date, String format) {
        Date date1 = new Date(date);
        return dateToString(date1, format);
    }
}

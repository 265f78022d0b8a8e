/*
 * Android-side helpers that read the current clock in several string layouts (some also log the
 * result with android.util.Log or print it), shift and compare HH:mm clock strings, and compute
 * countdown end times for opening and closing hours. getOffDateTime and getOnDateTime build
 * today's yyyy-MM-dd HH:mm:ss strings from getTime7 and compleDateTime. They parse those strings
 * with stringToDate, compare them with the present moment taken from getTime1, and format the
 * chosen instant with longToDateString. The class has no fields, and parse failures are printed
 * and replaced by defaults such as an empty string, false or the current date.
 */
package galmeren.com.haiLive.utils;

import android.text.format.Time;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static  String getTime1() {
        long timestamp = System.currentTimeMillis();
        // getOffDateTime and getOnDateTime parse this string again to get now, so their present
        // moment is cut to whole seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(new Date(timestamp));

        return date;

    }

    public static void getTime2() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String date = format.format(new Date());
        Log.e("msg", date);

    }

    public static  void getTime3() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added for display.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        String date = year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "s";
        Log.e("msg", date);

    }

    public static void getTime4() {
        long nowTime = System.currentTimeMillis();
        Time time = new Time();
        time.setToNow();
        // android.text.format.Time also counts months from 0, hence the + 1.
        String date = time.year + "年 " + (time.month + 1) + "月 " +
            time.monthDay + "日 " + time.hour + "h " + time.minute + "m " + time.second;
        Log.e("msg", date);


    }

    public static  void getTime5() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK is always one of the seven constants tested below, so one branch always sets
        // currentDay.
        int today_week = calendar.get(Calendar.DAY_OF_WEEK);

        String currentDay = null;

        if(today_week == Calendar. MONDAY){
            currentDay = "Monday" ;
        } else if(today_week == Calendar. TUESDAY){
            currentDay = "Tuesday" ;
        } else if(today_week == Calendar. WEDNESDAY){
            currentDay = "Wednesday" ;
        } else if(today_week == Calendar. THURSDAY){
            currentDay = "Thursday" ;
        } else if(today_week == Calendar. FRIDAY){
            currentDay = "Friday" ;
        } else if(today_week == Calendar. SATURDAY){
            currentDay = "Saturday" ;
        } else if(today_week == Calendar. SUNDAY){
            currentDay = "Sunday" ;
        }
        System.out.println("Today is:- "+currentDay);

    }

    public static String getTime6(){//20:25
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String date = format.format(new Date(timestamp));
        Log.d("msg",date);

        return date;

    }
    public static String getTime7(){//2017-11-18
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date(timestamp));
        Log.d("msg",date);

        return date;

    }
    public static String getTime8(){
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String date = format.format(new Date(timestamp));
        Log.d("msg",date);
        return date;
    }

    public static String getTime9(){
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        String date = format.format(new Date(timestamp));
        Log.d("msg",date);
        return date;
    }

    public static String getTime10(){
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = format.format(new Date(timestamp));
        return date;
    }
    /**
     * time is parsed as HH:mm on the formatter's base day, shifted by hour hours and formatted
     * back as HH:mm, so the result wraps past midnight: 23:30 with 2 gives 01:30. The millisecond
     * product is computed in int, so hour must stay within about ±596. A parse failure returns an
     * empty string.
     */
    public static String getForwardTime(String time, int hour) {
        String date = "";
        try {
            DateFormat df = new SimpleDateFormat("HH:mm");
            Date date2 = df.parse(time);
            Date currentDate = new Date();
            if (hour > 0) {
                long nd = 1000 * 60 * 60 * hour;
                long diff = date2.getTime() + nd;
                currentDate.setTime(diff);
            } else if (hour < 0) {
                long nd = 1000 * 60 * 60 * -hour;
                long diff = date2.getTime() - nd;
                currentDate.setTime(diff);
            } else {
                currentDate.setTime(date2.getTime());
            }

            date = df.format(currentDate);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return date;
    }

    /**
     * Same as getForwardTime, but the shift is in minutes: 00:10 with -20 gives 23:50. An
     * unparseable time gives an empty string.
     */
    public static String getForwardTimeMinutes(String time, int minutes) {
        String date = "";
        try {
            DateFormat df = new SimpleDateFormat("HH:mm");
            Date date2 = df.parse(time);
            Date currentDate = new Date();
            if (minutes > 0) {
                long nd = 1000 * 60 * minutes;
                long diff = date2.getTime() + nd;
                currentDate.setTime(diff);
            } else if (minutes < 0) {
                long nd = 1000 * 60 * -minutes;
                long diff = date2.getTime() - nd;
                currentDate.setTime(diff);
            } else {
                currentDate.setTime(date2.getTime());
            }
            date = df.format(currentDate);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return date;
    }

    /**
     * True only when onTime is strictly later than offTime. Equal times and parse failures give
     * false.
     */
    public static boolean compareTime(String onTime, String offTime) {//比较时间
        DateFormat df = new SimpleDateFormat("HH:mm");
        boolean isTrue = false;

        try {
            Date date1 = df.parse(onTime);
            Date date2 = df.parse(offTime);
            if (date1.getTime() > date2.getTime()) {
                isTrue = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isTrue;
    }

    /**
     * The format is lenient, so out-of-range fields such as month 13 roll over and still count as
     * valid. parse also accepts extra trailing text after a match.
     */
    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            format.setLenient(true);
            format.parse(str);


        } catch (ParseException e) {
            // 解析失败说明格式不对
            convertSuccess = false;

        }
        return convertSuccess;
    }

    // 关门时间 或者开门时间
    public static String getOffDateTime(String offTimer0, String offTimer1) {
        // 当前时间
        Date currentDate = stringToDate(getTime1(), "yyyy-MM-dd HH:mm:ss");
        // 结束时间：世界时刻如：2017.10.10 20:15:45
        String str = compleDateTime(getTime7(), offTimer0);
        // 开门倒计时或者打烊倒计时结束的时间
        String endTimer = str;
        // offTimer0 and offTimer1 are HH:mm strings completed with today's date.
        Date date = stringToDate(str, "yyyy-MM-dd HH:mm:ss");
        Date date2 = stringToDate(compleDateTime(getTime7(), offTimer1),
                "yyyy-MM-dd HH:mm:ss");
        // If offTimer0 is still ahead, ss1 is the whole minutes left. When under 10 remain, the
        // end is offTimer0 plus 10 minutes: now 20:00 with 20:05 gives 20:15:00 today. Otherwise,
        // the end becomes now plus 10 minutes only when offTimer1 is at least 30 minutes ahead.
        // When now is past offTimer1, ss is negative, so that branch keeps offTimer0. An offTimer0
        // already reached gives now plus 10 minutes.
        if (date.getTime() > currentDate.getTime()) {
            int ss1 = (int) ((date.getTime() - currentDate.getTime()) / (1000 * 60));
            if (ss1 <= 10 && ss1 != 10) {
                endTimer = longToDateString(date.getTime() + 1000 * 60 * 10);
            } else {
                // 如果现在时间比下班时间大
                if (currentDate.getTime() > date2.getTime()) {
                    int ss = (int) ((date2.getTime() - currentDate.getTime()) / (1000 * 60));
                    if (ss > 30 || ss == 30) {
                        endTimer = longToDateString(currentDate.getTime() + 1000 * 60 * 10);
                    }
                } else {
                    int ss = (int) ((date2.getTime() - currentDate.getTime()) / (1000 * 60));
                    if (ss > 30 || ss == 30) {
                        endTimer = longToDateString(currentDate.getTime() + 1000 * 60 * 10);
                    }
                }
            }
        } else {
            endTimer = longToDateString(currentDate.getTime() + 1000 * 60 * 10);
        }
        return endTimer;
    }

    // 上班时间
    public static String getOnDateTime(String onTimer, String end) {
        // 当前时间
        Date currentDate = stringToDate(getTime1(), "yyyy-MM-dd HH:mm:ss");
        // 开门时间（上班时间）：2017.10.11 09:00:00
        String str = compleDateTime(getTime7(), end);
        // 开门倒计时或者打烊倒计时结束的时间
        String endTimer = str;
        Date date = stringToDate(str, "yyyy-MM-dd HH:mm:ss");
        // If end is less than 30 minutes ahead, or already past, the result is the same time
        // tomorrow. Example: now 08:45 and end 09:00 gives ss1 = 15, so the result is tomorrow at
        // 09:00:00. If end is 30 or more minutes ahead, today's completed string is returned
        // unchanged.
        if (date.getTime() > currentDate.getTime()) {
            int ss1 = (int) ((date.getTime() - currentDate.getTime()) / (1000 * 60));
            if (ss1 <= 10 && ss1 != 10) {
                endTimer = longToDateString(date.getTime() + 1000 * 60 * 60 * 24);
            } else {
                if (ss1 < 30) {
                    endTimer = longToDateString(date.getTime() + 1000 * 60 * 60 * 24);
                }
            }
        } else {
            endTimer = longToDateString(date.getTime() + 1000 * 60 * 60 * 24);
        }
        return endTimer;
    }

    /**
     * 补全时间
     *
     * @param data
     * @param dateTime
     */
    public static String compleDateTime(String data, String dateTime) {
        // dateTime is expected as HH:mm without seconds: 2017-11-18 and 09:00 give 2017-11-18
        // 09:00:00.
        return data + " " + dateTime + ":00";
    }

    /**
     * 转换时间
     *
     * @param strTime
     * @param formatType
     */
    public static Date stringToDate(String strTime, String formatType) {
        // The default is the current moment, so a parse failure returns now and cannot be told
        // apart from a real result.
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * 转换时间
     *
     * @param date
     * @param formatType
     */
    public static String formatDate(Date date, String formatType) {
        // Locale.PRC only affects locale-sensitive letters such as weekday or month names.
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatType, Locale.PRC);
        return dateFormat.format(date);
    }

    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String longToDateString(long Time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Time));
    }

    /**
     * @param dates
     * @param mark  1:日期 -1:时间
     */
    public static String splitDateTime(String dates, int mark) {
        // dates must pass isValidDate. It is split on every non-digit, so 2017-11-18 09:05:00
        // gives 2017-11-18 for mark 1 and 09:05 for mark -1. Any other mark or an invalid string
        // gives an empty string.
        String type = "";
        if (isValidDate(dates)) {
            String[] datex = dates.split("\\D");
            switch (mark) {
                case 1:
                    type = datex[0] + "-" + datex[1] + "-" + datex[2];
                    break;
                case -1:
                    type = datex[3] + ":" + datex[4];
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * 获得前N个月的年月
     *
     * @param n
     * @return strYear 根据参数n来计算 n=0,1,2,3是当前月份、前1、前2、前3
     */
    public static String getLastMonth(int n) {
        String strYear = "";
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // 获取前N个月的年月
        calendar.add(Calendar.MONTH, -n);
        strYear = simpledateformat.format(calendar.getTime());
        return strYear;
    }

    /**
     * @return 获取当前时间如：14:00:00
     */
    public static String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String date = format.format(new Date());
        return date;
    }

    public static void main(String[] args) {
        String a = "21:30";
        String b = "21:30";
        // Prints false, because equal times are not strictly later.
        System.out.println(compareTime(a, b));
    }


}

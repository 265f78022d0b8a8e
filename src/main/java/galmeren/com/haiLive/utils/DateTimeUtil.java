/*
 * Static helpers built on java.util Calendar, SimpleDateFormat and TimeZone: they read fields of
 * the current clock, convert date strings between patterns and time zones, compare, shift and roll
 * dates, and format epoch-millisecond timestamps with fixed patterns. The class has no fields, and
 * each call builds its own Calendar and formatter, so calls share nothing except the JVM default
 * time zone and locale. Most parse failures are printed and turned into a fallback value (null, 0,
 * false, 366 or today's day of year) instead of being thrown. isBeforeNowTime and the string
 * overload of roll are the exceptions and declare ParseException.
 */
package galmeren.com.haiLive.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {

	/**
	 * @return 当前时间
	 */
	public static Date getCurrentDate() {
		// Calendar.getInstance uses the default time zone and locale, and getTime gives the
		// current instant.
		Calendar c = Calendar.getInstance();
		return c.getTime();
	}

	/**
	 * The pattern is applied in the default locale, so names produced by letters such as EE or MMM
	 * follow the device language.
	 */
	public static String getCurrentDateStr(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern,
				Locale.getDefault());
		return format.format(getCurrentDate());
	}

	public static int getCurrentTimeHH() {
		int date;
		Calendar c = Calendar.getInstance();
		// HOUR_OF_DAY is on the 24-hour scale, 0 to 23.
		date = c.get(Calendar.HOUR_OF_DAY);
		return date;
	}

	public static int getCurrentTimeMM() {
		int date;
		Calendar c = Calendar.getInstance();
		date = c.get(Calendar.MINUTE);
		return date;
	}

	/**
	 * 获得今年的所有天数
	 */
	public static List<String> getCurYearDays() {
		List<String> list = new ArrayList<String>();
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Day 0 of January is normalised by the lenient Calendar to 31 December of the previous
		// year. Because the loop adds a day before it formats, the first entry is 01-01 and, after
		// count steps, the last is 12-31.
		c.set(year, 0, 0);
		int count;
		if (isLeap(year)) {
			count = 366;
		} else {
			count = 365;
		}
		for (int i = 0; i < count; i++) {
			c.add(c.DAY_OF_YEAR, 1);
			// MM-dd is followed by the weekday name in Chinese, for example 01-01 plus the name of
			// that weekday.
			String str = new SimpleDateFormat("MM-ddEE", Locale.CHINESE)
					.format(c.getTime());
			list.add(str);
		}
		return list;
	}

	private static boolean isLeap(int year) {
		Calendar c = Calendar.getInstance();
		// The cast requires the default Calendar to be a GregorianCalendar. isLeapYear is then
		// called with the year passed in, not the year the instance holds.
		if (((GregorianCalendar) c).isLeapYear(year)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获得当前天在一年中的位置
	 */
	public static int getNowDayOfYear() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * 获得指定日期在一年中的位置
	 *
	 * @param dateStr
	 *            (yyyy-MM-dd)
	 */
	public static int getTargetDayOfYear(String dateStr) {
		// Example: 2020-03-01 gives 31 + 29 + 1 = 61. An unparseable string returns today's day of
		// year, which cannot be told apart from a real result.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = df.parse(dateStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			return cal.get(Calendar.DAY_OF_YEAR);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return getNowDayOfYear();
	}

	public static int getCurYear() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR);
	}

	public static int getCurMonth() {
		Calendar c = Calendar.getInstance();
		// MONTH is zero-based, so January returns 0.
		return c.get(Calendar.MONTH);
	}

	public static int getCurDay() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DATE);
	}

	public static int getHHFromHHMM(String hhmm) {
		// The formatter is lenient by default, so 25:10 is read as 01:10 on the next day and gives
		// 1. On failure the result is 0, the same as midnight.
		SimpleDateFormat inDate = new SimpleDateFormat("HH:mm");
		SimpleDateFormat outDate = new SimpleDateFormat("HH");
		try {
			Date date = inDate.parse(hhmm);
			return Integer.parseInt(outDate.format(date));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static int getDateTimePartFromStr(String dateStr, String inPattern,
			String partPattern) {
		// changeStringFormat returns null when parsing fails, and Integer.parseInt then throws
		// NumberFormatException. Example: 2020-05-18 with yyyy-MM-dd and part MM gives 05, which
		// becomes 5.
		String returnStr = changeStringFormat(dateStr, inPattern, partPattern);
		return Integer.parseInt(returnStr);
	}

	public static int getMMFromHHMM(String hhmm) {
		SimpleDateFormat inDate = new SimpleDateFormat("HH:mm");
		// Example: 09:07 gives 7. A parse failure also gives 0.
		SimpleDateFormat outDate = new SimpleDateFormat("mm");
		try {
			Date date = inDate.parse(hhmm);
			return Integer.parseInt(outDate.format(date));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static boolean checkDateIsToday(String dateStr) {
		// The input must carry a time as yyyy-MM-dd HH:mm. Only the yyyy-MM-dd parts are compared
		// with today in the default zone, and a parse failure gives false.
		SimpleDateFormat inDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat outDate = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = inDate.parse(dateStr);
			String currentTime = outDate.format(date);
			outDate.getCalendar();
			String todayTime = outDate.format(Calendar.getInstance().getTime());
			if (currentTime.equals(todayTime)) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the number of calendar days from dateStr to today: 0 for today, 1 for yesterday, and
	 * negative for a later day in the current year. Example: if today is day 2 of the year and
	 * dateStr is 31 December of a leap year (day 366), the loop adds 366 once, giving 368 - 366 =
	 * 2.
	 */
	@SuppressWarnings("unused")
	public static int isYestoday(String dateStr, String inPattern) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(inPattern);
			Calendar c = Calendar.getInstance();
			c.setTime(c.getTime());
			// DAY_OF_YEAR is compared: the 4th versus the 3rd of the same month gives 1. When
			// dateStr falls in an earlier year, the lengths of the years between are added.
			int year1 = c.get(Calendar.DAY_OF_YEAR);
			int nowYear = c.get(Calendar.YEAR);
			c.setTime(dateFormat.parse(dateStr));
			int year2 = c.get(Calendar.DAY_OF_YEAR);
			while (c.get(Calendar.YEAR) < nowYear) {
				year1 += c.getActualMaximum(Calendar.DAY_OF_YEAR);
				c.add(Calendar.YEAR, 1);
			}
			return year1 - year2;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 366 is returned only when dateStr cannot be parsed with inPattern.
		return 366;
	}

	public static boolean isSameYear(String dateTime1, String dateTime2,
			String pattern) {
		// Only the YEAR fields are compared. If either string fails to parse, the result is false.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(dateFormat.parse(dateTime1));
			int year1 = c.get(Calendar.YEAR);
			c.setTime(dateFormat.parse(dateTime2));
			int year2 = c.get(Calendar.YEAR);
			if (year1 == year2) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String changeStringFormat(long timestamp, String outputPattern) {
		// timestamp is milliseconds since the epoch and is formatted in the default time zone.
		Date date = new Date(timestamp);
		SimpleDateFormat dateFormat = new SimpleDateFormat(outputPattern);
		return dateFormat.format(date);
	}

	public static String changeStringFormat(String value, String inputPattern,
			String outputPattern) {
		// Returns null for null input or a parse failure. Example: 2014-12-05 from yyyy-MM-dd to
		// yyyy-MM gives 2014-12.
		if (value == null) {
			return null;
		}
		SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputPattern);
		try {
			Date date = inputDateFormat.parse(value);
			return outputDateFormat.format(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return null;
	}

	public static String changeStringFormat(String value, String inputPattern,
			TimeZone inputTimeZone, String outputPattern, TimeZone outputTimeZone) {
		// value is read as wall-clock time in inputTimeZone, and the same instant is printed in
		// outputTimeZone. Example: 10:00 read as UTC and written as GMT+8 with HH:mm gives 18:00.
		SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputPattern);
		inputDateFormat.setTimeZone(inputTimeZone);
		SimpleDateFormat odf = new SimpleDateFormat(outputPattern);
		odf.setTimeZone(outputTimeZone);
		try {
			Date date = inputDateFormat.parse(value);
			return odf.format(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return null;
	}

	public static String getStringFromDate(Date date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}

	public static Date changeTimeZone(String value, String inputPattern,
			TimeZone inputTimeZone, TimeZone outputTimeZone) {
		// A Date holds an instant with no zone, so the returned value is the instant parsed in
		// inputTimeZone. Every exception, including one from null input, becomes null.
		SimpleDateFormat inputSDF = new SimpleDateFormat(inputPattern);
		inputSDF.setTimeZone(inputTimeZone);
		try {
			Date inputDate = inputSDF.parse(value);
			Calendar calendar = Calendar.getInstance(outputTimeZone);
			calendar.setTime(inputDate);
			Date returnDate = calendar.getTime();
			return returnDate;
		} catch (Exception e) {
			return null;
		}
	}

	public static Date getDateFromTimeStr(String timeStr, String pattern) {
		// Returns null when timeStr does not match pattern.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		try {
			return sdf.parse(timeStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getCurDisplayTimezone() {
		TimeZone timeZone = TimeZone.getDefault();
		return timeZone.getDisplayName();
	}

	public static int getCurTimeOffset() {
		TimeZone timeZone = TimeZone.getDefault();
		// The raw offset excludes daylight saving. It is in milliseconds and is truncated to whole
		// hours, so +5:30 (19800000 ms) gives 5.
		int offset = timeZone.getRawOffset();
		return offset / 3600000;
	}

	public static int getCurTimeOffset(String timeZoneID) {
		// An unknown ID makes TimeZone.getTimeZone fall back to GMT, so the result is 0.
		TimeZone timeZone = TimeZone.getTimeZone(timeZoneID);
		return timeZone.getRawOffset() / 3600000;
	}

	public static boolean isBeforeNowTime(String hhmm) throws ParseException {
		// Both times are parsed with the same HH:mm formatter, so they land on the same base day
		// and only the time of day is compared. The same minute as now gives false.
		SimpleDateFormat inputDateFormat = new SimpleDateFormat("HH:mm");
		Date inputDate = inputDateFormat.parse(hhmm);
		int hour = getCurrentTimeHH();
		int mm = getCurrentTimeMM();
		String nowTime = String.format("%02d:%02d", hour, mm);
		Date nowDate = inputDateFormat.parse(nowTime);
		if (inputDate.before(nowDate)) {
			return true;
		} else {
			return false;
		}
	}
	public static String getOtherDate(int dayCha){

		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		// dayCha may be negative: -1 gives yesterday as yyyy-MM-dd. Month and year boundaries
		// carry over.
		c.add(Calendar.DAY_OF_MONTH,dayCha);

		Date date1 = c.getTime();

		return df.format(date1);
	}
	public static boolean compareDate(String date1, String date2) {

		// True only when date1 is strictly earlier, because Date.compareTo yields -1 for that
		// case. Equal dates, and strings that fail to parse (compare returns 0), give false.
		if (compare(date1, "yyyy-MM-dd", date2, "yyyy-MM-dd") == -1)
			return true;
		else
			return false;
	}

	public static int compare(String toCompareDate,
			String toCompareDatePattern, String baseCompareDate,
			String baseCompareDatePattern) {
		// Parse failures return 0, the same value as equal dates.
		SimpleDateFormat toCompareDateFormat = new SimpleDateFormat(
				toCompareDatePattern);
		SimpleDateFormat baseCompareFomat = new SimpleDateFormat(
				baseCompareDatePattern);
		try {
			Date toCompareD = toCompareDateFormat.parse(toCompareDate);
			Date baseD = baseCompareFomat.parse(baseCompareDate);
			return toCompareD.compareTo(baseD);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static Date roll(Date curDate, int offset, int flag) {
		Calendar calenar = Calendar.getInstance();
		calenar.setTime(curDate);
		// Calendar.roll changes only the field flag and does not carry into larger fields. Rolling
		// DATE by +1 on 31 January gives 1 January, not 1 February.
		calenar.roll(flag, offset);
		return calenar.getTime();
	}

	/*
	 * * offset 可能是负数，flag 可以参考Calendar.DATE,Calendar.MONTH,
	 * Calendar.WEEK_OF_MONTH ...
	 */
	public static String roll(Date curDate, int offset, int flag, String pattern) {
		Calendar calenar = Calendar.getInstance();
		calenar.setTime(curDate);
		calenar.roll(flag, offset);
		return getStringFromDate(calenar.getTime(), pattern);
	}

	public static String roll(String curDateStr, String curDatePattern,
			int offset, int flag, String returDatePattern)
			throws ParseException {
		// Unlike the other overloads, a parse failure here is thrown to the caller.
		SimpleDateFormat sdf = new SimpleDateFormat(curDatePattern);
		Date curDate = sdf.parse(curDateStr);
		Calendar calenar = Calendar.getInstance();
		calenar.setTime(curDate);
		calenar.roll(flag, offset);
		return getStringFromDate(calenar.getTime(), returDatePattern);
	}

	public static boolean isSameMonth(Date date, Date date2) {

		Calendar calenar = Calendar.getInstance();
		calenar.setTime(date);

		Calendar calenar2 = Calendar.getInstance();
		calenar2.setTime(date2);

		// Both the year and the zero-based month must match, so the same month in different years
		// gives false.
		return calenar.get(Calendar.YEAR) == calenar2.get(Calendar.YEAR)
				&& calenar.get(Calendar.MONTH) == calenar2.get(Calendar.MONTH);
	}

	public static boolean isSameMonth(String curDateStr, String othDateStr,
			String patterStr) {

		// getDateFromTimeStr returns null on failure, and Calendar.setTime then fails with a
		// NullPointerException.
		return isSameMonth(getDateFromTimeStr(curDateStr, patterStr),
				getDateFromTimeStr(othDateStr, patterStr));
	}

	public static int getYear(Date curDate) {

		Calendar calenar = Calendar.getInstance();
		calenar.setTime(curDate);
		return calenar.get(Calendar.YEAR);
	}

	public static int getMonth(Date curDate) {

		Calendar calenar = Calendar.getInstance();
		calenar.setTime(curDate);
		return calenar.get(Calendar.MONTH);
	}

	public static int getDay(Date curDate) {

		Calendar calenar = Calendar.getInstance();
		calenar.setTime(curDate);
		return calenar.get(Calendar.DATE);
	}
	/**
	 * types: yyyy-MM-dd HH:mm
	 */
	public static String formatTimeType1(long timestamp) {
		// This formatter and the other formatTimeType ones use the default time zone and locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String date = format.format(new Date(timestamp));
		return date;

	}
	/**
	 * types: yyyy-MM-dd HH:mm:ss
	 */
	public static String formatTimeType2(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = format.format(new Date(timestamp));

		return date;

	}
	/**
	 * types: yyyy-MM-dd
	 */
	public static String formatTimeType3(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String date = format.format(new Date(timestamp));

		return date;

	}
	/**
	 * types: HH:mm:ss
	 */
	public static String formatTimeType4(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String date = format.format(new Date(timestamp));

		return date;

	}
	/**
	 * MM月dd日 HH:mm:ss
	 */
	public static String formatTimeType5(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm:ss");
		String date = format.format(new Date(timestamp));

		return date;

	}
	/**
	 * 2016年05月18日 17:28
	 * @param timestamp
	 */
	public static String formatTimeType6(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		String date = format.format(new Date(timestamp));

		return date;

	}

	/**
	 * 05-18 17:28
	 * @param timestamp
	 */
	public static String formatTimeType7(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
		String date = format.format(new Date(timestamp));

		return date;

	}

	/**
	 * 18-08-26 17:28:02
	 * @param timestamp
	 */
	public static String formatTimeType8(long timestamp) {
		// yy prints a two-digit year, so year and day are easy to confuse in the output.
		SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
		String date = format.format(new Date(timestamp));

		return date;

	}
	/**
	 * 获取两个日期之间所有月份集合
	 * @param start_time
	 * @param end_time
	 * @return 格式：2014-12
	 */
	public static List<String> getMonthBetweenTime(String start_time, String end_time) {
		// Only the year and month before and after the first hyphen are read, so inputs such as
		// 2014-12 or 2014-12-05 both work. Any exception is swallowed and returns the list built
		// so far.
		List<String> list = new ArrayList<String>();
		try {
			int endYear = Integer.parseInt(end_time.split("-")[0]);
			int endMonth = Integer.parseInt(end_time.split("-")[1]);

			int startYear = Integer.parseInt(start_time.split("-")[0]);
			int startMonth = Integer.parseInt(start_time.split("-")[1]);

			int count = 0;
			// count is the number of months from start to end. Example: 2014-11 to 2015-02 gives
			// (0 * 12 + 2 + 12) - 11 = 3.
			if (endMonth >= startMonth) {
				count = ((endYear - startYear) * 12 + endMonth) - startMonth;

			} else {
				count = (((endYear - startYear) - 1) * 12 + endMonth + 12)
						- startMonth;

			}

			// The counter uses blocks of 13, where value v means year startYear + v / 13 and month
			// v % 13, and multiples of 13 are skipped slots. next turns count into counter steps
			// including those slots: last = 11 + 3 - 2 = 12, next = 13 + 0 + 2 - 11 = 4.
			int last = startMonth + count - 2;
			int next = (last / 12) * 13 + last % 12 + 2 - startMonth;
			for (int i = 0; i < next; i++) {

				// For the example, the values 11, 12, 13 and 14 give 2014-11, 2014-12, a skipped
				// slot, and 2015-01. The end month itself is not listed, and equal start and end
				// give an empty list.
				if (startMonth % 13 == 0) {
				} else {
					if (startMonth % 13 < 10) {
						list.add((startMonth / 13 + startYear) + "-0"
								+ (startMonth % 13));
					} else {
						list.add((startMonth / 13 + startYear) + "-"
								+ (startMonth % 13));
					}
				}
				startMonth++;
			}
		} catch (Exception e) {
		}
		return list;
	}
}

/*
 * Stateless static helpers for strings. They cover null-tolerant checks and substring operations,
 * joining and log-message formatting, and guessing JSON shape from the first character. They also
 * format numbers for display, scaling large values to 万 or 亿 and truncating instead of rounding.
 */
package galmeren.com.haiLive.utils;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

public class StringUtils {
    public static final String EMPTY = "";
    public static final int INDEX_NOT_FOUND = -1;

    /**
     * Used as a regex by replaceFirst; '#' has no special meaning there, so it matches literally.
     */
    private static final String replaces = "##";

    /**
     * 日志内容格式化(含有##, 将自动替换参数)
     */
    public static String log(String format, Object... args) {
        if (format == null) {
            return null;
        }
        if (args != null) {
            for (Object arg : args) {
                // Each argument fills the first remaining "##", and quoteReplacement keeps '$' and
                // '\' literal. Extra arguments are ignored and extra placeholders stay. An
                // argument that itself contains "##" is filled by the next one: log("##,##", "##",
                // 2) gives "2,##".
                format = format.replaceFirst(replaces, Matcher.quoteReplacement(arg == null ? "NULL" : arg.toString()));
            }
        }
        return format;
    }

    public static String exception2String(Exception e) {

        PrintWriter pw = null;
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            // A null e throws here and is caught, so the method returns EMPTY.
            e.printStackTrace(pw);
            return sw.toString();
        } catch (Exception ex) {
            return EMPTY;
        } finally {
            if (pw != null) pw.close();
            if (sw != null) {
                try {
                    sw.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * 将List中的非空内容用分隔符拼接为字符串, 分隔符为空时使用","
     */
    public static final String list2String(List list, String split) {
        if (list == null) return EMPTY;
        if (split == null || split.isEmpty()) split = ",";
        StringBuilder builder = new StringBuilder();
        for (Object object : list) {
            // Nulls and values whose toString is empty are skipped, so [a, null, "", b] with "-"
            // gives "a-b".
            if (object != null && !object.toString().isEmpty()) {
                builder.append(object).append(split);
            }
        }
        // Cuts off the separator appended after the last kept element.
        if (builder.length() > 0) return builder.substring(0, builder.length() - split.length());
        return EMPTY;
    }

    /**
     * 字符串是否为空
     */
    public static boolean isEmpty(String s) {
        return (s == null || s.length() == 0);
    }

    /**
     * 字符串是否不为空白
     */
    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * 字符串是否为空白
     */
    public static boolean isBlank(String s) {
        // Null, "" and whitespace-only strings all count as blank.
        if (s != null) {
            final int size = s.length();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    if (!Character.isWhitespace(s.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取str在separator之前的内容
     */
    public static String substringBefore(String str, String separator) {
        // ("a.b.c", ".") gives "a". A missing separator returns str whole, and an empty separator
        // returns "".
        if (isEmpty(str) || separator == null) return str;
        if (separator.length() == 0) return EMPTY;
        int pos = str.indexOf(separator);
        if (pos == INDEX_NOT_FOUND) return str;
        return str.substring(0, pos);
    }

    /**
     * 获取str在separator之后的内容
     */
    public static String substringAfter(String str, String separator) {
        // Unlike substringBefore, a null or missing separator gives "". An empty separator is
        // found at 0 and returns str whole. ("a.b.c", ".") gives "b.c".
        if (isEmpty(str)) return str;
        if (separator == null) return EMPTY;
        int pos = str.indexOf(separator);
        if (pos == INDEX_NOT_FOUND) return EMPTY;
        return str.substring(pos + separator.length());
    }

    /**
     * compare the string
     *
     * @param string1 src string
     * @param string2 target string
     * @return true or false
     */
    public static boolean equals(String string1, String string2) {
        return string1 == null ? string2 == null : string1.equals(string2);
    }

    //String类型转换为String[]数组类型
    public static String[] String2Array(String ss){
        // A null ss throws NullPointerException. Splitting is by UTF-16 char, so each half of a
        // surrogate pair becomes its own element.
        int length = ss.length();
        String data[] = new String[length];
        for (int i = 0; i < length; i++) {
            data[i] = ss.substring(i, i+1);
            Logger.d("StringUtils_String2Array : " ,data[i]);
        }
        Logger.d("StringUtils" , "arr:" + data.toString());
        return data;
    }

    /**
     * 获得字符串的JSON类型
     */
    public static JSON_TYPE getJSONType(String strJSON) {
        if (TextUtils.isEmpty(strJSON)) {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
        // Only the first character is checked, with no trimming and no validation: " {" is ERROR
        // and "{x" is OBJECT.
        final char[] strChar = strJSON.substring(0, 1).toCharArray();
        final char firstChar = strChar[0];
        Logger.d("getJSONType() firstChar = " + firstChar);
        if (firstChar == '{') {
            return JSON_TYPE.JSON_TYPE_OBJECT;
        } else if (firstChar == '[') {
            return JSON_TYPE.JSON_TYPE_ARRAY;
        } else {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
    }

    public enum JSON_TYPE {
        JSON_TYPE_OBJECT,
        JSON_TYPE_ARRAY,
        JSON_TYPE_ERROR
    }


    /**
     * 记录本地固件版本号, 目前始终返回0
     */
    public static int firmwareStrToInt(Object nowVersion) {
        Logger.d("本地固件版本号->%s", nowVersion);
        int firmwareVersionInt = 0;
        return firmwareVersionInt;
    }

    public static String fun2(String str) {
        // A null str throws NullPointerException.
        return new StringBuilder(str).reverse().toString();
    }

    /**
     * 格式化展示数字 精确到小数点后面2位
     */
    public static String formatNum(String num, Boolean bb) {
        try {
            // Blank input and the text "null" count as 0; non-numeric text fails in new BigDecimal
            // and ends in the catch as "0.00".
            if (StringUtils.isBlank(num) || num.equals("null")) {
                num = "0";
            }
            StringBuilder builder = new StringBuilder();
            bb = bb == null ? false : bb;
            BigDecimal thousand = new BigDecimal("1000");
            BigDecimal ten_thousand = new BigDecimal("10000");
            BigDecimal hundred_million = new BigDecimal("100000000");
            BigDecimal td = new BigDecimal(num);
            String value = "";
            String unit = "";
            // In bb mode, values of 1000 and above become "999+", and smaller ones return num
            // exactly as passed, unformatted.
            if (bb) {
                if (td.compareTo(thousand) == 0 || td.compareTo(thousand) == 1) {
                    return "999+";
                } else {
                    return num;
                }
            }
            // < 10000
            if (td.compareTo(ten_thousand) == -1) {
                // Below 10000, negatives included, two "00" are appended and the text is cut two
                // digits after the point: 3.14159 gives "3.14", 2.5 gives "2.50", 7 gives "7.00".
                value = td.toString().contains(".") ? (td.toString() + "00").substring(0, (td.toString() + "00").indexOf(".") + 3) : td.toString() + ".00";
            } else if ((td.compareTo(ten_thousand) == 0 || td.compareTo(ten_thousand) == 1) && td.compareTo(hundred_million) == -1) {
                // 123456 / 10000 = 12.34560000, rounded down at eight places; the cut below turns
                // it into "12.34万".
                value = td.divide(ten_thousand, 8, BigDecimal.ROUND_DOWN).toString();
                unit = "万";
            } else if (td.compareTo(hundred_million) == 0 || td.compareTo(hundred_million) == 1) {
                value = td.divide(hundred_million, 8, BigDecimal.ROUND_DOWN).toString();
                unit = "亿";
            }
            if (!"".equals(value)) {
                // Truncates to two decimals, so 150000000 becomes 1.50000000 and then "1.50亿".
                value = value.contains(".") ? (value + "00").substring(0, (value + "00").indexOf(".") + 3) : value + ".00";
                builder.append(value);
                builder.append(unit);
            }
            return builder.length() == 0 ? "0.00" : builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }


    public static String formatNum2(String num, Boolean bb) {
        try {
            if (StringUtils.isBlank(num) || num.equals("null")) {
                num = "0";
            }
            StringBuilder builder = new StringBuilder();
            bb = bb == null ? false : bb;
            BigDecimal thousand = new BigDecimal("1000");
            BigDecimal ten_thousand = new BigDecimal("10000");
            BigDecimal hundred_million = new BigDecimal("100000000");
            BigDecimal td = new BigDecimal(num);
            String value = "";
            String unit = "";
            if (bb) {
                if (td.compareTo(thousand) == 0 || td.compareTo(thousand) == 1) {
                    return "999+";
                } else {
                    return num;
                }
            }
            // < 10000
            if (td.compareTo(ten_thousand) == -1) {
                // Same ranges as formatNum, but every fraction is dropped: 9999.9 gives "9999",
                // and 123456 gives "12万".
                value =  !td.toString().contains(".") ? td.toString() : td.toString().substring(0, td.toString().indexOf("."));
            } else if ((td.compareTo(ten_thousand) == 0 || td.compareTo(ten_thousand) == 1) && td.compareTo(hundred_million) == -1) {
                value = td.divide(ten_thousand, 8, BigDecimal.ROUND_DOWN).toString();
                unit = "万";
            } else if (td.compareTo(hundred_million) == 0 || td.compareTo(hundred_million) == 1) {
                value = td.divide(hundred_million, 8, BigDecimal.ROUND_DOWN).toString();
                unit = "亿";
            }
            if (!"".equals(value)) {
                value = value.contains(".") ? value.substring(0, value.indexOf(".")) : value;
                builder.append(value);
                builder.append(unit);
            }
            return builder.length() == 0 ? "0" : builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }


    /**
     * double型转为string型,并保留两位小数
     *
     * @param d double型
     * @return 保留两位小数string型
     */
    public static String doubletoStringFmt(double d) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's decimal separator, so 0.125
        // gives "0.12", and a German locale prints a comma.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

    public static String bigDecimalToString(BigDecimal bigDecimal){
        // Formats in the US locale, going through double, so digits beyond double precision
        // are lost and at most three fraction digits are kept. In an English locale 1234.56789
        // gives "1,234.568", and stripping commas leaves "1234.568".
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        double doubleNum = bigDecimal.doubleValue();
        String result = formatter.format(doubleNum);
        return result.replace(",","");
    }

}

/*
 * Formats amounts as short strings in units of 万 (10^4) or 亿 (10^8), keeping two decimals unless
 * asked for none. Each tier truncates instead of rounding.
 */
package galmeren.com.haiLive.utils;

import java.math.BigDecimal;

public class BigDecimalUtil {
    //默认保留小数点后两位
    public static String fmt(BigDecimal value) {
        return fmt(value, false);
    }


    //4位一组分割 1,0000 ->  1万
    public static String fmt(Double value) {
        // BigDecimal.valueOf goes through the double's string form, so 0.1 stays exactly 0.1. A
        // null Double throws when it is unboxed.
        return fmt(BigDecimal.valueOf(value), false);
    }

    public static String fmt(Long value) {
        return fmt(BigDecimal.valueOf(value), false);
    }

    /**
     * 大数字格式化
     *
     * @param value 传入的数字
     * @return 返回格式化后的金额
     */
    public static String fmt(BigDecimal value, boolean noDecimals) {
        String rst = "";
        int decimals = 0;
        if (!noDecimals) {
            decimals = 2;
        }
        BigDecimal zero = new BigDecimal(0);
        // Null, negative and plain zero inputs all return "0".
        if (value == null || value.equals(zero) || value.compareTo(zero) < 0) {
            return zero.toPlainString();
        }

        BigDecimal tenThousand = BigDecimal.valueOf(10000);
        if (value.compareTo(tenThousand) < 0) {
            rst = value.setScale(decimals, BigDecimal.ROUND_DOWN).toPlainString();
        } else if (value.compareTo(tenThousand.multiply(tenThousand)) < 0) {
            // For example, 19520.42 is at least 10^4 but below 10^8, so it becomes 19520.42 /
            // 10000 = 1.952042, truncated to "1.95万". In the next tier, 1952584042.02 / 10^8 gives
            // "19.52亿".
            rst = value.divide(tenThousand, decimals, BigDecimal.ROUND_DOWN).toPlainString() + "万";
        } else if (value.compareTo(tenThousand.multiply(tenThousand).multiply(tenThousand)) < 0) {
            rst = value.divide(tenThousand.multiply(tenThousand), decimals, BigDecimal.ROUND_DOWN).toPlainString() + "亿";
        } else {
            // Values of 10^12 or more also return "0".
            rst = zero.toPlainString();
        }
        return rst;
    }


    /**
     * Prints "1000.01", "1.95万", "19.52亿" and "0" for the four sample values.
     */
    public static void main(String[] args) {
        BigDecimal value = BigDecimal.valueOf(1000.01);
        System.out.println(fmt(value));
        value = BigDecimal.valueOf(19520.42);
        System.out.println(fmt(value));
        value = BigDecimal.valueOf(1952584042.02);
        System.out.println(fmt(value));
        value = BigDecimal.valueOf(0);
        System.out.println(fmt(value));
    }

}

/*
 * Validates user input. It installs a nickname length filter that counts ASCII characters as one
 * unit and all others as two, capped at 16 units, and it checks email addresses and mobile numbers
 * with regular expressions.
 */
package galmeren.com.haiLive.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {
    // 根据输入的字节长度返回实际的字符串
    public static void setNickname(final EditText editText) {
        // setFilters replaces any filters already set on the EditText.
        editText.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                int count = 0;
                int i = 0;
                // Stops once the existing text, less the replaced range, exceeds 16 units. In that
                // case i - 1 drops the char that crossed the limit.
                for (int len = dest.length(); count <= 16 && i < len; i++) {
                    // Characters inside [dstart, dend) are about to be replaced, so they count as
                    // zero.
                    int mid = (i >= dstart && i < dend) ? 0 : (dest.charAt(i) < 128 ? 1 : 2);
                    count += mid;
                }
                if (count > 16) {
                    return dest.subSequence(0, i - 1);
                }
                int j = 0;
                // Incoming characters are added until the total passes 16, and j - 1 then drops
                // the character that crossed. For example, with 15 units present, typing "ab"
                // reaches 16 and then 17, so only "a" is kept. A single two-unit character yields
                // an empty result.
                for (int len = source.length(); count <= 16 && j < len; j++) {
                    int mid = source.charAt(j) < 128 ? 1 : 2;
                    count += mid;
                }

                return source.subSequence(0, count > 16 ? j - 1 : j);
            }
        }});
    }

    public static boolean isMail(String mail) {
        String strPattern = "^[a-z0-9]+([._\\\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+\\.){1,63}[a-z0-9]+$";
        Pattern p = null;
        Matcher m = null;
        p = Pattern.compile(strPattern, Pattern.CASE_INSENSITIVE);
        // Input is trimmed and must match in full, ignoring case. Null input throws
        // NullPointerException.
        m = p.matcher(mail.trim());
        return m.matches();
    }


    public static boolean isMobile(String mobile) {
        if (TextUtils.isEmpty(mobile))
            return false;
        // Requires exactly 11 digits: a leading 1, then 3 to 9, then nine more digits.
        if (!mobile.matches("[1][3-9]\\d{9}"))
            return false;
        return true;
    }
}

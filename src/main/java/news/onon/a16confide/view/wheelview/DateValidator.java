/*
 * Checks that a whole string parses under a date pattern strictly. A null date or pattern gives
 * false.
 */
package news.onon.a16confide.view.wheelview;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 检查日期文本是否完全符合给定格式（不宽松解析，如 "2017-02-30" 不是合法的 "yyyy-MM-dd"）。
 */
public class DateValidator {
    public static boolean isValidDate(String date, String pattern) {
        if (date == null || pattern == null) {
            return false;
        }
        // A fixed locale keeps parsing the same whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        try {
            // The index check rejects trailing text, e.g. "1990-01-01x" parses but stops short of
            // the end.
            return format.parse(date, position) != null && position.getIndex() == date.length();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

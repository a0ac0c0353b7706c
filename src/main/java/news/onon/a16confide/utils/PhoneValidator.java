/*
 * Accepts exactly 11 digits beginning with 1. The second-digit class lists every digit, so any
 * such string passes; empty or null input fails.
 */
package news.onon.a16confide.utils;

import android.text.TextUtils;

/**
 * 手机号码验证
 */
public class PhoneValidator {

    /**
     * 是否为11位合法的手机号
     */
    public static boolean isValidPhone(String val) {
        if (TextUtils.isEmpty(val)) {
            return false;
        }

        return val.matches("[1][1234567890]\\d{9}");
    }
}

/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes each of the 16 digest bytes as two
 * lowercase hex digits, giving 32 characters.
 */
package news.onon.a16confide.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码和设备UUID的摘要：MD5，32位小写十六进制。
 * 注册、登录、重置密码、修改密码都对密码连续做两次，必须是同一个函数，否则注册后无法登录。
 */
public class CryptoUtil {

    public static String encrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The shift and 0xf mask keep only the high nibble; the mask removes the sign bits
                // of a negative byte, so byte -1 gives "ff".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, so callers never see a null result.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}

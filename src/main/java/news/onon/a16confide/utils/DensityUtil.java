/*
 * Static helpers for password input filtering, dp-to-px conversion and compact count display; they
 * share no state.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * 尺寸换算、计数显示和输入过滤工具类
 */
public class DensityUtil {

    /**
     * 密码输入过滤：只保留可见的ASCII字符（字母、数字和符号），空格、中文和表情被去掉
     */
    public static final InputFilter passwordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Allowed characters run from '!' (0x21) to '~' (0x7E), so space, control
                // characters and all non-ASCII text are rejected.
                boolean allowed = c > ' ' && c < 127;
                // The copy is built only when the first character is rejected; if none is, kept
                // stays null and the input is kept as typed. For example, "a b" becomes "ab".
                if (!allowed && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (allowed && kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the input unchanged
            return kept;
        }
    };

    /**
     * 登录和修改密码的输入框使用同一个过滤
     */
    public static final InputFilter inputFilter = passwordFilter;

    /**
     * dp 转 px（四舍五入）
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 and then truncating rounds non-negative results: 3dp at density 2.75 gives
        // 8.25, plus 0.5 is 8.75, and the cast gives 8.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 计数显示：一万以下显示原数，一万及以上显示为“x.x万”，例如 12345 显示为 1.2万
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // The digit after the point is truncated, not rounded: 19999 gives 19, shown as "1.9万",
        // and 20000 gives 20, shown as "2万".
        long tenths = count / 1000;
        if (tenths % 10 == 0) {
            return (tenths / 10) + "万";
        }
        return (tenths / 10) + "." + (tenths % 10) + "万";
    }
}

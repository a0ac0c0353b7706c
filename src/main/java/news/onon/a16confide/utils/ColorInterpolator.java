/*
 * Linearly blends the red, green and blue channels of two colors by a fraction, and uses the same
 * fraction for the result's alpha.
 */
package news.onon.a16confide.utils;

import android.graphics.Color;

/**
 * 颜色渐变工具类
 */
public class ColorInterpolator {

    private int startColor;
    private int endColor;

    public ColorInterpolator(int start, int end) {

        startColor = start;
        endColor = end;
    }

    /**
     * 0 <= alpha <= 1 0到1之间 0 开始 1 结束，其他为中间
     */

    public int blend(float alpha) {
        // 获取红、绿、蓝的分量
        int sr = Color.red(startColor);
        int sb = Color.blue(startColor);
        int sg = Color.green(startColor);

        int er = Color.red(endColor);
        int eb = Color.blue(endColor);
        int eg = Color.green(endColor);

        // Adding 0.5 before truncating rounds each channel. Example: start red 0, end red 255 and
        // alpha 0.5 give 128. The returned alpha ignores both colors' alphas: 0 gives transparent,
        // 1 gives 255.
        int r = (int) (sr + ((er - sr) * alpha + 0.5));
        int g = (int) ((eg - sg) * alpha + 0.5 + sg);
        int b = (int) ((eb - sb) * alpha + 0.5 + sb);

        // 生成新的color
        return Color.argb((int) (alpha * 255), r, g, b);
    }
}

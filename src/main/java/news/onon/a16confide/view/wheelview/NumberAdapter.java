package news.onon.a16confide.view.wheelview;

/**
 * 数字滚轮的数据：从 minValue 到 maxValue 的每个整数，如 (0, 23) 是 24 个小时。
 */
public class NumberAdapter {
    private final int minValue;
    private final int maxValue;

    public NumberAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /** The text at index, or null outside the range. */
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    /** Widest item, in characters. */
    public int getMaximumLength() {
        return Math.max(Integer.toString(minValue).length(), Integer.toString(maxValue).length());
    }
}

package news.onon.a16confide.view.wheelview;

import android.view.View;

import java.util.Locale;

import news.onon.a16confide.R;

/**
 * 年月日滚轮：控制弹窗里 id 为 year、month、day 的三个 WheelView。
 * Month and day are shown from 1 but initDate takes a zero-based month (as Calendar.MONTH); the day
 * wheel always offers exactly the days of the chosen month, so only real dates can be picked.
 */
public class WheelMain implements DatePickerView {

    static final int START_YEAR = 1900;
    static final int END_YEAR = 2100;

    /** Screen height in pixels; the wheels' text size is worked out from it in initDate. */
    public int screenHeight;

    private final View view;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * The popup only has date wheels; whatever hasSelectTime says, the chosen value stays a date
     * ("yyyy-MM-dd"), which is what both screens store or parse.
     */
    public WheelMain(View view, boolean hasSelectTime) {
        this.view = view;
    }

    /** month is zero-based: initDate(1990, 0, 1) is 1 January 1990. */
    public void initDate(int year, int month, int day) {
        yearWheel = (WheelView) view.findViewById(R.id.year);
        yearWheel.setAdapter(new NumberAdapter(START_YEAR, END_YEAR));
        yearWheel.setCyclic(false);
        yearWheel.setLabel("年");
        yearWheel.setCurrentItem(year - START_YEAR);

        monthWheel = (WheelView) view.findViewById(R.id.month);
        monthWheel.setAdapter(new NumberAdapter(1, 12));
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(month);

        dayWheel = (WheelView) view.findViewById(R.id.day);
        dayWheel.setCyclic(true);
        dayWheel.setLabel("日");
        dayWheel.setAdapter(new NumberAdapter(1, daysInMonth(year, month + 1)));
        dayWheel.setCurrentItem(day - 1);

        WheelView.OnChangedListener listener = new WheelView.OnChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                updateDays();
            }
        };
        yearWheel.setOnChangedListener(listener);
        monthWheel.setOnChangedListener(listener);

        // Same rule as the time popup: e.g. height 1920 gives 1920 / 140 * 4 = 52.
        int textSize = (screenHeight / 140) * 4;
        yearWheel.textSize = textSize;
        monthWheel.textSize = textSize;
        dayWheel.textSize = textSize;
    }

    /** Gives the day wheel the days of the chosen month, keeping the chosen day where it exists. */
    private void updateDays() {
        int days = daysInMonth(yearWheel.getCurrentItem() + START_YEAR, monthWheel.getCurrentItem() + 1);
        int day = Math.min(dayWheel.getCurrentItem(), days - 1);
        dayWheel.setAdapter(new NumberAdapter(1, days));
        dayWheel.setCurrentItem(day);
    }

    /** The chosen date as "yyyy-MM-dd", e.g. "1990-01-01". */
    @Override
    public String getDate() {
        return formatDate(yearWheel.getCurrentItem() + START_YEAR, monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
    }

    static String formatDate(int year, int month, int day) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    /** Days in a month, month counted from 1: February has 29 in leap years. */
    static int daysInMonth(int year, int month) {
        switch (month) {
            case 2:
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }
}

/*
 * Gives the current date and time as a new Date on each call.
 */
package news.onon.a16confide.view.wheelview;

import java.util.Date;

/**
 * 当前日期。
 */
public class DateProvider {
    public static Date getCurrentDate() {
        return new Date();
    }
}

/*
 * Formats timestamps and durations as display strings. Units differ by method: formatDateTime
 * takes milliseconds, while formatVoiceDuration, formatRelativeDate and formatRelativeDateTime
 * take seconds, as do the three clock-style duration formatters. The relative formatters compare a
 * message time against a Calendar moved back step by step: today's midnight, yesterday's midnight,
 * then January 1. The more recent the time, the shorter the label. A time of 0 yields an empty
 * string in the methods that test for it.
 */
package news.onon.a16confide.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间格式工具类
 */
public class TimeFormatUtils {
    public static String getCurrentTimestamp(){
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s");
        // Fields are concatenated without padding or separators, so the string's length varies
        // with the values.
        String timeStamp = "" + calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH)+1) + calendar.get(Calendar.DATE) + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND);
        return timeStamp;
    }

    public static String formatVoiceDuration(long duration){
        String value = "";
        if (duration == 0L){
            value = "";
        }else {
            Calendar calendar = Calendar.getInstance();
            // The duration is treated as seconds and formatted through a Date at that offset from
            // the epoch.
            calendar.setTimeInMillis(duration * 1000);
            Date date = calendar.getTime();
            if (duration < 60){
                // Under a minute only the seconds field is printed, so 42 gives 42".
                value = new SimpleDateFormat("ss").format(date) + "\"";
            }else {
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                // UTC keeps the local zone offset from shifting the minutes. mm keeps only minutes
                // within the hour: 125 gives 02'05", and 3725 gives 02'05" too.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                String temp = format.format(date);
                String[] parts = temp.split(":");
                value = parts[0] + "'" + parts[1] + "\"";
            }
        }
        return value;
    }

    /**
     * 获取当前时间的dateCode
     */
    public static int getCurrentDateCode(){
        Date now = new Date(System.currentTimeMillis());
        int year = now.getYear() + 1900;
        int month = now.getMonth() + 1;
        int day = now.getDate();
        int hour = now.getHours();
        // Packs local time as YYMMDDHH in decimal: (year − 2000) × 1000000 + month × 10000 + day ×
        // 100 + hour. Example: month 7, day 3, hour 9 contribute 70309 beneath the two year
        // digits.
        int code = (year - 2000) * 1000000 + month * 10000 + day * 100 +hour ;
        return code;
    }
    /**
     * 毫秒时间格式化为 yy-MM-dd HH-mm
     */
    public static String formatDateTime(long time){
        String value = "";
        if (time == 0L){
            value = "";
        }else {
            Date date = new Date(time);
            // The time part uses a hyphen, not a colon, between hour and minute.
            SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH-mm");
            value = format.format(date);
        }
        return value;
    }

    /**
     * 秒级时间转换为相对日期显示
     */
    public static String formatRelativeDate(long time){
        String value = "";
        if (time == 0L){
            value = "";
        }else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time * 1000);
            Date msgDate = calendar.getTime();
            Calendar today = Calendar.getInstance();

            // First cut-off: today at 23:59, keeping the current seconds. A time after it is later
            // than today and shows the full date with year.
            today.set(Calendar.HOUR_OF_DAY , 23);
            today.set(Calendar.MINUTE , 59);
            if(today.before(calendar)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                value = format.format(msgDate);
                return value;
            }

            // Moved back to today's midnight: anything after it is today and shows only HH:mm.
            today.set(Calendar.HOUR_OF_DAY , 0);
            today.set(Calendar.MINUTE , 0);
            today.set(Calendar.SECOND , 0);
            today.set(Calendar.MILLISECOND , 0);
            if(today.before(calendar)) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                value = format.format(msgDate);
                return value;
            }

            // One day earlier, yesterday's midnight: anything after it shows the word for
            // yesterday.
            today.add(Calendar.DATE , -1);
            if(today.before(calendar)) {
                value = "昨天";
                return value;
            }

            // January 1 of the current year at midnight: earlier in this year shows month and day
            // without the year, and anything older shows the full date.
            today.set(Calendar.DAY_OF_MONTH , 1);
            today.set(Calendar.MONTH , 0);

            if(today.before(calendar)) {
                SimpleDateFormat format = new SimpleDateFormat("M月d日");
                value = format.format(msgDate);
            }else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                value = format.format(msgDate);
            }

        }
        return value;
    }


    public static String formatRelativeDateTime(long time){
        String value = "";
        if (time == 0L){
            value = "";
        }else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time * 1000);
            Date msgDate = calendar.getTime();
            Calendar today = Calendar.getInstance();

            // Unlike formatRelativeDate, the first cut-off is the current moment, so only times in
            // the future get the full date.
            if(today.before(calendar)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                value = format.format(msgDate);
                return value;
            }

            today.set(Calendar.HOUR_OF_DAY , 0);
            today.set(Calendar.MINUTE , 0);
            today.set(Calendar.SECOND , 0);
            today.set(Calendar.MILLISECOND , 0);
            if(today.before(calendar)) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                value = format.format(msgDate);
                return value;
            }

            today.add(Calendar.DATE , -1);
            // Yesterday's entries also carry the time, e.g. a word for yesterday followed by "
            // 14:30".
            if(today.before(calendar)) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                String timeString = format.format(msgDate);
                value = "昨天 " + timeString;
                return value;
            }

            today.set(Calendar.DAY_OF_MONTH , 1);
            today.set(Calendar.MONTH , 0);

            // Older entries this year show month, day and time; entries from earlier years also
            // show the year.
            if(today.before(calendar)) {
                SimpleDateFormat format = new SimpleDateFormat("M月d日 HH:mm");
                value = format.format(msgDate);
            }else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                value = format.format(msgDate);
            }
        }
        return value;
    }


    /**
     * 获取时间显示  时:分:秒
     */
    public static String formatDurationFull(long temp){
        // Example: 3725 seconds gives 01:02:05. Hours do not wrap at 24, so 90000 gives 25:00:00,
        // and 100 hours or more print three digits.
        int seconds = (int)(temp % 60);
        String secondsStr = "";
        if (seconds < 10){
            secondsStr = secondsStr + "0" + seconds;
        }else {
            secondsStr = secondsStr + seconds;
        }

        int minutes = (int)(temp % 3600 / 60);
        String minutesStr = "";
        if (minutes < 10){
            minutesStr = minutesStr + "0" + minutes;
        }else {
            minutesStr = minutesStr + minutes;
        }

        int hours = (int)(temp / 3600);
        String hoursStr = "";
        if (hours < 10){
            hoursStr = hoursStr + "0" + hours;
        }else {
            hoursStr = hoursStr + hours;
        }

        int days = (int)(temp / (3600*24));
        String daysStr = "";
        if (days < 10){
            daysStr = daysStr + "0" + days;
        }else {
            daysStr = daysStr + days;
        }

        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }

    /**
     *   分秒
     */
    public static String formatMinutesSeconds(long temp){
        // Whole hours are dropped: 3725 gives 02'05''.
        int seconds = (int)(temp % 60);
        String secondsStr = "";
        if (seconds < 10){
            secondsStr = secondsStr + "0" + seconds;
        }else {
            secondsStr = secondsStr + seconds;
        }

        int minutes = (int)(temp % 3600 / 60);
        String minutesStr = "";
        if (minutes < 10){
            minutesStr = minutesStr + "0" + minutes;
        }else {
            minutesStr = minutesStr + minutes;
        }
        return minutesStr + "'" + secondsStr + "''";

    }
    /**
     * 获取时间显示  分:秒
     */
    public static String formatClock(long temp){
        // Whole hours are dropped here too: 125 gives 02:05, and 3725 also gives 02:05.
        int seconds = (int)(temp % 60);
        String secondsStr = "";
        if (seconds < 10){
            secondsStr = secondsStr + "0" + seconds;
        }else {
            secondsStr = secondsStr + seconds;
        }

        int minutes = (int)(temp % 3600 / 60);
        String minutesStr = "";
        if (minutes < 10){
            minutesStr = minutesStr + "0" + minutes;
        }else {
            minutesStr = minutesStr + minutes;
        }

        return minutesStr + ":" + secondsStr;
    }
}

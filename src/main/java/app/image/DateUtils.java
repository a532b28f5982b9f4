/*
 * Static helpers that format seconds as Chinese duration text or clock strings, format and parse
 * dates with SimpleDateFormat, and compare a timestamp's date with today. Each call builds a new
 * SimpleDateFormat, so no formatter is shared between threads. Parsing helpers report failure by
 * returning null or an empty string and printing the stack trace rather than throwing. Dates use
 * the default time zone and locale.
 */
package app.image;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {
    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    public static String todayCompact() {
        Date today = new Date();
        // Gives a four-digit year followed by two-digit month and day, with no separators.
        return new SimpleDateFormat("yyyyMMdd").format(today);
    }

    /**
     * Zero parts are dropped from the text: 45 gives 45秒, 120 gives 2分, 3725 gives 1小时2分5秒 and
     * 3600 gives 1小时.
     */
    public static String formatDurationText(int seconds) {
        String str = "";
        if (seconds < 60) {
            str = seconds + "秒";
        } else if (seconds < 3600) {
            str = seconds / 60 + "分" + (seconds % 60 == 0 ? "" : seconds % 60 + "秒");
        } else {
            int hour = seconds / 3600;
            // Keeps only the remainder within the hour, so the minute and second parts are taken
            // from it.
            seconds %= 3600;
            str = hour + "小时" + (seconds / 60 == 0 ? "" : seconds / 60 + "分") + (seconds % 60 == 0 ? "" : seconds % 60 + "秒");
        }
        return str;
    }

    /**
     * Zero-pads each part to two digits and adds an hour part only from 3600 up: 5 gives 00:05,
     * 125 gives 02:05 and 3725 gives 01:02:05. Hours above 99 are printed in full.
     */
    public static String formatClock(int seconds) {
        String str = "";
        if (seconds < 60) {// 不足一分钟
            if (seconds < 10)
                str = "00:0" + seconds;
            else
                str = "00:" + seconds;
        } else if (seconds < 3600) {// 不足一小时
            int m = seconds / 60;
            int s = seconds % 60;
            str = "" + m;
            String s1 = "" + s;
            if (m < 10) {
                str = "0" + str;
            }
            if (s < 10) {
                s1 = "0" + s1;
            }
            str = str + ":" + s1;
        } else {
            int h = seconds / 3600;
            // For 3725, the remainder 3725 % 3600 is 125, so m is 2 and s is 5.
            int m = seconds % 3600 / 60;
            int s = seconds % 3600 % 60;
            str = "" + h;
            String s1 = "" + m;
            String s2 = "" + s;
            if (h < 10) {
                str = "0" + str;
            }
            if (m < 10) {
                s1 = "0" + s1;
            }
            if (s < 10) {
                s2 = "0" + s2;
            }
            str = str + ":" + s1 + ":" + s2;
        }
        return str;
    }

    public static String formatCount(int count) {
        String str = "" + count;
        // Shortens only exact multiples of 1000: 2000 gives 2k, but 2500 stays 2500.
        if (count >= 1000 && count % 1000 == 0) {
            str = count / 1000 + "k";
        }
        return str;
    }

    //秒数换算成分钟,余数超过30秒时进一
    public static int roundMinutes(int duration) {
        // Example: 150 seconds gives 2 with 30 left over, which does not round up; 151 gives 3.
        int times = duration / 60;
        int second = duration % 60;
        if (second > 30)
            times += 1;
        return times;
    }

    public static String formatChineseDate(final long currentTime) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(currentTime));
    }

    public static String formatDateTime(final long currentTime) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(currentTime));
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        } else {
            // A null or empty pattern falls back to yyyy-MM-dd.
            if (pattern == null || pattern.length() == 0) {
                pattern = DEFAULT_DATE_PATTERN;
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.format(date);
        }
    }

    /**
     * 把时间戳格式化成指定格式字符串, 如"yyyy-MM-dd HH:mm:ss"
     */
    public static String formatMillis(final long currentTime, String format) {
        return new SimpleDateFormat(format).format(new Date(currentTime));
    }

    /**
     * Returns an empty string when the input does not parse as yyyy-MM-dd.
     */
    public static String toChineseDate(String date) {
        String lDate = "";
        try {
            SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
            Date ud = d.parse(date);
            lDate = new SimpleDateFormat("yyyy年MM月dd日").format(ud);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lDate;
    }

    /**
     * 把指定格式字符串解析为Calendar
     */
    public static Calendar parseCalendar(final String dateTimeStr, String format) {
        // Returns null whenever parseDate does, which covers null, empty and unparseable input.
        Date date = parseDate(dateTimeStr, format);
        if (date == null) {
            return null;
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return c;
        }
    }

    public static Date parseDate(String date, String format) {
        if (date != null && date.length() != 0) {
            if (format == null || format.length() == 0) {
                format = DEFAULT_DATE_PATTERN;
            }
            SimpleDateFormat formatter = new SimpleDateFormat(format);

            try {
                return formatter.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public static String toChineseDateTime(String date) {
        // Input that does not parse as yyyy-MM-dd HH:mm:ss returns an empty string, as in toChineseDate.
        Date parsed = parseDate(date, "yyyy-MM-dd HH:mm:ss");
        return parsed == null ? "" : formatMillis(parsed.getTime(), "yyyy年MM月dd日");
    }

    /**
     * 按日期比较,时间戳所在日期不早于今天时返回true
     */
    public static boolean isTodayOrLater(long millis) {
        boolean result = false;
        try {
            SimpleDateFormat simpleDateFormat0 = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and then reparsing with yyyy-MM-dd cuts both instants to local midnight,
            // so only the calendar day is compared.
            Date date0 = simpleDateFormat0.parse(simpleDateFormat0.format(new Date(millis)));
            Date date1 = simpleDateFormat0.parse(simpleDateFormat0.format(new Date()));
            // Integer division truncates toward zero: a timestamp from today gives 0 and a later
            // date gives a negative count, both below 1.
            long diffDays = (date1.getTime() - date0.getTime()) / (24 * 60 * 60 * 1000);
            if (diffDays < 1)
                result = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}

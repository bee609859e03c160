/*
 * Turns timestamps into display text: chat-style labels that shorten with recency, relative "ago"
 * labels, durations and several fixed patterns. Inputs are either epoch milliseconds or strings in
 * the yyyy-MM-dd HH:mm:ss layout. Every method builds its own SimpleDateFormat, so no formatter
 * instance is shared between calls or threads. Methods that parse date strings catch failures,
 * print the stack trace and return an empty string, false or null instead of throwing.
 * formatDuration lets a non-numeric input throw.
 */
package app.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting utilities for chat timestamps, durations and relative time labels.
 */
public class DateUtils {

    public static final String[] weekNames = {"星期六", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五"};

    /**
     * Picks the label by how far back the message lies. The same day gives HH:mm, and one day back
     * adds a yesterday prefix. Two to six days back within the same calendar week shows the
     * weekday name before the time. Other dates in the current year give month and day, and
     * earlier years add the year. The non-ASCII words in the patterns are not pattern letters, so
     * SimpleDateFormat copies them literally.
     */
    public static String formatChatTime(String dateTimeStr) {
        try {
            String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long timeMillis = parser.parse(dateTimeStr).getTime();

            Calendar today = Calendar.getInstance();
            Calendar messageDate = Calendar.getInstance();
            messageDate.setTimeInMillis(timeMillis);

            // Chooses a period-of-day word that is placed before the 24-hour time. Hours before 6,
            // 6 to 11, exactly 12, 13 to 17, and 18 onward each get their own word.
            int hour = messageDate.get(Calendar.HOUR_OF_DAY);
            String period;
            if (hour >= 0 && hour < 6) {
                period = "凌晨";
            } else if (hour >= 6 && hour < 12) {
                period = "早上";
            } else if (hour == 12) {
                period = "中午";
            } else if (hour > 12 && hour < 18) {
                period = "下午";
            } else if (hour >= 18) {
                period = "晚上";
            } else {
                period = "";
            }

            String timeFormat = "M月d日 " + period + "HH:mm";
            String timeFormatWithYear = "yyyy年M月d日 " + period + "HH:mm";

            if (today.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)) {
                if (today.get(Calendar.MONTH) == messageDate.get(Calendar.MONTH)) {
                    // The day difference is taken only within the same year and month. Across a
                    // month boundary, or for a negative difference, no case returns and the
                    // month-day format is used.
                    int dayDiff = today.get(Calendar.DAY_OF_MONTH) - messageDate.get(Calendar.DAY_OF_MONTH);
                    switch (dayDiff) {
                        case 0:
                            return formatTimeOfDay(timeMillis);
                        case 1:
                            return "昨天 " + formatTimeOfDay(timeMillis);
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            // Same week: show weekday + time
                            if (messageDate.get(Calendar.WEEK_OF_MONTH) == today.get(Calendar.WEEK_OF_MONTH)) {
                                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and indexes
                                // weekDays after subtracting 1, so a Wednesday gives 4 and index
                                // 3. Sunday is excluded and falls through to the month-day format.
                                if (messageDate.get(Calendar.DAY_OF_WEEK) != 1) {
                                    return weekDays[messageDate.get(Calendar.DAY_OF_WEEK) - 1] + formatTimeOfDay(timeMillis);
                                }
                            }
                            break;
                    }
                }
                return formatWithPattern(timeMillis, timeFormat);
            } else {
                return new SimpleDateFormat(timeFormatWithYear).format(new Date(timeMillis));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String format2(long ts, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ts));
    }

    public static String convertDateSeparator(String dateStr, String separator) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Keeps only the date part and joins year, month and day with the given separator; for
        // example, "/" gives yyyy/MM/dd.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy" + separator + "MM" + separator + "dd");
        try {
            return formatter.format(parser.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDateWithSeparator(String dateStr, String separator) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Works like convertDateSeparator but drops the year, leaving only month and day.
        SimpleDateFormat formatter = new SimpleDateFormat("MM" + separator + "dd");
        try {
            return formatter.format(parser.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatDay(long ts) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ts));
    }

    public static String formatDateTime(long ts) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ts));
    }

    public static String formatDotDateTime(long ts) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(ts));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    public static String formatTimeOfDay(long ts) {
        return new SimpleDateFormat("HH:mm").format(new Date(ts));
    }

    public static String formatWithPattern(long ts, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ts));
    }

    public static String timeAgo(long startTimestamp) {
        try {
            // The buckets come from cascaded integer divisions with 30-day months and 360-day
            // years. A start 5400 s ago gives 90 minutes, 1 hour and 0 days, so the hour label
            // with count 1 is returned.
            long totalSeconds = (System.currentTimeMillis() - startTimestamp) / 1000;
            long minutes = totalSeconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            long months = days / 30;
            long years = months / 12;

            if (years != 0L) {
                return years + "年前";
            } else if (months != 0L && months < 12L) {
                return months + "月前";
            } else if (days != 0L && days < 30L) {
                return days + "天前";
            } else if (hours != 0L && hours < 24L) {
                return hours + "小时前";
            } else if (minutes != 0L && minutes < 60L) {
                return minutes + "分钟前";
            } else {
                // A zero second count gives the just-now word. Unlike timeAgoFromString, this
                // branch also requires the count to be positive before it shows seconds.
                return totalSeconds > 0L && totalSeconds < 60L ? totalSeconds + "秒前" : "刚刚";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String timeAgoFromString(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(dateStr);
            long totalSeconds = (System.currentTimeMillis() - date.getTime()) / 1000;
            long minutes = totalSeconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            long months = days / 30;
            long years = months / 12;

            if (years != 0L) {
                return years + "年前";
            } else if (months != 0L && months < 12L) {
                return months + "月前";
            } else if (days != 0L && days < 30L) {
                return days + "天前";
            } else if (hours != 0L && hours < 24L) {
                return hours + "小时前";
            } else if (minutes != 0L && minutes < 60L) {
                return minutes + "分钟前";
            } else {
                // Any nonzero second count under a minute is shown in seconds; only exactly 0
                // gives the just-now word.
                return totalSeconds != 0L ? totalSeconds + "秒前" : "刚刚";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Format duration given in milliseconds to Chinese string like "1小时2分3秒".
     */
    public static String formatDuration(String millisStr) {
        long totalMs = Long.parseLong(millisStr);
        Integer oneSec = 1000;
        Integer oneMin = oneSec * 60;
        Integer oneHour = oneMin * 60;
        Integer oneDay = oneHour * 24;

        // Splits the total into whole days, hours, minutes and seconds by subtracting each larger
        // unit first; leftover milliseconds are dropped.
        Long days = totalMs / oneDay;
        Long hours = (totalMs - (days * oneDay)) / oneHour;
        Long minutes = (totalMs - (days * oneDay) - (hours * oneHour)) / oneMin;
        Long seconds = (totalMs - (days * oneDay) - (hours * oneHour) - (minutes * oneMin)) / oneSec;

        StringBuffer result = new StringBuffer();
        if (hours > 0 || days > 0) {
            // Days are folded back into hours, so 90061000 ms (1 day, 1 h, 1 min, 1 s) renders as
            // 25 hours, 1 minute and 1 second. Zero-valued units are skipped, and an input under
            // 1000 ms yields an empty string.
            result.append(days > 0 ? (hours + days * 24) : hours).append("小时");
        }
        if (minutes > 0) {
            result.append(minutes).append("分");
        }
        if (seconds > 0) {
            result.append(seconds).append("秒");
        }
        return result.toString();
    }

    /**
     * Return true if later time exceeds earlier time by more than given minutes.
     */
    public static boolean exceedsMinutes(String earlier, String later, int thresholdMinutes) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date laterDate;
        Date earlierDate;
        try {
            laterDate = formatter.parse(later);
            earlierDate = formatter.parse(earlier);
            now();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Counts whole minutes by truncating division and compares them strictly. A gap of 10
        // minutes 59 seconds counts as 10, so a threshold of 10 returns false.
        long diffMinutes = (laterDate.getTime() - earlierDate.getTime()) / (60L * 1000L);
        return diffMinutes > thresholdMinutes;
    }

    public static Date parseDate(String dateStr, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            // A string that does not match the pattern ends in the null below, so the caller
            // receives null rather than an exception.
            return formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}

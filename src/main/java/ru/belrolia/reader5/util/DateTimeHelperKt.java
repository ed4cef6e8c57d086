/*
 * Date and time helpers that convert API timestamps and format them for lists, HTTP headers and
 * push scheduling. Units differ by method: getDate, getNewsItemDateTime,
 * getNewsFirstItemFormatDate, getTimeDate and getDayMonth take seconds, while atStartOfDay,
 * getNewsItemFormatTime and getNewsItemFormatDate take milliseconds. Several methods cache a
 * formatter, a calendar or a string builder in static fields on first use and reuse it on every
 * later call, so those calls share mutable state. Times are shown in the default time zone, except
 * the If-Modified-Since string, which is in UTC.
 */
package ru.belrolia.reader5.util;

import kotlin.text.CharsKt;
import africa.sputniknews.R;

import android.content.res.Resources;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import ru.belrolia.reader4.ReaderApp;

public final class DateTimeHelperKt {
  /**
   * Lazily built formatters; each is created once with a fixed pattern and the ru-RU locale, then
   * reused.
   */
  private static SimpleDateFormat mNewsFirstItemDateTimeFormat = null;

  private static SimpleDateFormat mNewsItemDateFormat = null;

  private static SimpleDateFormat mNewsItemTimeFormat = null;

  private static final long MS_PER_MINUTE = 60000L;

  private static final long MS_PER_5_MINUTES = 300000L;

  private static final long MS_PER_HOUR = 3600000L;

  /**
   * Reused by startOfDay and overwritten on each call.
   */
  private static Calendar startOfDayCalendar = null;

  private static final long MS_PER_DAY = 86400000L;

  /**
   * Output buffer of getNewsItemDateTime, emptied before each use; the value returned is the copy
   * made by toString.
   */
  private static StringBuilder newsListStrBld = null;

  public static final Date atEndOfDay(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // Fields 11 to 14 are hour of day, minute, second and millisecond; setting them to 23, 59, 59
    // and 999 gives the last millisecond of the same local day.
    calendar.set(11, 23);
    calendar.set(12, 59);
    calendar.set(13, 59);
    calendar.set(14, 999);
    date = calendar.getTime();
    return date;
  }

  public static final long atStartOfDay(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    calendar.set(11, 0);
    calendar.set(12, 0);
    calendar.set(13, 0);
    calendar.set(14, 0);
    return calendar.getTimeInMillis();
  }

  public static final Date atStartOfDay(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.set(11, 0);
    calendar.set(12, 0);
    calendar.set(13, 0);
    calendar.set(14, 0);
    date = calendar.getTime();
    return date;
  }

  public static final String formatDate(Date dFormat) {
    int day = dFormat.getDate();
    String stringDay = getStrFromNum(day);
    int month = dFormat.getMonth();
    // Date months are zero-based and years count from 1900, hence the +1 and the +1900. Day 5,
    // month index 2, hour 9 and minute 7 give "05.03.<year> 09:07".
    String stringMonth = getStrFromNum(month + 1);
    String stringYear = String.valueOf(dFormat.getYear() + 1900);
    int hours = dFormat.getHours();
    String stringHour = getStrFromNum(hours);
    int minutes = dFormat.getMinutes();
    String stringMinutes = getStrFromNum(minutes);
    String str = stringDay + "." + stringMonth + "." + stringYear + " " + stringHour + ":" + stringMinutes;
    return str;
  }

  public static final Date getDate(String $this$toDate) {
    if ($this$toDate == null) {
      return null;
    }
    // Seconds part before the decimal point
    String[] arrayOfString = new Regex("\\.").split($this$toDate, 0).toArray(new String[0]);
    // "12.5" gives 12 seconds, which is 12000 ms; the fraction is dropped. An empty or non-numeric
    // leading part makes Long.valueOf throw NumberFormatException.
    Long seconds = Long.valueOf(arrayOfString[0]);
    Date adate = new Date(seconds.longValue() * 1000L);
    return adate;
  }

  public static final String getDateFormat(Locale loc) {
    // The skeleton only names the fields; the platform reorders and punctuates them for loc, so
    // the result need not match the skeleton literally.
    String pattern = DateFormat.getBestDateTimePattern(loc, "d.MM.yyyy HH:mm");
    return pattern;
  }

  /**
   * Returns null for an empty input or for one whose seconds part does not parse. Otherwise it
   * gives the HTTP date layout in UTC with English names; input "12.5" becomes 13000 ms, one
   * second later than getDate would give.
   */
  public static final synchronized String getIfModifiedSinceDateFormat(String pFormatDateApi) {
    if (pFormatDateApi.length() == 0)
        return null;
    long lJavaTime = getJavaTimeFromDateApi(pFormatDateApi);
    if (lJavaTime == -1L)
        return null;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    String strDate = simpleDateFormat.format(new Date(lJavaTime));
    return strDate;
  }

  // Converts API seconds to milliseconds; a fractional part rounds up by one second.
  private static final long getJavaTimeFromDateApi(String pFormatDateApi) {
    // With no dot, the whole string is the seconds value. "100" gives 100000, "100.2" gives
    // 101000, and "abc" gives -1 after the stack trace is printed.
    int dotInd = StringsKt.indexOf(pFormatDateApi, ".", 0, false);
    boolean hasMilliseconds = dotInd != -1;
    if (!hasMilliseconds)
        dotInd = pFormatDateApi.length();
    String str = pFormatDateApi.substring(0, dotInd);
    try {
        long j = Long.parseLong(str, CharsKt.checkRadix(10));
        j = j * 1000L;
        if (hasMilliseconds)
            j += 1000L;
        return j;
    }
    catch (NumberFormatException pe) {
      pe.printStackTrace();
      return -1L;
    }
  }

  public static final String getNewsFirstItemFormatDate(long pIncomingTime) {
    SimpleDateFormat sdf = new SimpleDateFormat("d.MM.yyyy HH:mm", Locale.getDefault());
    String str = sdf.format(new Date(pIncomingTime * 1000L));
    return str;
  }

  /**
   * Takes seconds and picks a label by age. Under 2 minutes it returns the one-minute text. Under
   * 5 minutes and under 60 minutes it returns a text with the whole minute count. After that it
   * returns "today" or "yesterday" plus HH:mm, and older items get the full date. Zero or negative
   * input returns "".
   */
  public static final String getNewsItemDateTime(long pIncomingTime) {
    long l = 1000;
    long current = System.currentTimeMillis();
    long diff = current - l * pIncomingTime;
    if (l * pIncomingTime <= 0L)
      return "";
    Resources res = ReaderApp.getInstance2().getResources();
    if (res == null)
        return "";
    // A timestamp in the future gives a negative diff, so it falls into the under-2-minutes case.
    if (diff < 120000L) {
      String str = res.getString(R.string.time_value_minute);
      return str;
    }
    if (diff < 300000L) {
      // Minutes are truncated: a diff of 299999 ms gives 4.
      String str = res.getString(R.string.time_value_2_4_minute, Long.valueOf(diff / l / 60));
      return str;
    }
    if (diff < 3600000L) {
      String str = res.getString(R.string.time_value_5_59_minute, Long.valueOf(diff / l / 60));
      return str;
    }
    long startDay = startOfDay(current);
    if (newsListStrBld == null) {
      newsListStrBld = new StringBuilder();
    } else {
      StringBuilder stringBuilder = newsListStrBld;
      int i = stringBuilder.length();
      stringBuilder.delete(0, i);
    }
    // Anything strictly after local midnight counts as today; the 86400000 ms before midnight
    // count as yesterday.
    if (l * pIncomingTime > startDay) {
      String today = res.getString(R.string.time_value_today);
      newsListStrBld.append(today).append(" ");
      String formatTime = getNewsItemFormatTime(pIncomingTime * l);
      newsListStrBld.append(formatTime);
      String result = newsListStrBld.toString();
      return result;
    }
    if (l * pIncomingTime > startDay - 86400000L) {
      String yesterday = res.getString(R.string.time_value_yesterday);
      newsListStrBld.append(yesterday).append(" ");
      String formatTime = getNewsItemFormatTime(pIncomingTime * l);
      newsListStrBld.append(formatTime);
      String result = newsListStrBld.toString();
      return result;
    }
    String dateFormat = getNewsFirstItemFormatDate(pIncomingTime);
    return dateFormat;
  }

  public static final String getNewsItemFormatTime(long pTimestamp) {
    if (mNewsItemTimeFormat == null) {
      Locale locale = new Locale("ru", "RU");
      mNewsItemTimeFormat = new SimpleDateFormat("HH:mm", locale);
    }

    SimpleDateFormat simpleDateFormat = mNewsItemTimeFormat;
    // DateFormat.format accepts a Number and reads it as milliseconds since the epoch.
    String str = simpleDateFormat.format(Long.valueOf(pTimestamp));
    return str;
  }

  /**
   * Takes milliseconds, like getNewsItemFormatTime, and gives the date as "d.MM.yyyy"; a
   * non-positive value returns "".
   */
  public static final String getNewsItemFormatDate(long pTimestamp) {
    if (pTimestamp <= 0L)
      return "";
    if (mNewsItemDateFormat == null) {
      Locale locale = new Locale("ru", "RU");
      mNewsItemDateFormat = new SimpleDateFormat("d.MM.yyyy", locale);
    }
    return mNewsItemDateFormat.format(Long.valueOf(pTimestamp));
  }

  /**
   * Input is seconds. Day and month name in the default locale, e.g. "5 March".
   */
  public static final String getDayMonth(long pIncomingTime) {
    SimpleDateFormat sdf = new SimpleDateFormat("d MMMM", Locale.getDefault());
    return sdf.format(new Date(pIncomingTime * 1000L));
  }

  /**
   * Minutes since midnight: 22:30 gives 1350.
   */
  public static final int getMinutesOfDay(Calendar pCalendar) {
    return pCalendar.get(Calendar.HOUR_OF_DAY) * 60 + pCalendar.get(Calendar.MINUTE);
  }

  /**
   * Hour of day, zero-padded: 7 gives "07"; a null calendar gives "".
   */
  public static final String getPushHours(Calendar pCalendar) {
    if (pCalendar == null)
      return "";
    StringBuilder strBld = new StringBuilder();
    int currentHour = pCalendar.get(11);
    String sHour = pad(currentHour);
    strBld.append(sHour);
    String str = strBld.toString();
    return str;
  }

  public static final String getPushTime(Calendar pCalendar) {
    if (pCalendar == null)
      return "";
    StringBuilder strBld = new StringBuilder();
    // 9:05 gives "09:05".
    int currentHour = pCalendar.get(11);
    String sHour = pad(currentHour);
    strBld.append(sHour);
    strBld.append(":");
    int currentMinute = pCalendar.get(12);
    String sMinute = pad(currentMinute);
    strBld.append(sMinute);
    String str = strBld.toString();
    return str;
  }

  /**
   * Adds a leading zero below 10: 7 gives "07", and 12 stays "12".
   */
  private static final String getStrFromNum(int num) {
    String s = "";
    if (num < 10)
        s = s + 0;
    s = s + num;
    return s;
  }

  /**
   * Takes seconds; zero or less returns "", otherwise "HH:mm d.MM.yyyy" from the cached ru-RU
   * formatter.
   */
  public static final String getTimeDate(long pIncomingTime) {
    long l = 1000;
    if (pIncomingTime * l <= 0L)
      return "";
    if (mNewsFirstItemDateTimeFormat == null) {
      Locale locale = new Locale("ru", "RU");
      mNewsFirstItemDateTimeFormat = new SimpleDateFormat("HH:mm d.MM.yyyy", locale);
    }

    SimpleDateFormat simpleDateFormat = mNewsFirstItemDateTimeFormat;
    String str = simpleDateFormat.format(Long.valueOf(pIncomingTime * l));
    return str;
  }

  /**
   * A zero period gives a calendar on the epoch's day with hour set to defHour and minute 0, so
   * only its time of day carries the default. Any other period is used as is, as epoch
   * milliseconds.
   */
  public static final GregorianCalendar getTimeSilentPush(long silentPushPeriod, int defHour) {
    GregorianCalendar cal = new GregorianCalendar();
    Date d = new Date(0L);
    if (silentPushPeriod == 0L) {
      cal.setTime(d);
      cal.set(11, defHour);
      cal.set(12, 0);
    } else {
      d.setTime(silentPushPeriod);
      cal.setTime(d);
    }
    return cal;
  }

  private static final String pad(int c) {
      String s = "";
    if (c >= 10) {
        s = s + c;
        return s;
    } else {
        int i = 0;
        s = s + i;
        s = s +c;
        return s;
    }
  }

  /**
   * Sleeps only for the part of estimatedTime not yet used since startEstimateTime: start 1000,
   * estimate 500 and now 1200 sleep 300 ms. At or past the end it returns at once. An interrupt
   * ends the sleep early and is only printed.
   */
  public static final void sleepEstimateTime(long startEstimateTime, long estimatedTime) {
    long curTime = System.currentTimeMillis();
    long estimatedEndTime = startEstimateTime + estimatedTime;
    if (estimatedEndTime > curTime)
        try {
            estimatedEndTime -= curTime;
            Thread.sleep(estimatedEndTime);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
  }

  /**
   * Local midnight of the day that contains time, computed on the shared calendar by zeroing hour,
   * minute and second.
   */
  private static final long startOfDay(long time) {
    if (startOfDayCalendar == null)
      startOfDayCalendar = Calendar.getInstance();
    startOfDayCalendar.setTimeInMillis(time);
    startOfDayCalendar.set(11, 0);
    startOfDayCalendar.set(12, 0);
    startOfDayCalendar.set(13, 0);
    long l = startOfDayCalendar.getTimeInMillis();
    return l;
  }
}

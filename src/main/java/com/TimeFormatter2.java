/*
 * Formats a millisecond duration as a signed string of day, hour, minute, second and millisecond
 * fields, either compactly or right-aligned to a width. formatTime fills the shared static buf and
 * returns the number of chars it wrote. printPadded holds lock across that fill and the copy into
 * a String. printTime and printRelativeTime both go through printPadded with width 0.
 */
package com;

import java.io.PrintWriter;

// Формат строк:
//
// Положительные: +1d2h4m25s456ms
// Отрицательные: -1d2h4m25s456ms
// Нуль: 0

public abstract class TimeFormatter2 {

    public static final Object lock = new Object();

    /**
     * Reused by every call and grown only when padLength exceeds its length, so its contents are
     * valid only while lock is held.
     */
    public static char[] buf = new char[24];

    // Длина поля при выводе чисел

    public static int getFieldWidth(int value, int baseWidth, boolean forceHigherOrder, int base) {
        // Predicts how many chars appendUnit writes for one field, unit letters included.
        // baseWidth is the unit's length: 1, or 2 for ms. A zero field with nothing forcing it is
        // 0 wide. Example: value 5, forced, base 2 gives 1+2=3, matching 05h.
        return (value > 99 || (forceHigherOrder && base >= 3)) ? (baseWidth + 3) : ((value > 9 || (forceHigherOrder && base >= 2)) ? (baseWidth + 2) : ((forceHigherOrder || value > 0) ? (baseWidth + 1) : 0));
    }

    public static final void printRelativeTime(long time, long now, PrintWriter pw) {

        // A time of 0 prints -- instead of a delta. Otherwise, time 5000 with now 2000 prints
        // +3s0ms.
        if (time == 0) {
            pw.print("--");
        } else
            printPadded(time - now, pw, 0);
    }

    public static final void printTime(long ms, PrintWriter pw) {
        printPadded(ms, pw, 0);
    }

    public static final void printPadded(long ms, PrintWriter pw, int padLength) {

        synchronized (lock) {

            int count = formatTime(ms, padLength);
            pw.print(new String(buf, 0, count));
        }
    }

    public static final int formatTime(long ms, int padLength) {

        if (buf.length < padLength)
            buf = new char[padLength];
        final char[] b = buf;

        // Zero skips the sign and all units. padLength 4 yields three spaces then 0, and padLength
        // 0 still writes the single 0.
        if (ms == 0) {
            int pos = 0;
            while (pos < padLength - 1) {
                b[pos] = ' ';
                pos++;
            }
            b[pos] = '0';
            return pos + 1;
        }

        int sign;
        if (ms > 0)
            sign = '+';
        else {
            ms = -ms;
            sign = '-';
        }

        final int milliseconds = (int)(ms % 1000);
        ms /= 1000;

        // The splits use strict >, so an exact unit stays in the smaller field. For example, 60000
        // ms gives minutes 0 and seconds 60, printed compactly as +60s0ms.
        int seconds = (int)Math.floor(ms);

        final int days;
        if (seconds > (24 * 60 * 60)) {
            days = seconds / (24 * 60 * 60);
            seconds -= days * (24 * 60 * 60);
        } else
            days = 0;

        final int hours;
        if (seconds > (60 * 60)) {
            hours = seconds / (60 * 60);
            seconds -= hours * (60 * 60);
        } else
            hours = 0;

        final int minutes;
        if (seconds > 60) {
            minutes = seconds / 60;
            seconds -= (minutes * 60);
        } else
            minutes = 0;

        final boolean compact = padLength == 0;

        int count = 0;

        if (!compact) {

            // Вычисляем ширину поля
            int fieldWidth = getFieldWidth(days, 1, false, 0);
            fieldWidth += getFieldWidth(hours, 1, fieldWidth > 0, 2);
            fieldWidth += getFieldWidth(minutes, 1, fieldWidth > 0, 2);
            fieldWidth += getFieldWidth(seconds, 1, fieldWidth > 0, 2);
            // Milliseconds are always written, so that field is forced, and the extra 1 counts the
            // sign. Spaces are then prepended until the width reaches padLength, which
            // right-aligns the text.
            fieldWidth += getFieldWidth(milliseconds, 2, true, fieldWidth > 0 ? 3 : 0) + 1;
            while (fieldWidth < padLength) {
                b[count] = ' ';
                count++;
                fieldWidth++;
            }
        }

        b[count] = (char)sign;
        count++;
        final int start = count;

        boolean high = !compact;
        count = appendUnit(b, days, 'd', count, false, 0);
        count = appendUnit(b, hours, 'h', count, (count != start), high ? 2 : 0);
        count = appendUnit(b, minutes, 'm', count, (count != start), high ? 2 : 0);
        count = appendUnit(b, seconds, 's', count, (count != start), high ? 2 : 0);
        count = appendUnit(b, milliseconds, 'm', count, true, (high && count != start) ? 3 : 0);
        // appendUnit writes only the m, and this s completes the ms suffix.
        b[count] = 's';
        count++;

        return count;
    }

    public static int appendUnit(char[] b, int value, char name, int count, boolean forceHigherOrder, int base)
    {
        if (forceHigherOrder || (value > 0)) {

            final int start = count;

            if ((forceHigherOrder && base >= 3) || (value > 99)) {

                b[count] = (char)('0' + (int)(value / 100));
                count++;

                value -= (value / 100) * 100;
            }

            // count != start holds only right after a hundreds digit, which forces the tens digit,
            // so 105 prints as 105, not 15.
            if ((forceHigherOrder && base >= 2) || value > 9 || (count != start)) {

                b[count] = (char)('0' + (int)(value / 10));
                count++;

                value -= (value / 10) * 10;
            }

            b[count] = (char)('0' + value);
            count++;

            b[count] = name;
            count++;
        }

        return count;
    }
}

// Stand-in for the Persian Date Picker library (ir.hamsaa.persiandatepicker, JitPack only, not served
// here): its util.PersianCalendar, a GregorianCalendar that also reads its instant as a Jalali
// (Solar Hijri) date. Only the members the app calls.
package ir.hamsaa.persiandatepicker.util;

import java.util.GregorianCalendar;
import java.util.Locale;

public class PersianCalendar extends GregorianCalendar {

    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    // Indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first).
    private static final String[] WEEKDAY_NAMES = {
            "یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};

    // 1 Farvardin 1349 fell on 21 March 1970, day 79 counted from 1 January 1970.
    private static final int ANCHOR_YEAR = 1349;
    private static final long ANCHOR_DAY = 79;

    public PersianCalendar() {
        super();
    }

    public int getPersianYear() {
        return jalali()[0];
    }

    /** Month 1 (Farvardin) to 12 (Esfand). */
    public int getPersianMonth() {
        return jalali()[1];
    }

    public int getPersianDay() {
        return jalali()[2];
    }

    private String getPersianMonthName() {
        return MONTH_NAMES[jalali()[1] - 1];
    }

    private String getPersianWeekDayName() {
        return WEEKDAY_NAMES[get(DAY_OF_WEEK) - 1];
    }

    /** For example "1402/05/12". */
    public String getPersianShortDate() {
        int[] date = jalali();
        return String.format(Locale.US, "%04d/%02d/%02d", date[0], date[1], date[2]);
    }

    /** Weekday, day, month name and year, for example "پنجشنبه 12 مرداد 1402". */
    public String getPersianLongDate() {
        int[] date = jalali();
        return getPersianWeekDayName() + " " + date[2] + " " + getPersianMonthName() + " " + date[0];
    }

    /** The short date and the 24-hour time, for example "1402/05/12 14:05:09". */
    public String getPersianShortDateTime() {
        return getPersianShortDate() + " " + String.format(Locale.US, "%02d:%02d:%02d",
                get(HOUR_OF_DAY), get(MINUTE), get(SECOND));
    }

    /** {year, month, day} of this calendar's local date in the Jalali calendar. */
    private int[] jalali() {
        long day = daysSince1970(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
        int year = ANCHOR_YEAR + (int) Math.floor((day - ANCHOR_DAY) / 365.2422);
        while (firstDayOfYear(year) > day) {
            year--;
        }
        while (firstDayOfYear(year + 1) <= day) {
            year++;
        }
        int dayOfYear = (int) (day - firstDayOfYear(year));
        // The first six months have 31 days, the next five 30, and Esfand 29 or 30.
        if (dayOfYear < 186) {
            return new int[]{year, dayOfYear / 31 + 1, dayOfYear % 31 + 1};
        }
        dayOfYear -= 186;
        return new int[]{year, dayOfYear / 30 + 7, dayOfYear % 30 + 1};
    }

    /** Whether the Jalali year has 366 days (the 33-year arithmetic rule). */
    private static boolean isLeap(int year) {
        return Math.floorMod(25L * year + 11, 33) < 8;
    }

    /** Leap years among 1 .. year-1 (year >= 1). */
    private static long leapsBefore(int year) {
        long full = (year - 1) / 33;
        long count = full * 8;
        for (int y = (int) (full * 33) + 1; y < year; y++) {
            if (isLeap(y)) count++;
        }
        return count;
    }

    /** Day of 1 Farvardin of the year, counted from 1 January 1970. */
    private static long firstDayOfYear(int year) {
        return ANCHOR_DAY + 365L * (year - ANCHOR_YEAR) + leapsBefore(year) - leapsBefore(ANCHOR_YEAR);
    }

    /** Days from 1 January 1970 to the proleptic Gregorian date. */
    private static long daysSince1970(int year, int month, int day) {
        // Counts from 1 March so that the leap day closes the year.
        long y = month <= 2 ? year - 1 : year;
        long m = month <= 2 ? month + 9 : month - 3;
        long era = Math.floorDiv(y, 400);
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * m + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }
}

/*
 * Date helpers for grouping notifications by day. startOfDay and startOfToday truncate a time to
 * midnight. checkDayChange tells whether a timestamp falls on a different day from a reference
 * calendar, and getDateHeader turns a timestamp into the today string, the yesterday string or a
 * day-and-month label, all in the default time zone. getAppVersion reads the package's version
 * name.
 */
package app.util.date;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solviro.thanossnap.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {
    /**
     * Carries the comparison result plus a calendar set to the compared timestamp, which callers
     * keep as their next reference.
     */
    public static class DayChange {
        public boolean changed;
        public Calendar calendar;

        public DayChange(boolean changed, Calendar calendar) {
            this.changed = changed;
            this.calendar = calendar;
        }
    }

    /**
     * Gives the day as two digits and the month spelled out, using root-locale symbols.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "dd MMMM", Locale.ROOT);

    public static Calendar startOfDay(long date) {
        Calendar result = Calendar.getInstance(Locale.getDefault());
        result.setTimeInMillis(date);

        // Only the time fields are reset, so a post at 14:37:12.500 gives midnight of the same
        // day.
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    public static Calendar startOfToday() {
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static DayChange checkDayChange(Calendar calendar, long date) {
        boolean changed = false;
        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(date);

        // Any difference in year, month or day-of-year counts as a change, while the time of day
        // is ignored, so 00:00 and 23:59 on the same day give false.
        if (calendar.get(Calendar.YEAR) != result.get(Calendar.YEAR)) {
            changed = true;
        } else if (calendar.get(Calendar.MONTH) != result.get(Calendar.MONTH)) {
            changed = true;
        } else if (calendar.get(Calendar.DAY_OF_YEAR) != result.get(Calendar.DAY_OF_YEAR)) {
            changed = true;
        }
        // The returned calendar holds the full timestamp, not its day start.
        return new DayChange(changed, result);
    }

    public static String getAppVersion(Activity act) {
        String version = "";
        try {
            PackageInfo info = act.getPackageManager().getPackageInfo(
                    act.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getDateHeader(Context context, long timestamp) {
        Calendar today = Calendar.getInstance(Locale.getDefault());
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(timestamp);
        Calendar yesterday = (Calendar) today.clone();
        // add() rolls over into the previous year, so on a year's first day yesterday is the last
        // day of the year before; comparing YEAR as well keeps equal day numbers from other years
        // apart.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (today.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR) &&
                today.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
            // Today
            return context.getString(R.string.item_header_today);
        } else if (yesterday.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR) &&
                yesterday.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
            // Yesterday
            return context.getString(R.string.item_header_yesterday);
        }
        // Any older or future timestamp gets the day-and-month label, which has no year.
        return DATE_FORMAT.format(timestamp);
    }

}

/*
 * Supplies the two pages of the notifications pager, along with their tab titles.
 */
package app.notifications.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solviro.thanossnap.R;

public class NotificationsPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array length sets the page count, and getPageTitle indexes into it, so positions must
     * stay below its length.
     */
    public static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;

    public NotificationsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    /**
     * Page 0 lists the apps, page 1 the recent notifications.
     */
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields a new by-day fragment.
        return position == 0 ? new NotificationsFragment() : NotificationsByDayFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TAB_TITLES[position]);
    }
}

package app.notifications.ui;

import android.content.Context;

import b.k.a.B;

import com.solviro.thanossnap.R;

public class NotificationsPagerAdapter extends B {
    /**
     * The tab count is this array's length, so a new tab needs a title added here.
     */
    public static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;

    public NotificationsPagerAdapter(Context context, b.k.a.o fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int a() {
        return TAB_TITLES.length;
    }

    /**
     * Page 0 lists the apps, page 1 the recent notifications.
     */
    @Override
    public b.k.a.h getItem(int position) {
        return position == 0 ? new NotificationsFragment() : NotificationsByDayFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TAB_TITLES[position]);
    }
}

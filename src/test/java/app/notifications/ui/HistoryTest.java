/*
 * Drives the History screens end to end on Robolectric: the apps tab, the recent tab with day
 * headers and ad rows, the per-app list, the detail screen and selection with delete. Rows go into
 * the real database through the DAO, and each test waits with await() until the RecyclerView shows
 * the expected child count before reading rows with at(). The package manager shadow installs MAIL
 * with a label and icon while CHAT stays uninstalled, so tests can compare a labelled app with one
 * that falls back to its package name.
 */
package app.notifications.ui;

import static org.junit.Assert.*;
import static com.solviro.thanossnap.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppLabels;
import app.db.NotificationDaoImpl;
import app.model.*;
import app.util.date.DateUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solviro.thanossnap.*;
import com.solviro.thanossnap.database.NotificationDatabase;
import com.solviro.thanossnap.ui.notifications.*;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * H is one hour in milliseconds and TODAY the start of the current day, so rows can be placed
     * on known days relative to today.
     */
    static final long H = 3600_000L, TODAY = DateUtils.startOfToday().getTimeInMillis();
    static final String MAIL = "com.mail", CHAT = "com.chat";
    /**
     * TITLE and DAY are view ids; AD (0) and ICON are the selectors at() treats specially,
     * returning a row's first child or its icon drawable instead of text.
     */
    static final int TITLE = notification_title, DAY = notification_date_header, AD = 0, ICON = notification_icon;
    final Application app = RuntimeEnvironment.getApplication();
    final ColorDrawable icon = new ColorDrawable(0xff00ff00);
    final org.robolectric.shadows.ShadowPackageManager pm = shadowOf(app.getPackageManager());

    @Before
    public void setUp() {
        Host.start(true);
        // The stored count of 3 is the value the delete test later expects to fall to 1.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prev_installed_version", "1.0").putInt("CURRENT_NOTIFICATIONS_COUNT", 3).commit();
        // MAIL is installed with a label and an icon; CHAT is not.
        PackageInfo mail = new PackageInfo();
        mail.packageName = MAIL;
        mail.applicationInfo = new ApplicationInfo();
        mail.applicationInfo.uid = 10123;
        mail.applicationInfo.nonLocalizedLabel = "Mail";
        pm.installPackage(mail);
        pm.setApplicationIcon(MAIL, icon);
    }

    static NotificationEntity row(String pkg, String title, long time) {
        NotificationEntity n = new NotificationEntity();
        n.packageName = pkg;
        n.title = title;
        n.text = title + " text";
        n.postTime = time;
        return n;
    }

    /**
     * The insert is subscribed but not awaited; callers wait for the rows to appear instead.
     */
    void insert(NotificationEntity... rows) {
        ((NotificationDaoImpl) NotificationDatabase.getInstance(app).notificationDao()).insertAll(rows).subscribe();
    }

    static void await(BooleanSupplier condition) {
        // Up to 300 rounds of Host.idle and a 10 ms park, then a final assert so a timeout fails
        // on the condition itself.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Host.idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }

    static ViewGroup rows(View screen) {
        return ((RecyclerView) screen.findViewById(rvNotifications)).rows;
    }

    static Object at(ViewGroup rows, int i, int id) {
        View row = rows.getChildAt(i);
        // The AD case returns the row's first child, the ICON case the image drawable, and
        // anything else the text of that view turned into a String.
        return id == AD ? ((ViewGroup) row).getChildAt(0) : id == ICON
                ? ((ImageView) row.findViewById(id)).getDrawable() : "" + ((TextView) row.findViewById(id)).getText();
    }

    static String day(long time) {
        // Locale.ROOT with "dd MMMM" produces the header text shown for days older than yesterday.
        return new SimpleDateFormat("dd MMMM", Locale.ROOT).format(time);
    }

    /** Launches the app, waits for its labels, taps History, waits for a page's rows. */
    ViewGroup history(int page, int count) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> "Mail".equals(AppLabels.getInstance().getLabel(MAIL)));
        main.findViewById(navigation_notifications).performClick();
        Host.idle();
        ViewGroup rows = rows(((ViewPager) main.findViewById(viewpager)).pages.get(page));
        await(() -> rows.getChildCount() == count);
        return rows;
    }

    static <T extends Activity> ActivityController<T> started(View tapped, Class<T> type) {
        tapped.performClick();
        // Clicking records the started intent on the shadow, and the new activity is built from
        // that intent.
        return Robolectric.buildActivity(type, shadowOf((Activity) tapped.getContext()).getNextStartedActivity()).setup();
    }

    @Test
    public void appsTabListsEachAppMostFirstAndOpensItsList() {
        // MAIL has two rows and CHAT one, so MAIL comes first with a count of 2 and CHAT,
        // uninstalled, shows its package name; with two apps the ad ends the list at index 2.
        insert(row(CHAT, "Hi", TODAY), row(MAIL, "A", TODAY), row(MAIL, "B", TODAY + H));
        ViewGroup rows = history(0, 3);
        assertEquals("Mail", at(rows, 0, notification_name));
        assertEquals("2", at(rows, 0, notification_count));
        assertSame(icon, at(rows, 0, ICON));
        assertEquals(CHAT, at(rows, 1, notification_name));
        assertTrue(at(rows, 2, AD) instanceof AdView);
        ActivityController<?> screen = started(rows.getChildAt(0), FilteredNotificationsActivity.class);
        Activity filtered = (Activity) screen.get();
        ViewGroup list = rows(filtered.findViewById(fragment_container));
        // The MAIL list holds a Today header, B (one hour later) before A, and an ad at the end:
        // four children.
        await(() -> list.getChildCount() == 4);
        assertEquals("Mail", filtered.getTitle());
        assertEquals("B", at(list, 1, TITLE));
        assertEquals("A", at(list, 2, TITLE));
        AdView ad = (AdView) at(list, 3, AD);
        // The ad follows the screen's lifecycle, paused on pause, resumed on resume and destroyed
        // with the activity.
        screen.pause();
        assertTrue(ad.paused);
        screen.resume();
        assertFalse(ad.paused);
        shadowOf(filtered).clickMenuItem(android.R.id.home);
        assertTrue(filtered.isFinishing());
        screen.pause().stop().destroy();
        assertTrue(ad.destroyed);
    }

    @Test
    public void recentTabShowsTheEmptyViewOrRowsUnderDayHeaders() {
        ViewGroup rows = history(1, 0);
        View screen = (View) rows.getParent().getParent();
        await(() -> screen.findViewById(progressBar).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(empty_view).getVisibility());
        // Now is today at 09:30, Late is TODAY minus 10 hours plus 5 minutes, so yesterday at
        // 14:05, and Old is three days back; with a header for each day this gives Today, Now,
        // Yesterday, Late, Old's day, then the ad after the fifth item at index 5, then Old: seven
        // children.
        insert(row(CHAT, "Old", TODAY - 72 * H), row(MAIL, "Now", TODAY + 9 * H + 30 * 60_000),
                row(CHAT, "Late", TODAY - 10 * H + 5 * 60_000));
        await(() -> rows.getChildCount() == 7);
        assertEquals(View.GONE, screen.findViewById(empty_view).getVisibility());
        assertEquals("Today", at(rows, 0, DAY));
        assertEquals("Now", at(rows, 1, TITLE));
        assertEquals("Now text", at(rows, 1, notification_message));
        assertEquals("09:30 AM", at(rows, 1, notification_time));
        assertSame(icon, at(rows, 1, ICON));
        assertEquals("Yesterday", at(rows, 2, DAY));
        assertEquals("02:05 PM", at(rows, 3, notification_time));
        assertEquals(day(TODAY - 72 * H), at(rows, 4, DAY));
        assertTrue(at(rows, 5, AD) instanceof AdView);
        assertEquals("Old", at(rows, 6, TITLE));

        // An adapter with rows, set after the empty view, shows its list at once.
        EmptyRecyclerView list = new EmptyRecyclerView(app);
        // The empty view is set before the adapter here, the reverse of the fragment's order.
        list.setEmptyView(new View(app));
        list.setAdapter(((RecyclerView) rows.getParent()).getAdapter());
        assertEquals(View.VISIBLE, list.getVisibility());

        // The tabs are titled; leaving History ends its queries: only Home's count is still watched.
        Activity main = (Activity) screen.getContext();
        assertEquals("Recent", ((TextView) ((ViewGroup) main.findViewById(tabs)).getChildAt(1)).getText());
        main.findViewById(navigation_home).performClick();
        // Only one invalidation observer remains once the History tab is left, the one backing
        // Home's count.
        List<?> watchers = observers();
        await(() -> watchers.size() == 1);
    }

    List<?> observers() {
        try {
            // Reads InvalidationTracker's private "observers" field by reflection, so this depends
            // on that field's name.
            java.lang.reflect.Field field = androidx.room.InvalidationTracker.class.getDeclaredField("observers");
            field.setAccessible(true);
            return (List<?>) field.get(NotificationDatabase.getInstance(app).getInvalidationTracker());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void adRowFollowsTheFifthRowOrEndsAListOfTwoOrMore() {
        GroupsAdapter adapter = new GroupsAdapter(app);
        List<AppInfo> apps = new ArrayList<>();
        for (int n = 1; n <= 6; n++) {
            apps.add(new AppInfo());
            apps.get(n - 1).packageName = MAIL;
            adapter.loadGroups(app, apps);
            int ad = -1;
            for (Item item : adapter.items) if (item instanceof AdItem) ad = adapter.items.indexOf(item);
            assertEquals(n < 2 ? -1 : Math.min(n, 5), ad);
            assertEquals(n < 2 ? n : n + 1, adapter.items.size());
        }
    }

    @Test
    public void tappingARowShowsItsDetail() throws Exception {
        NotificationEntity n = row(MAIL, "Title", TODAY + H);
        n.titleBig = "Big"; n.subText = "Sub"; n.infoText = "Info"; n.bigText = "Body"; n.image = "pic";
        // Writes a 4 by 4 PNG to the private file "pic", which the row's image names, so the
        // detail screen has a picture to load.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, app.openFileOutput("pic", 0));
        insert(n);
        Activity detail = started(history(1, 3).getChildAt(1), ItemDetailActivity.class).get();
        assertEquals("Mail", ((CollapsingToolbarLayout) detail.findViewById(toolbar_layout)).titleView.getText());
        assertSame(icon, ((ImageView) detail.findViewById(detail_toolbar_image_view)).getDrawable());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(TODAY + H),
                ((TextView) detail.findViewById(item_detail_date)).getText());
        TextView lines = detail.findViewById(item_detail);
        assertEquals("Big\nSub\nInfo\nBody\n", lines.getText().toString());
        // Index 3 of the compound drawables is the bottom one, where the picture shows.
        assertNotNull(lines.getCompoundDrawables()[3]);
        View open = detail.findViewById(fab);
        open.performClick();
        // With no launcher activity known for MAIL, the button starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.name = "Main";
        // Once a launcher activity is registered for MAIL, the same click starts it.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(MAIL), launcher);
        open.performClick();
        assertEquals("Main", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void longPressSelectsTapsToggleAndDeleteRemovesTheSelection() throws Exception {
        NotificationEntity now = row(MAIL, "Now", TODAY + H);
        now.image = "pic";
        app.openFileOutput("pic", 0).close();
        insert(now, row(CHAT, "Late", TODAY - 10 * H), row(CHAT, "Old", TODAY - 72 * H));
        // Seven children: Today header, Now, Yesterday header, Late, Old's day header, the ad,
        // then Old.
        ViewGroup rows = history(1, 7);
        SelectableNotificationsAdapter adapter = (SelectableNotificationsAdapter) ((RecyclerView) rows.getParent()).getAdapter();
        // A long press opens selection mode with Now selected; taps then toggle rows, and
        // deselecting the last one ends the mode.
        rows.getChildAt(1).performLongClick();
        ActionMode mode = adapter.actionMode.mode;
        assertEquals("1 selected", mode.getTitle());
        rows.getChildAt(3).performClick();
        assertEquals("2 selected", mode.getTitle());
        rows.getChildAt(3).performClick();
        assertEquals("1 selected", mode.getTitle());
        rows.getChildAt(1).performClick();
        assertNull(adapter.actionMode);
        rows.getChildAt(1).performLongClick();
        rows.getChildAt(3).performClick();
        adapter.actionMode.mode.getMenu().performIdentifierAction(delete, 0);
        assertNull(adapter.actionMode);
        // Now and Late are removed at once, leaving five children before the table emits again.
        assertEquals(5, rows.getChildCount());
        // The table emits again; each day left keeps its header.
        androidx.sqlite.db.SupportSQLiteDatabase db = NotificationDatabase.getInstance(app).getOpenHelper()
                .getWritableDatabase();
        // After the reload Yesterday's header is gone: Today header, Old's day header, Old, and
        // the ad that ends a list of two or more.
        await(() -> db.compileStatement("SELECT COUNT(*) FROM notification").simpleQueryForLong() == 1
                && rows.getChildCount() == 4);
        assertEquals("Today", at(rows, 0, DAY));
        assertEquals(day(TODAY - 72 * H), at(rows, 1, DAY));
        assertEquals("Old", at(rows, 2, TITLE));
        // Deleting Now also removed its picture file, and the stored count dropped from 3 to 1.
        assertFalse(app.getFileStreamPath("pic").exists());
        assertEquals(1, androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getInt("CURRENT_NOTIFICATIONS_COUNT", 0));
    }
}

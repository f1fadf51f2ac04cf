/*
 * Robolectric tests of the Snap screen. Each test calls Host.start to reset the app's singletons
 * and register the monitor service, posts other packages' notifications into that service, seeds
 * the default SharedPreferences, launches MainActivity and taps the snap button. It then checks
 * the notification table, saved files, toasts, the stats text and the sound player. Preferences
 * must be written before launch, because the first screen already reflects them, as the stats test
 * shows. await polls while draining the main looper, because a snap finishes only after several
 * rounds of main-looper work.
 */
package app.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import app.db.NotificationDaoImpl;
import app.model.NotificationEntity;

import androidx.preference.PreferenceManager;

import com.solviro.thanossnap.Host;
import com.solviro.thanossnap.MainActivity;
import com.solviro.thanossnap.R;
import com.solviro.thanossnap.database.NotificationDatabase;
import com.solviro.thanossnap.service.NotificationMonitor1113;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SnapFragmentTest {
    /**
     * Shared by prefs, rows and the string lookups, so every helper reads the same application
     * sandbox.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests write keys here and expect the app to act on them, so this must be the default store
     * the app itself opens.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private MainActivity launch() {
        // Seeds the same "1.0" value that MainActivityTest shows the app storing once access has
        // been granted, so each launch here starts past that step.
        prefs.edit().putString("prev_installed_version", "1.0").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs queued main-looper work, such as fragment transactions and service-binding
        // callbacks, before a test inspects views.
        Host.idle();
        return activity;
    }

    /**
     * Gives a condition up to 500 rounds of a 10 ms sleep plus a looper drain, about 5 s, to
     * become true. The final assert fails the test if it never does, instead of letting it
     * continue silently.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Host.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void snap(MainActivity activity) {
        // Moving the main-looper clock 1600 ms forward puts each tap outside the 1500 ms window in
        // which a repeated tap is ignored. Without it, a second snap in the same test would be
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        activity.findViewById(R.id.image_button_view).performClick();
    }

    /**
     * Counts rows through a COUNT(*) statement compiled on the app's own open helper. where is
     * appended verbatim, so it must be empty or start with a space. Each arg binds as a string to
     * the next ? placeholder, starting at index 1, as in rows(" WHERE post_time >= ?", "3").
     */
    private long rows(String where, String... args) {
        androidx.sqlite.db.SupportSQLiteStatement count = NotificationDatabase.getInstance(app).getOpenHelper()
                .getWritableDatabase().compileStatement("SELECT COUNT(*) FROM notification" + where);
        for (int i = 0; i < args.length; i++) {
            count.bindString(i + 1, args[i]);
        }
        return count.simpleQueryForLong();
    }

    /**
     * The cast throws ClassCastException if another section is in fragment_container, so call it
     * only while Home is shown.
     */
    private static SnapFragment home(MainActivity activity) {
        return (SnapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * With the delete option set to all, one snap must cancel both notifications, store both rows
     * and save the mail notification's picture.
     */
    @Test
    public void snapSavesClearsAndCountsOtherAppsNotifications() throws Exception {
        NotificationMonitor1113 service = Host.start(true);
        Host.post(service, "com.example.mail", 7, "Mail", "Hi");
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The picture goes on index 0, the first one posted (id 7). The stored image column and
        // the file name both carry that id.
        service.getActiveNotifications()[0].getNotification().extras.putParcelable(Notification.EXTRA_PICTURE, picture);
        Host.post(service, "com.example.chat", 8, "Chat", "Yo");
        prefs.edit().putString(app.getString(R.string.delete_option_key), app.getString(R.string.delete_option_all)).commit();
        MainActivity activity = launch();

        snap(activity);
        await(() -> service.getActiveNotifications().length == 0);

        assertEquals(1L, rows(" WHERE package_name = ? AND title = ? AND text = ? AND image = ?", "com.example.mail", "Mail", "Hi", "7"));
        assertEquals(2L, rows(""));
        byte[] png = java.nio.file.Files.readAllBytes(new File(app.getFilesDir(), "7").toPath());
        // A PNG file always starts with byte 0x89 followed by the ASCII letters PNG, so bytes 1 to
        // 3 confirm the file holds a PNG image.
        assertEquals("PNG", new String(png, 1, 3));
        assertEquals(app.getString(R.string.toast_after_snap), ShadowToast.getTextOfLatestToast());
        // Two rows were stored on an empty install, so today and total are both 2 and the all-time
        // high is still 0.
        assertEquals("Today: 2\nAll time high: 0\nTotal: 2",
                ((TextView) activity.findViewById(R.id.textViewStats)).getText().toString());
        android.media.MediaPlayer player = home(activity).player;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Leaving Home releases its player.
        activity.findViewById(R.id.navigation_notifications).performClick();
        Host.idle();
        // END is the shadow's state after release, so the player is captured before navigating
        // away.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void halfModeTakesOddPicksAndLeavesOwnOngoingAndIgnoredAlone() throws Exception {
        NotificationMonitor1113 service = Host.start(true);
        for (int i = 0; i < 5; i++) {
            Host.post(service, "com.example.app" + i, i, "T" + i, "x");
        }
        // Three notifications must survive every snap: the app's own, one from a package in
        // pref_app_list_key, and the ongoing one set just below.
        Host.post(service, app.getPackageName(), 10, "Own", "x");
        Host.post(service, "com.example.ignored", 11, "Ignored", "x");
        Host.post(service, "com.example.music", 12, "Music", "x");
        // Index 7 is the eighth notification posted, com.example.music, assuming the active list
        // keeps posting order.
        service.getActiveNotifications()[7].getNotification().flags |= Notification.FLAG_ONGOING_EVENT;
        // The delete option is left unset, so the default half mode applies. With pref_sound_key
        // true, the player must not be STARTED at the end.
        prefs.edit().putBoolean(app.getString(R.string.pref_sound_key), true)
                .putStringSet(app.getString(R.string.pref_app_list_key), java.util.Collections.singleton("com.example.ignored")).commit();
        MainActivity activity = launch();

        // 5 left: 2 taken; 3: 1; 2: 1; a lone one is always taken.
        int[] stored = {2, 3, 4, 5};
        for (int n : stored) {
            // The system tells the listener of the cancelled ones.
            service.onNotificationRemoved(null);
            snap(activity);
            // The active count is the 3 protected notifications plus the 5 - n not yet taken. For
            // n = 3 that means 5 active and 3 rows.
            await(() -> service.getActiveNotifications().length == 3 + 5 - n && rows("") == n);
            // The first snap shows toast_after_snap and the second shows toast_after_snap2, so the
            // message alternates between the two.
            if (n == 2) {
                assertEquals(app.getString(R.string.toast_after_snap), ShadowToast.getTextOfLatestToast());
            } else if (n == 3) {
                assertEquals(app.getString(R.string.toast_after_snap2), ShadowToast.getTextOfLatestToast());
            }
        }
        // A tap within 1500 ms of the last one is ignored.
        Host.post(service, "com.example.late", 13, "Late", "x");
        // No idleFor precedes this tap, so it falls inside the 1500 ms window and stores nothing.
        activity.findViewById(R.id.image_button_view).performClick();
        Thread.sleep(200);
        Host.idle();
        // The 3 protected notifications plus the late one make 4.
        assertEquals(4, service.getActiveNotifications().length);
        assertEquals(0L, rows(" WHERE package_name IN (?, ?, ?)", "com.example.ignored", "com.example.music", app.getPackageName()));
        assertFalse(shadowOf(home(activity).player).getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void aNewDayMovesAHigherTodayIntoAllTimeHigh() {
        Host.start(true);
        // The stored date is exactly one day back, which makes launch treat now as a new day.
        prefs.edit().putInt("VERSION_KEY", 1029).putInt("TODAY_STAT_KEY", 5).putInt("ALL_HIGH_STAT_KEY", 3)
                .putInt("TOTAL_STAT_KEY", 9).putLong("CURRENT_DATE_KEY", System.currentTimeMillis() - 86_400_000L).commit();
        MainActivity activity = launch();
        TextView stats = activity.findViewById(R.id.textViewStats);
        // Yesterday's 5 beat the high of 3, so the high becomes 5, today resets to 0 and the total
        // stays 9.
        assertEquals("Today: 0\nAll time high: 5\nTotal: 9", stats.getText().toString());

        // The same day again keeps the counts; a lower yesterday leaves the high alone.
        prefs.edit().putInt("TODAY_STAT_KEY", 4).commit();
        // The date was just refreshed by launch, so a count of 0 on the same day only shows the
        // stored today of 4.
        home(activity).updateStats(prefs, 0);
        assertEquals("Today: 4\nAll time high: 5\nTotal: 9", stats.getText().toString());
        prefs.edit().putLong("CURRENT_DATE_KEY", System.currentTimeMillis() - 86_400_000L).commit();
        // Another day passes with today at 4, below the high of 5, so the high stays. The 2 passed
        // in becomes today and raises the total from 9 to 11.
        home(activity).updateStats(prefs, 2);
        assertEquals("Today: 2\nAll time high: 5\nTotal: 11", stats.getText().toString());
    }

    @Test
    public void storageAboveTheLimitLosesTheOldestRows() throws Exception {
        Host.start(true);
        // With a limit of 3 and five rows whose postTime runs 1 to 5, launch must trim two rows.
        prefs.edit().putInt("MAX_NOTIFICATIONS", 3).commit();
        NotificationEntity[] rows = new NotificationEntity[5];
        for (int i = 0; i < 5; i++) {
            rows[i] = new NotificationEntity();
            rows[i].packageName = "p";
            rows[i].postTime = i + 1;
        }
        ((NotificationDaoImpl) NotificationDatabase.getInstance(app).notificationDao()).insertAll(rows).subscribe();
        launch();
        await(() -> rows("") == 3 && prefs.getInt("CURRENT_NOTIFICATIONS_COUNT", 0) == 3);
        // The survivors are postTime 3, 4 and 5, so the oldest rows are the ones removed.
        assertEquals(3L, rows(" WHERE post_time >= ?", "3"));
    }

    @Test
    public void aTapWithoutTheServiceAsksForAccessAndStoresNothing() throws Exception {
        // Access is not granted, so the tap must ask for it instead of snapping.
        NotificationMonitor1113 service = Host.start(false);
        Host.post(service, "com.example.mail", 1, "Mail", "Hi");
        MainActivity activity = launch();
        snap(activity);
        // There is no condition to poll for, so a fixed wait and one drain give any stray work
        // time to appear.
        Thread.sleep(200);
        Host.idle();
        assertEquals("Requires access to notification or phone restart", ShadowToast.getTextOfLatestToast());
        assertEquals(0L, rows(""));
        assertEquals(1, service.getActiveNotifications().length);
    }
}

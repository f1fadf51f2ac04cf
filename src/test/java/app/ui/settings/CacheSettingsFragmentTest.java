/*
 * Robolectric tests of the Settings section. open starts the host, inserts stored rows, launches
 * MainActivity and waits until CURRENT_NOTIFICATIONS_COUNT matches. It then switches to Settings
 * and keeps the activity and the shown CacheSettingsFragment in fields that the helpers read, so
 * open must run first in every test. tap finds a preference row by key in the fragment's ListView
 * and clicks it, while choose picks an entry in the latest list dialog. Both helpers drain the
 * main looper afterwards. Tests check stored preference values, summaries, toasts, files, the
 * drawable cache and started intents.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.preference.MultiSelectListPreference;
import android.widget.ListView;

import app.ads.AdManager;
import app.ads.AppLabels;
import app.ads.DrawableCache;
import app.db.NotificationDaoImpl;
import app.model.NotificationEntity;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.StandInRewardedVideoAd;
import com.solviro.thanossnap.Host;
import com.solviro.thanossnap.MainActivity;
import com.solviro.thanossnap.R;
import com.solviro.thanossnap.database.NotificationDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CacheSettingsFragmentTest {
    /**
     * Set by open and null before it, so tap throws if called first.
     */
    private MainActivity activity;
    private CacheSettingsFragment fragment;

    /** Opens Settings from the bottom bar of a started app that has stored this many notifications. */
    private SharedPreferences open(int count) throws Exception {
        // This runs before dao(), so the rows go into the database instance created after Host
        // resets the singleton, which is the one the app then uses.
        Host.start(true);
        // The labels load in the app's background task; run it at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("prev_installed_version", "1.0").commit();
        // A count of 0 gives an empty array, so nothing is inserted.
        NotificationEntity[] rows = new NotificationEntity[count];
        for (int i = 0; i < count; i++) {
            rows[i] = new NotificationEntity();
            rows[i].packageName = "com.example.mail";
        }
        // blockingAwait makes the rows visible before the activity is built.
        dao().insertAll(rows).blockingAwait();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Snap screen stores the count from an io thread.
        for (int i = 0; i < 500 && prefs.getInt("CURRENT_NOTIFICATIONS_COUNT", 0) != count; i++) {
            Thread.sleep(10);
        }
        Host.idle();
        activity.findViewById(R.id.navigation_settings).performClick();
        Host.idle();
        fragment = (CacheSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return prefs;
    }

    private static NotificationDaoImpl dao() {
        return (NotificationDaoImpl) NotificationDatabase.getInstance(RuntimeEnvironment.getApplication()).notificationDao();
    }

    /** Taps the row with this key, as a user does. */
    private void tap(int key) {
        // The fragment's root view is a ListView of platform android.preference.Preference items,
        // not androidx ones.
        ListView list = (ListView) fragment.getView();
        String wanted = activity.getString(key);
        // Every row whose key matches is clicked. If none matches, nothing happens and no error is
        // raised.
        for (int i = 0; i < list.getCount(); i++) {
            if (wanted.equals(((android.preference.Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(null, i, i);
            }
        }
        Host.idle();
    }

    /** Picks a choice in the row's list dialog. */
    private static void choose(int position) {
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A real row view from the adapter is passed, so click handling that reads the clicked
        // view gets one.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
        Host.idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void settingsPersistUnderTheKeysTheSnapReadsAndListTheInstalledApps() throws Exception {
        // A package with the label Chat and a set uid is installed so that the app list offers
        // com.example.chat as a choice.
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new android.content.pm.ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.uid = 10042;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        SharedPreferences prefs = open(12);

        assertFalse(prefs.getBoolean(activity.getString(R.string.pref_sound_key), false));
        tap(R.string.pref_sound_key);
        assertTrue(prefs.getBoolean(activity.getString(R.string.pref_sound_key), false));
        // half is the value before any change. Position 1 in the dialog stores all.
        assertEquals("half", prefs.getString(activity.getString(R.string.delete_option_key), null));
        tap(R.string.delete_option_key);
        choose(1);
        assertEquals("all", prefs.getString(activity.getString(R.string.delete_option_key), null));

        // The returned object keeps the platform preference in its target field.
        MultiSelectListPreference apps = (MultiSelectListPreference)
                fragment.findPreference(activity.getString(R.string.pref_app_list_key)).target;
        // Entries must match the label values in AppLabels' own order.
        assertEquals(new ArrayList<>(AppLabels.getInstance().getLabels().values.values()), Arrays.asList(apps.getEntries()));
        tap(R.string.pref_app_list_key);
        choose(Arrays.asList(apps.getEntryValues()).indexOf("com.example.chat"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(Collections.singleton("com.example.chat"),
                prefs.getStringSet(activity.getString(R.string.pref_app_list_key), null));
        // 12 of the limit of 30 gives 40%.
        assertEquals("Storage: 12 of 30 used (40%). Tap to watch an ad for 20 more",
                fragment.clearCachePref.target.getSummary().toString());
    }

    @Test
    public void storageTapShowsTheAdAndARewardRaisesTheLimit() throws Exception {
        SharedPreferences prefs = open(1);
        // 1 / 30 is 3.33…, shown as 3.3. Together with 40 and 2, this shows percentages printed
        // with at most one decimal place.
        assertEquals("Storage: 1 of 30 used (3.3%). Tap to watch an ad for 20 more",
                fragment.clearCachePref.target.getSummary().toString());

        tap(R.string.pref_storage_key);
        // No ad is loaded yet, so the tap only asks the user to retry.
        assertEquals("Loading ads. Please try again", toast());

        // Only a test's own call makes the stand-in's ad loaded; showing it rewards, then closes.
        ((StandInRewardedVideoAd) AdManager.adLoader).loaded = true;
        tap(R.string.pref_storage_key);
        assertEquals(50, prefs.getInt("MAX_NOTIFICATIONS", 0));
        assertEquals("Storage: 1 of 50 used (2%). Tap to watch an ad for 20 more",
                fragment.clearCachePref.target.getSummary().toString());
        assertTrue(ShadowToast.showedToast("Increased storage to 50"));
        // Closing loads the next ad, and the stand-in's load fails.
        assertEquals("Please try again later", toast());
    }

    @Test
    public void clearCacheAsksFirstAndYesDeletesFilesNotificationsAndIcons() throws Exception {
        open(1);
        // The icon file is the only entry in the files directory, so fileList() counts go from 1
        // to 0.
        new File(activity.getFilesDir(), "icon.png").createNewFile();
        DrawableCache.getInstance().cache.put("com.example.mail", new ColorDrawable());

        tap(R.string.pref_clear_cache_key);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling must close the dialog and leave the file, the row and the cached drawable in
        // place.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, activity.fileList().length);
        assertEquals(1, count());
        assertEquals(1, DrawableCache.getInstance().cache.size());

        tap(R.string.pref_clear_cache_key);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls up to 500 rounds of 20 ms plus a looper drain, about 10 s, for the result toast.
        // Only after that are the deletions checked.
        for (int i = 0; i < 500 && !"Cache cleared".equals(toast()); i++) {
            Thread.sleep(20);
            Host.idle();
        }
        assertEquals("Cache cleared", toast());
        assertEquals(0, activity.fileList().length);
        assertEquals(0, count());
        assertEquals(0, DrawableCache.getInstance().cache.size());
    }

    private static int count() {
        // blockingFirst takes the first count emitted, so it reflects the table at call time.
        return dao().getCount().blockingFirst();
    }

    @Test
    public void shareStartsAChooserForATextShare() throws Exception {
        // No rows are needed, because sharing does not depend on storage.
        open(0);
        tap(R.string.pref_share_key);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.pref_share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void hidingTheNotificationCancelsItAndShowingPostsItAgain() throws Exception {
        SharedPreferences prefs = open(0);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The one notification is the app's own, posted at launch.
        assertEquals(1, shadowOf(manager).size());

        // pref_notification_key set to true means hidden, so the first tap cancels the
        // notification and the second tap reposts it.
        tap(R.string.pref_notification_key);
        assertTrue(prefs.getBoolean(activity.getString(R.string.pref_notification_key), false));
        assertEquals(0, shadowOf(manager).size());

        tap(R.string.pref_notification_key);
        assertFalse(prefs.getBoolean(activity.getString(R.string.pref_notification_key), true));
        assertEquals(1, shadowOf(manager).size());
    }
}

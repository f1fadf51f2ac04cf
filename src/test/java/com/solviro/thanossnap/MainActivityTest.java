/*
 * Robolectric tests of MainActivity. They cover the access prompt when listener access is missing,
 * the settings round trip under request code 18, and binding NotificationMonitor1113 and posting
 * the app's own notification once access is granted. They also cover bottom-navigation switching
 * and the monitor's cached snapshot and binder choice. Every test calls Host.start first, because
 * it resets the app's singletons and sets the access state. Tests that start with access granted
 * also seed prev_installed_version before launching.
 */
package com.solviro.thanossnap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import app.notifications.ui.NotificationsTabsFragment;
import app.snap.SnapFragment;
import app.ui.settings.CacheSettingsFragment;

import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.solviro.thanossnap.service.NotificationMonitor1113;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Unlike the Snap tests' launch, this seeds no version, so each test decides whether to call
     * storeVersion.
     */
    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        return activity;
    }

    private static void storeVersion() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("prev_installed_version", "1.0").commit();
    }

    /**
     * Returned as Object because tests only check its type or identity.
     */
    private static Object shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void firstStartShowsTheAccessPrompt() {
        Host.start(false);
        MainActivity activity = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_access_title), shadowOf(dialog).getTitle());
        assertTrue(shown(activity) instanceof SnapFragment);
        // With no access, nothing is bound.
        assertNull(activity.monitorService);
    }

    @Test
    public void okOpensSettingsAndAccessOnReturnStartsTheService() {
        NotificationMonitor1113 service = Host.start(false);
        MainActivity activity = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, request.intent.getAction());
        // The result comes back under request code 18, and the prompt stays open while the
        // settings screen is away.
        assertEquals(18, request.requestCode);
        assertTrue(dialog.isShowing());

        // Back without access: the prompt stays and nothing is bound.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        Host.idle();
        assertTrue(dialog.isShowing());
        assertNull(activity.monitorService);

        // Host.start(true) grants access and registers a new service for binding, so the next
        // result can bind it.
        Host.start(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        Host.idle();
        assertFalse(dialog.isShowing());
        // Granting access stores "1.0" as the previous version.
        assertEquals("1.0", PreferenceManager.getDefaultSharedPreferences(activity).getString("prev_installed_version", ""));
        assertNotNull(activity.monitorService);
        assertEquals(NotificationMonitor1113.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void grantedStartBindsTheServiceAndPostsTheAppsNotification() {
        NotificationMonitor1113 service = Host.start(true);
        storeVersion();
        // The controller is kept so the test can destroy the activity at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle();
        MainActivity activity = controller.get();

        assertNull(ShadowDialog.getLatestDialog());
        // The bound binder hands back the very service instance that Host registered.
        assertEquals(service, ((NotificationMonitor1113.LocalBinder) activity.monitorService).getService());
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Notification own = shadowOf(manager).getAllNotifications().get(0);
        // The app's own notification is first in the manager and carries two actions; index 1
        // leads to History.
        assertEquals(2, own.actions.length);

        // The action's intent routes to the History section.
        Intent history = shadowOf(own.actions[1].actionIntent).getSavedIntent();
        // The pending intent's saved Intent is delivered directly, as the system would deliver it
        // to a running activity.
        activity.onNewIntent(history);
        Host.idle();
        assertTrue(shown(activity) instanceof NotificationsTabsFragment);
        assertTrue(((BottomNavigationItemView) activity.findViewById(R.id.navigation_notifications)).getItemData().isChecked());
        assertFalse(((BottomNavigationItemView) activity.findViewById(R.id.navigation_home)).getItemData().isChecked());

        // Destroying the activity must stop the service and unbind the same connection the
        // activity holds.
        controller.destroy();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections()
                .contains(activity.serviceConnection));
    }

    @Test
    public void hiddenNotificationSettingPostsNothing() {
        Host.start(true);
        storeVersion();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.pref_notification_key), true).commit();
        MainActivity activity = launch();
        assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void bottomNavigationShowsEachSectionAndIgnoresARepeatedTap() {
        Host.start(true);
        storeVersion();
        MainActivity activity = launch();

        activity.findViewById(R.id.navigation_notifications).performClick();
        Host.idle();
        Object history = shown(activity);
        assertTrue(history instanceof NotificationsTabsFragment);
        assertTrue(((BottomNavigationItemView) activity.findViewById(R.id.navigation_notifications)).getItemData().isChecked());

        activity.findViewById(R.id.navigation_notifications).performClick();
        Host.idle();
        // Identity, not type: a second tap on the shown section must not replace its fragment.
        assertTrue(shown(activity) == history);

        activity.findViewById(R.id.navigation_settings).performClick();
        Host.idle();
        assertTrue(shown(activity) instanceof CacheSettingsFragment);

        activity.findViewById(R.id.navigation_home).performClick();
        Host.idle();
        assertTrue(shown(activity) instanceof SnapFragment);
    }

    @Test
    public void monitorKeepsTheSnapshotAndGivesTheSystemItsOwnBinder() {
        NotificationMonitor1113 service = Host.start(true);
        Host.post(service, "com.example.mail", 1, "Mail", "Hi");
        // Host.post calls onListenerConnected, so the static snapshot already holds the one posted
        // notification.
        assertEquals(1, NotificationMonitor1113.getCachedNotifications(service).length);

        Host.post(service, "com.example.chat", 2, "Chat", "Yo");
        // The callbacks get null, so this also checks that the monitor tolerates a null argument.
        service.onNotificationPosted(null);
        assertEquals(2, NotificationMonitor1113.getCachedNotifications(service).length);

        service.cancelNotification(service.getActiveNotifications()[0].getKey());
        service.onNotificationRemoved(null);
        // After one of the two is cancelled, the removal callback leaves one entry.
        assertEquals(1, NotificationMonitor1113.getCachedNotifications(service).length);

        Intent system = new Intent(android.service.notification.NotificationListenerService.SERVICE_INTERFACE);
        // A bind carrying the listener service action gets the system's binder. Any other intent
        // gets the LocalBinder that MainActivity uses.
        assertFalse(service.onBind(system) instanceof NotificationMonitor1113.LocalBinder);
        assertTrue(service.onBind(new Intent()) instanceof NotificationMonitor1113.LocalBinder);
    }
}

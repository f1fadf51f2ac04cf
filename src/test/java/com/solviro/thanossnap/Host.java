package com.solviro.thanossnap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;

import app.ads.AdManager;
import app.ads.DrawableCache;

import com.solviro.thanossnap.database.NotificationDatabase;
import com.solviro.thanossnap.service.NotificationMonitor1113;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part, as Android does it: notification access, the monitor service with other apps'
 * notifications, its binder for bindService, and the snap sound.
 */
public final class Host {
    public static NotificationMonitor1113 start(boolean accessGranted) {
        // The app's singletons outlive a test in Robolectric's sandbox.
        NotificationDatabase.instance = null;
        AdManager.instance = null;
        DrawableCache.instance = null;
        Application application = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(application, NotificationMonitor1113.class);
        if (accessGranted) {
            shadowOf(application.getSystemService(NotificationManager.class))
                    .setNotificationListenerAccessGranted(component, true);
            Settings.Secure.putString(application.getContentResolver(),
                    "enabled_notification_listeners", component.flattenToString());
        }
        NotificationMonitor1113 service = Robolectric.buildService(NotificationMonitor1113.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(component, service.onBind(new Intent()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + application.getPackageName() + "/" + R.raw.finger_snap), new ShadowMediaPlayer.MediaInfo(200, 0));
        return service;
    }

    /** Posts another app's notification and tells the service, as the system does. */
    public static void post(NotificationMonitor1113 service, String pkg, int id, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "other")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .build();
        // Styled text reaches a listener as a SpannableString once the system has parcelled it.
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, new SpannableString(text));
        shadowOf(service).addActiveNotification(pkg, id, notification);
        service.onListenerConnected();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

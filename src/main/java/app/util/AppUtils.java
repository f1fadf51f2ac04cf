/*
 * Groups static helpers for the app's screens and its ongoing notification. One swaps fragments
 * into the main container, one checks the system setting for the monitor listener, and one posts a
 * low-importance notification whose tap and two actions reopen MainActivity on a chosen section.
 * Each action carries its section key as the "VIEW_TYPE" extra of its own PendingIntent.
 */
package app.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.model.Section;

import com.solviro.thanossnap.MainActivity;
import com.solviro.thanossnap.R;
import com.solviro.thanossnap.service.NotificationMonitor1113;

/**
 * The app's own static helpers.
 */
public final class AppUtils {

    /**
     * Shows the fragment in the activity's fragment container; a null fragment shows nothing.
     */
    public static boolean showFragment(Activity activity, Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        // The activity must be a FragmentActivity, or the cast throws ClassCastException.
        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.fragment_container, fragment, null);
        // commit schedules the transaction rather than running it at once, and throws if called
        // after the activity has saved its state.
        transaction.commit();
        return true;
    }

    /**
     * Whether the system lists this app's notification listener as enabled.
     */
    public static boolean hasNotificationAccess(Context context) {
        // The setting lists the enabled listener components as flattened names; it is null when
        // none is set, which the check reports as no access.
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        ComponentName monitor = new ComponentName(context, NotificationMonitor1113.class);
        // A plain substring test against the flattened component name of the monitor service.
        return enabled != null && enabled.contains(monitor.flattenToString());
    }

    /**
     * Posts the app's own notification; its actions open MainActivity on the Snap or History
     * section.
     */
    public static void postAppNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification needs a channel; creating one with an existing id reuses
        // that channel and keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("snap",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, "snap");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setOngoing(true)
                .setContentIntent(sectionIntent(context, Section.Snap))
                .addAction(0, context.getString(R.string.notification_action_snap), sectionIntent(context, Section.Snap))
                .addAction(0, context.getString(R.string.notification_action_history), sectionIntent(context, Section.History));
        // The fixed id 1 makes each call replace the earlier notification instead of adding
        // another.
        manager.notify(1, builder.build());
    }

    private static PendingIntent sectionIntent(Context context, Section section) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("VIEW_TYPE", section.key);
        // Intents that differ only in extras count as the same PendingIntent, so the section's
        // position is used as request code to keep the Snap and History intents apart while the
        // positions differ; FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
        return PendingIntent.getActivity(context, section.position, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Deletes that private file.
     */
    public static void deleteFile(String fileName, Context context) {
        // The boolean result is dropped, so a missing file goes unnoticed.
        context.deleteFile(fileName);
    }
}

package com.solviro.thanossnap.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import app.ads.NotificationListener;
import app.ads.NotificationListenerHolder;

/**
 * Notification listener that keeps a snapshot of active notifications and gives in-app clients a
 * LocalBinder.
 */
public class NotificationMonitor1113
        extends NotificationListenerService {


    /**
     * Thread safe cache of currently active notifications.
     */
    public volatile StatusBarNotification[] activeNotifications;

    /**
     * Member used to allow other components to communicate with this service.
     */
    public Binder binder = new NotificationMonitor1113.LocalBinder();


    /**
     * Each post or removal replaces the whole array instead of editing it, so a reader sees either
     * the old snapshot or the new one.
     */
    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
        try {
            // refresh list of notifications
            activeNotifications = getActiveNotifications();
        } catch (Exception e) {
            // Failures are only logged, and the previous snapshot stays in place.
            Log.e("", "NotifMon:updateCurrentNotifications", e);
        }
    }

    @Override
    public void onNotificationRemoved(final StatusBarNotification sbn) {
        try {
            // refresh list of notifications
            activeNotifications = getActiveNotifications();
        } catch (Exception e) {
            Log.e("", "NotifMon:updateCurrentNotifications", e);
        }
    }

    /**
     * The listener is not retained by the service; the given one is returned.
     */
    public static NotificationListener setListener(NotificationMonitor1113 monitor, NotificationListener listener) {
        return listener;
    }

    /**
     * Access to the cached list of active notifications.
     */
    public static StatusBarNotification[] getCachedNotifications(NotificationMonitor1113 monitor) {
        // May be null until onListenerConnected or the first notification event sets it.
        return monitor.activeNotifications;
    }

    @Override
    public IBinder onBind(final Intent intent) {

        // The system binds with SERVICE_INTERFACE and must get the framework binder, or listener
        // callbacks never arrive; any other binding gets the local binder.
        if (NotificationListenerService.SERVICE_INTERFACE.equals(intent.getAction())) {
            Log.d("", "Bound by system");
            return super.onBind(intent);
        } else {
            Log.d("", "Bound by application");
            super.onBind(intent);
            return binder;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binder = null;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // initialize the list with the current set of notifications on service bind and store in member
        activeNotifications = getActiveNotifications();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
    }


    /**
     * Local binder subclass for establishing communication to service.
     */
    public class LocalBinder
            extends Binder
            implements NotificationListenerHolder {

        /**
         * Gives bound clients the service instance itself; MainActivity uses it to stop the
         * service.
         */
        public NotificationMonitor1113 getService() {
            return NotificationMonitor1113.this;
        }
    }

}

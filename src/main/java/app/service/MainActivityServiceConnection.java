/*
 * Links MainActivity to the bound notification monitor service: on connection it stores the binder
 * on the activity, attaches the activity's listener to the service, and posts the app's
 * notification unless a preference is set to true; on disconnection it clears the stored binder.
 */
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.ads.NotificationListenerHolder;
import app.util.AppUtils;

import com.solviro.thanossnap.MainActivity;
import com.solviro.thanossnap.R;
import com.solviro.thanossnap.service.NotificationMonitor1113;

public class MainActivityServiceConnection implements ServiceConnection {
    public final MainActivity activity;

    public MainActivityServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Stored first, because the try block reads the binder back through getMonitorServiceOf.
        MainActivity.setMonitorService(this.activity, (NotificationListenerHolder) iBinder);

        try {
            // The cast and getService calls run inside the try, so a binder of another type or a
            // failing step is logged rather than crashing the callback.
            NotificationMonitor1113.LocalBinder binder = (NotificationMonitor1113.LocalBinder) MainActivity.getMonitorServiceOf(this.activity);
            NotificationMonitor1113.setListener(binder.getService(), MainActivity.getMonitorListenerOf(this.activity));

            // A missing preference counts as false, so postAppNotification runs until the key is set to true.
            if (!PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean(binder.getService().getString(R.string.pref_notification_key), false)) {
                AppUtils.postAppNotification(this.activity);
            }
        } catch (Throwable e) {
            Log.e("", "", e);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Clearing the reference means later reads of the monitor service get null until the next
        // connection.
        MainActivity.setMonitorService(this.activity, null);
    }
}

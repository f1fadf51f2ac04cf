/*
 * Hosts the main screen: a banner ad, a bottom navigation bar that switches among three fragments,
 * and a start-up flow that asks for notification-listener access and then starts and binds
 * NotificationMonitor1113. onCreate either shows the access prompt or starts the service at once.
 * The prompt's OK button opens the system settings, and onActivityResult saves the installed
 * version and starts the service once access is present. onDestroy uses monitorService and
 * serviceBound to stop and unbind the service. Intent extras, whether at creation or through
 * onNewIntent, pick the shown tab via handleIntentExtras.
 */
package com.solviro.thanossnap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.service.MainActivityServiceConnection;
import app.service.NotificationListenerStub;
import app.ads.AdManager;
import app.ads.AppLabels;
import app.ads.NotificationListener;
import app.ads.NotificationListenerHolder;
import app.model.Section;
import app.notifications.ui.NotificationsTabsFragment;
import app.ui.settings.CacheSettingsFragment;
import app.snap.SnapFragment;
import app.util.date.DateUtils;
import app.util.AppUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solviro.thanossnap.service.NotificationMonitor1113;

public final class MainActivity
        extends AppCompatActivity {

    /**
     * Request code for the settings screen; onActivityResult acts only on results that carry this
     * value.
     */
    private static final int PERMISSIONS_INTENT_CODE = 18;


    /**
     * Null unless the access prompt was shown; kept so onActivityResult and onDestroy can dismiss
     * it.
     */
    public AlertDialog accessDialog;


    /**
     * Set in onCreate and saved to preferences by onActivityResult, so the prompt comes back on a
     * later start only if the version changes or access is lost.
     */
    public String installedVersion;


    /**
     * Google Ads
     */
    public AdView adView;


    public BottomNavigationView bottomNav;


    /**
     * The currently selected navigation item id
     */
    public int selectedItemId;


    /**
     * Stays null until setMonitorService assigns it; onDestroy stops the service through it when it
     * is non-null.
     */
    public NotificationListenerHolder monitorService = null;
    /** Set once bindService succeeds; onDestroy unbinds on it, connected or not. */
    public boolean serviceBound;
    /**
     * The same instance is passed to bindService and to unbindService, as Android needs the same
     * connection object to undo a binding.
     */
    public ServiceConnection serviceConnection = new MainActivityServiceConnection(this);


    /**
     * Bottom navigation listener showing the fragment of the selected item
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = item -> {
        final int itemId = item.getItemId();
        // Reselecting the tab already shown returns false and keeps the current fragment; for
        // example, tapping home while selectedItemId is navigation_home does nothing.
        if (selectedItemId == itemId) return false;

        Fragment fragment = null;

        switch (itemId) {
            case R.id.navigation_home:
                fragment = new SnapFragment();
                break;
            case R.id.navigation_notifications:
                fragment = new NotificationsTabsFragment();
                break;
            case R.id.navigation_settings:
                fragment = new CacheSettingsFragment();
                break;
        }

        // Recorded before the fragment is shown, so the next tap on the same item is caught by the
        // check above.
        selectedItemId = itemId;
        return AppUtils.showFragment(this, fragment);
    };


    public NotificationListener monitorListener = new NotificationListenerStub(this);


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("START", "CREATE");

        AdManager.getInstance().init(this);

        setContentView(R.layout.activity_main);

        // Load an ad into the AdMob banner view.
        adView = findViewById(R.id.adView);
        AdManager.getInstance().loadBanner(adView);

        bottomNav = findViewById(R.id.nav_view);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        // Runs after bottomNav is assigned, because the handler changes the bar's checked items.
        handleIntentExtras(getIntent().getExtras());

        // Read and cache app labels
        AppLabels.getInstance().refreshLabels(this);


        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        installedVersion = DateUtils.getAppVersion(this);
        // The version saved the last time access was granted; it is compared with installedVersion
        // to decide whether to prompt.
        final String prevInstalledVersion = prefs.getString("prev_installed_version", "");

        // Check whether notification access is missing.
        final boolean serviceStopped = !AppUtils.hasNotificationAccess(this);

        // Trigger opening system settings if app version has changed or access is missing
        final boolean shouldTriggerSystemSettings = !installedVersion.equals(prevInstalledVersion) || serviceStopped;

        // Example: the stored and installed versions match and access is granted, so the else
        // branch starts the service at once; a changed version alone still shows the prompt even
        // when access exists.
        if (shouldTriggerSystemSettings) {
            // Show a dialog asking for notification access; its OK button opens the system settings.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.dialog_access_text);
            builder.setTitle(R.string.dialog_access_title);
            builder.setIconAttribute(android.R.attr.alertDialogIcon);
            builder.setCancelable(true);
            // The empty handler only creates the OK button; its real click action is attached
            // after show().
            builder.setPositiveButton(android.R.string.ok,
                    (dialog, id) -> {
                    }
            );
            // Cancel kills this app's whole process rather than only finishing the activity.
            builder.setNegativeButton(android.R.string.cancel,
                    (dialog, id) -> android.os.Process.killProcess(android.os.Process.myPid())
            );
            // This overrides the earlier setCancelable(true), so Back cannot dismiss the dialog;
            // with setCanceledOnTouchOutside(false) the user must press OK or Cancel.
            builder.setCancelable(false);
            accessDialog = builder.show();
            accessDialog.setCanceledOnTouchOutside(false);

            // getButton is called after show() because the buttons exist only once the dialog is
            // created; setting the listener directly also skips the default dismiss, so the dialog
            // stays open while settings are shown until onActivityResult dismisses it.
            final Button positiveButton = accessDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(
                    (v) -> {
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        // Started for a result so that onActivityResult can recheck access when
                        // the user returns.
                        startActivityForResult(intent, PERMISSIONS_INTENT_CODE);
                    }
            );

        } else {
            startMonitorService();
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before super.onDestroy, matching onPause, which pauses it
        // before super, and onResume, which resumes it after super.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (accessDialog != null) {
            accessDialog.dismiss();
        }
        // Only a connected service can be stopped through its binder
        if (monitorService != null) {
            ((NotificationMonitor1113.LocalBinder) monitorService).getService().stopSelf();
        } else if (serviceBound) {
            // Bound, but not connected yet or any more
            stopService(new Intent(this, NotificationMonitor1113.class));
        }
        // Unbinding runs whenever bindService succeeded, whichever stop path above was taken.
        if (serviceBound) {
            unbindService(serviceConnection);
        }
    }

    public final void handleIntentExtras(final Bundle bundle) {
        // With no extras or no VIEW_TYPE key, the home tab is shown; a key holding null changes
        // nothing, and any other unknown value throws.
        if (bundle != null && bundle.containsKey("VIEW_TYPE")) {
            final String viewType = bundle.getString("VIEW_TYPE");

            if (viewType != null) {
                if (viewType.equals(Section.Snap.key)) {
                    AppUtils.showFragment(this, new SnapFragment());
                    // The bar's checked items are set directly here, and selectedItemId is updated
                    // so that a later tap on this tab counts as a reselection.
                    setNavItemSelected(R.id.navigation_notifications, false);
                    setNavItemSelected(R.id.navigation_home, true);
                    this.selectedItemId = R.id.navigation_home;
                } else if (viewType.equals(Section.History.key)) {
                    AppUtils.showFragment(this, new NotificationsTabsFragment());
                    setNavItemSelected(R.id.navigation_home, false);
                    setNavItemSelected(R.id.navigation_notifications, true);
                    this.selectedItemId = R.id.navigation_notifications;
                } else {
                    throw new RuntimeException("Unknown view type");
                }
            }
        } else {
            // Default path; for example, a launch with no extras shows SnapFragment and records
            // home as selected.
            this.selectedItemId = R.id.navigation_home;
            AppUtils.showFragment(this, new SnapFragment());
        }
    }

    @SuppressLint("RestrictedApi")
    public final void setNavItemSelected(int itemId, boolean selected) {
        // If itemId has no view in bottomNav, this returns null and the next line throws
        // NullPointerException.
        final BottomNavigationItemView itemView = bottomNav.findViewById(itemId);
        final MenuItemImpl itemData = itemView.getItemData();
        // notify() must be called while holding itemData's monitor, which this block provides;
        // otherwise Java throws IllegalMonitorStateException.
        synchronized (itemData) {
            itemData.setChecked(selected);
            itemData.notify();
        }
    }

    public static NotificationListenerHolder getMonitorServiceOf(MainActivity activity) {
        return activity.monitorService;
    }

    /**
     * Stores the holder and returns it unchanged; onDestroy stops the service through a non-null
     * value.
     */
    public static NotificationListenerHolder setMonitorService(MainActivity activity, NotificationListenerHolder service) {
        activity.monitorService = service;
        return service;
    }

    public static NotificationListener getMonitorListenerOf(MainActivity activity) {
        return activity.monitorListener;
    }

    public NotificationListenerHolder getMonitorService() {
        return monitorService;
    }

    public final void startMonitorService() {
        // Starting the service before binding keeps it running as a started service, not only
        // while bound; serviceBound records whether bindService succeeded, and onDestroy relies on
        // that.
        startService(new Intent(this, NotificationMonitor1113.class));
        serviceBound = bindService(new Intent(this, NotificationMonitor1113.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // check for permission change
        if (requestCode == PERMISSIONS_INTENT_CODE && AppUtils.hasNotificationAccess(this)) {
            // access is granted, store the version to avoid prompting the user again on future starts
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The version is saved only when access is present, so returning from settings without
            // granting it leaves the preference unchanged and the dialog open.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("prev_installed_version", installedVersion);
            editor.apply();

            // On the prompt path, the service starts here instead of in onCreate.
            startMonitorService();
            if (accessDialog != null) {
                accessDialog.dismiss();
            }
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Log.e("START", "newIntent");
        // A later intent's extras are applied as at creation; an intent without extras switches to
        // the home tab.
        handleIntentExtras(intent.getExtras());
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


}

/*
 * Backs the settings screen, wiring each preference row to a handler when the preferences are
 * created. The storage row shows an ad, and its summary shows the current and maximum notification
 * counts from shared preferences. StorageRewardListener, registered with AdManager here, raises
 * that maximum and calls back into updateMaxNotifications. The clear-cache row asks for
 * confirmation, then wipes the stored files and rows through the activity-scoped view model before
 * emptying the drawable cache.
 */
package app.ui.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;


import app.ads.AdManager;
import app.ads.AppLabels;
import app.ads.DrawableCache;
import app.notifications.ui.NotificationsViewModel;
import app.util.AppUtils;

import com.solviro.thanossnap.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.Map;

public class CacheSettingsFragment extends PreferenceFragmentCompat implements StorageRewardListener.StorageHost {
    public SharedPreferences preferences;

    /**
     * The row keyed by pref_storage_key; updateMaxNotifications rewrites its summary.
     */
    public Preference clearCachePref;
    /**
     * Holds the clear-cache subscription and is cleared in onDestroyView.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Loads the settings screen and attaches each row's action.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings);
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        clearCachePref = findPreference(getString(R.string.pref_storage_key));
        // Each handler returns true, which marks the click as handled.
        clearCachePref.setOnPreferenceClickListener(this::showRewardedAd);
        findPreference(getString(R.string.pref_clear_cache_key)).setOnPreferenceClickListener(this::confirmClearCache);
        findPreference(getString(R.string.pref_share_key)).setOnPreferenceClickListener(this::shareApp);
        findPreference(getString(R.string.pref_notification_key)).setOnPreferenceChangeListener(this::onNotificationsToggle);

        // The apps a snap may ignore are the installed apps, by label.
        Map<String, String> labels = AppLabels.getInstance().getLabels().values;
        MultiSelectListPreference appList = findPreference(getString(R.string.pref_app_list_key));
        // Map values become the shown entries and keys the stored values; both arrays come from
        // the same unchanged map, so their orders match.
        appList.setEntries(labels.values().toArray(new CharSequence[0]));
        appList.setEntryValues(labels.keySet().toArray(new CharSequence[0]));

        AdManager.getInstance().setAdListener(new StorageRewardListener(preferences, this));
        // Must come after the clearCachePref lookup, since it writes that row's summary.
        updateMaxNotifications();
    }

    public boolean shareApp(Preference preference) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.pref_share_title));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Snap away your notifications with Thanos Snap! https://play.google.com/store/apps/details?id=com.example.snapapp");
        Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
        startActivity(shareIntent);
        return true;
    }

    public final void clearCache() {
        // Empties only the in-memory drawable cache; the view model has already wiped the files
        // and rows by the time this runs.
        DrawableCache.getInstance().cache.trimToSize(-1);
        Toast.makeText(getActivity(), "Cache cleared", Toast.LENGTH_SHORT).show();
    }

    public boolean confirmClearCache(Preference preference) {
        final FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Clear cached notifications");
        builder.setMessage("This cannot be undone. Even not with the infinity stones. Would you like to proceed?");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
            // Scoped to the activity, so this instance is not the one the list fragments obtain
            // with ViewModelProviders.of(this).
            NotificationsViewModel viewModel = ViewModelProviders.of(activity).get(NotificationsViewModel.class);
            disposables.add(viewModel.clearCache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::clearCache));
        });
        // A null listener simply dismisses the dialog.
        builder.setNegativeButton(android.R.string.no, null);
        builder.show();
        return true;
    }

    public boolean showRewardedAd(Preference preference) {
        AdManager.getInstance().showInterstitial(requireContext());
        return true;
    }

    public boolean onNotificationsToggle(Preference preference, Object o) {
        // The cast assumes a boolean preference; returning true lets the new value be stored.
        final boolean enabled = (Boolean) o;
        if (enabled) {
            NotificationManager manager = (NotificationManager) requireActivity().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // cancelAll removes only the notifications this app posted; the null check covers the
            // case where no service is returned.
            if (manager != null) manager.cancelAll();
        } else {
            // Turning the setting off posts the app's own notification instead.
            AppUtils.postAppNotification(requireActivity());
        }
        return true;
    }

    public final int updateMaxNotifications() {
        // Both counters live in the default shared preferences, and StorageRewardListener raises
        // MAX_NOTIFICATIONS.
        final int maxNotifications = preferences.getInt("MAX_NOTIFICATIONS", 30);
        final int currentCount = preferences.getInt("CURRENT_NOTIFICATIONS_COUNT", 0);

        // Shows at most one decimal: 12 of 30 gives "40%" and 7 of 30 gives "23.3%". The division
        // is done in double, so a stored maximum of 0 throws no exception.
        DecimalFormat df = new DecimalFormat("#.#");
        clearCachePref.setSummary(String.format(
                getString(R.string.pref_ad_increase_title),
                "" + currentCount,
                "" + maxNotifications,
                df.format((currentCount / (double) maxNotifications) * 100) + "%"));
        // Returned so StorageRewardListener can report the new maximum.
        return maxNotifications;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops a pending clear-cache callback, so its toast is not shown after the view
        // is gone.
        disposables.clear();
    }
}

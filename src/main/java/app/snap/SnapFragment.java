/*
 * Shows the snap button and daily stats, and clears notifications when the button is tapped. A tap
 * is debounced, animated and optionally played as a sound. It then takes the notifications cached
 * by the monitor service reached through MainActivity, filters and shuffles them, and may keep
 * only half. Those are saved through SnapViewModel, and only after the save completes are they
 * cancelled and added to the stats in SharedPreferences. While the view exists, the fragment also
 * watches the stored notification count and has the view model clear rows once it passes the saved
 * maximum. It clears its subscriptions when the view is destroyed.
 */
package app.snap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.NotificationListenerHolder;
import app.util.date.DateUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.solviro.thanossnap.MainActivity;
import com.solviro.thanossnap.R;
import com.solviro.thanossnap.service.NotificationMonitor1113;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SnapFragment extends Fragment {

    public boolean useAltToast;
    public MediaPlayer player;
    public TextView stats;
    public SharedPreferences prefs;
    /**
     * Elapsed realtime of the last accepted tap, used to ignore taps that come less than 1.5
     * seconds after it.
     */
    public long lastSnapTime = 0;
    public SnapViewModel viewModel;
    /**
     * Holds the count subscription and any pending saves; cleared in onDestroyView so their
     * callbacks stop with the view.
     */
    public final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onResume() {
        super.onResume();
        // Called with nothing to add, so a day change since the last visit is rolled into the
        // stats and the text refreshed.
        updateStats(prefs, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ImageButton snapButton = view.findViewById(R.id.image_button_view);
        player = MediaPlayer.create(getContext(), R.raw.finger_snap);
        final Activity activity = getActivity();

        snapButton.setOnClickListener(v -> {
            try {
                long snapTime = SystemClock.elapsedRealtime();
                // For example, an accepted tap at 10,000 ms means a tap at 11,000 ms is ignored
                // (gap 1,000) and one at 11,600 ms is accepted (gap 1,600).
                if (snapTime - lastSnapTime >= 1500) {
                    lastSnapTime = snapTime;
                    animateButton(activity);
                    // The sound plays while this preference is false, which is also its default.
                    if (!prefs.getBoolean(getString(R.string.pref_sound_key), false)) {
                        player.start();
                    }

                    List<StatusBarNotification> listSnaps = filterNotifications(prefs);

                    // Remove alternate notification if delete option set to half
                    String halfDeleteStr = getString(R.string.delete_option_half);
                    String deleteOption = prefs.getString(getString(R.string.delete_option_key), halfDeleteStr);

                    // The list is already shuffled, so with the half option the kept entries are a
                    // random half.
                    listSnaps = selectNotifications(halfDeleteStr, deleteOption, listSnaps);

                    snapNotifications(listSnaps);
                }
            } catch (Exception ex) {
                // Any exception while fetching, filtering or saving lands here and is reported
                // with the same toast.
                Log.e("","",ex);
                Toast.makeText(getContext(), "Requires access to notification or phone restart", Toast.LENGTH_SHORT).show();
            } finally {
                // The button is left enabled whether or not the snap succeeded.
                v.setEnabled(true);
            }
        });

        AdView adView = requireActivity().findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);

        stats = view.findViewById(R.id.textViewStats);
        prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());

        // Get or create the activity-scoped view model.
        viewModel = ViewModelProviders.of(requireActivity()).get(SnapViewModel.class);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Read once per view creation, so a changed maximum applies only to the next view.
        int maxNotifications = sharedPreferences.getInt("MAX_NOTIFICATIONS", 30);
        mDisposables.add(viewModel
                .observeCount()
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(count -> {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("CURRENT_NOTIFICATIONS_COUNT", count);
                    editor.apply();

                    // With the default maximum of 30, a count of 31 runs clearAll and a count of
                    // 30 does nothing.
                    if (count > maxNotifications) {
                        return viewModel.clearAll();
                    }
                    return Completable.complete();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, ex -> Log.e("", "Unable to delete", ex)));


        showStats(stats);
        return view;
    }

    /**
     * Drops notifications that cannot be cleared, that belong to this app, or whose package is in
     * the ignored-apps preference, then shuffles what is left.
     */
    public final List<StatusBarNotification> filterNotifications(SharedPreferences prefs) {

        Set<String> ignoredApps =
                prefs.getStringSet(getString(R.string.pref_app_list_key), new HashSet<>());
        NotificationListenerHolder comp = ((MainActivity) requireActivity()).getMonitorService();
        StatusBarNotification[] notifications = NotificationMonitor1113.getCachedNotifications(((NotificationMonitor1113.LocalBinder) comp).getService());

        // Filter out some notifications
        List<StatusBarNotification> listSnaps = new ArrayList<>(Arrays.asList(notifications));
        for (int i = 0; i < listSnaps.size(); i++) {
            StatusBarNotification notification = listSnaps.get(i);
            if (!notification.isClearable()
                    || notification.getPackageName().equals(requireActivity().getPackageName())
                    || (ignoredApps != null && ignoredApps.contains(notification.getPackageName()))) {
                listSnaps.remove(i);
                // Stepping back re-checks index i, which now holds the next element; for [A, B]
                // with A dropped, B moves to 0 and is checked next.
                i--;
            }
        }

        Collections.shuffle(listSnaps);
        return listSnaps;
    }

    /**
     * Keeps every notification unless the half option is chosen and there are at least two; then
     * only odd indexes stay, so 5 entries keep indexes 1 and 3, and 2 entries keep index 1.
     */
    public final List<StatusBarNotification> selectNotifications(String halfDeleteStr,
                                                            String deleteOption,
                                                            List<StatusBarNotification> listSnaps) {
        List<StatusBarNotification> filtered = new ArrayList<>();
        for (int i = 0; i < listSnaps.size(); i++) {
            try {
                StatusBarNotification snap = listSnaps.get(i);

                if (listSnaps.size() == 1 || !deleteOption.equals(halfDeleteStr) || i % 2 != 0) {
                    filtered.add(snap);
                }
            } catch (Exception ex) {
                Log.e("", "", ex);
            }

        }

        return filtered;
    }

    /**
     * From Android N up, restarts the button's frame animation from its first frame; a drawable
     * that is not an AnimationDrawable is caught and logged.
     */
    public final void animateButton(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ImageView imageView = activity.findViewById(R.id.image_button_view);
                AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                frameAnimation.stop();
                frameAnimation.selectDrawable(0);
                frameAnimation.start();
            }
        } catch (Exception ex) {
            Log.e("", "", ex);
        }
    }

    public final void showStats(TextView stats) {

        int today =  prefs.getInt("TODAY_STAT_KEY", 0);
        int total =  prefs.getInt("TOTAL_STAT_KEY", 0);

        int high = prefs.getInt("ALL_HIGH_STAT_KEY", 0);
        stats.setText("Today: " + today + "\nAll time high: " + high + "\nTotal: " + total);
    }

    /**
     * Rolls the today count into the all-time high on a day change, adds addCount to today and
     * total, saves the current time, then redraws the text.
     */
    public final void updateStats(SharedPreferences prefs, int addCount) {

        // First-run setup: today is reset and a version marker written, so this block runs once.
        if (prefs.getInt("VERSION_KEY", 0) == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("TODAY_STAT_KEY", 0);
            editor.putInt("VERSION_KEY", 1029);
            editor.apply();
        }

        Calendar now = Calendar.getInstance();
        // With no saved date, the current time stands in, so the first call sees that time as the
        // stored date.
        long date = prefs.getLong("CURRENT_DATE_KEY", now.getTimeInMillis());
        DateUtils.DayChange dayChange = DateUtils.checkDayChange(Calendar.getInstance(), date);

        SharedPreferences.Editor editor = prefs.edit();

        if (dayChange.changed) {
            int todayCount =  prefs.getInt("TODAY_STAT_KEY", 0);
            int allTimeHigh = prefs.getInt("ALL_HIGH_STAT_KEY", 0);
            if (todayCount > allTimeHigh) {
                editor.putInt("ALL_HIGH_STAT_KEY", todayCount);
            }

            editor.putInt("TODAY_STAT_KEY", 0);
        }

        if (addCount > 0) {
            // The editor's reset is not applied yet, so prefs still holds yesterday's count; using
            // 0 on a day change keeps it from carrying over. Example: today 7, high 5, day
            // changed, addCount 3 gives high 7, today 3 and total raised by 3.
            int todayCount = dayChange.changed ? 0 : prefs.getInt("TODAY_STAT_KEY", 0);
            int totalCount =  prefs.getInt("TOTAL_STAT_KEY", 0);

            editor.putInt("TODAY_STAT_KEY", todayCount + addCount);
            editor.putInt("TOTAL_STAT_KEY", totalCount + addCount);
        }

        editor.putLong("CURRENT_DATE_KEY", now.getTimeInMillis());

        editor.apply();

        // apply() updates the in-memory preferences at once, so showStats reads the values just
        // written.
        showStats(stats);
    }

    /**
     * Saving runs on the io scheduler; the completion callback runs on the main thread.
     */
    public final void snapNotifications(List<StatusBarNotification> listSnaps) {

        Disposable snapObservable = viewModel.saveNotifications(listSnaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .hide()
                .subscribe(

                    () -> {
                        if (!listSnaps.isEmpty()) {
                            updateStats(prefs, listSnaps.size());
                        }

                        // Notifications are cancelled only after the insert completes, so a failed
                        // save logs an error and leaves them in place.
                        for (StatusBarNotification next : listSnaps) {
                            NotificationListenerHolder listener = ((MainActivity) requireActivity()).getMonitorService();
                            NotificationMonitor1113.LocalBinder localBinder =
                                    ((NotificationMonitor1113.LocalBinder) listener);
                            localBinder.getService().cancelNotification(next.getKey());
                        }

                        Toast.makeText(getContext(), getString(useAltToast ? R.string.toast_after_snap2
                                : R.string.toast_after_snap), Toast.LENGTH_SHORT)
                                .show();
                        // Alternates between the two toast messages on each successful snap.
                        useAltToast = !useAltToast;
                    }, ex -> Log.e("", "Unable to insert notification", ex));
        mDisposables.add(snapObservable);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() rather than dispose() keeps the composite usable, so a recreated view can add
        // new subscriptions to it.
        mDisposables.clear();
        // The view that plays it is gone; a new view creates its own player.
        if (player != null) {
            player.release();
        }
    }
}

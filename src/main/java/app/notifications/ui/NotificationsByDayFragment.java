/*
 * Shows stored notifications as a list grouped by day, either for the one package named in the
 * "package" argument or the recent ones. onCreateView creates the view model and adapter, then
 * subscribes through loadNotifications. That stream is fetched on an IO thread and its lists are
 * delivered on the main thread. Each emitted list replaces the adapter's items wholesale: one
 * header per day, one holder per notification and one banner ad. Clicking a notification deletes
 * its image file and then its database row.
 */
package app.notifications.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;

import app.ads.AdManager;
import app.model.AdItem;
import app.model.Item;
import app.model.NotificationEntity;
import app.model.ParcelItemHolder;
import app.util.date.DateUtils;
import app.util.AppUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solviro.thanossnap.R;
import com.solviro.thanossnap.ui.notifications.EmptyRecyclerView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotificationsByDayFragment extends BaseListFragment<SelectableNotificationsAdapter>
        implements SelectableNotificationsAdapter.Navigator {
    public View rootView;
    public EmptyRecyclerView recyclerView;
    public NotificationsViewModel viewModel;
    public ProgressBar progressBar;
    /**
     * Holds the list subscription so onDestroyView can dispose it; clear() disposes the
     * subscription but leaves the container usable when the view is recreated.
     */
    public final CompositeDisposable loadDisposables = new CompositeDisposable();

    @Override
    public void onNotificationClick(NotificationEntity notification) {
        // The image file is removed first, and only when a path is set; the row deletion then runs
        // on an IO thread.
        if (!TextUtils.isEmpty(notification.image)) {
            AppUtils.deleteFile(notification.image, getContext());
        }
        disposables.add(viewModel.deleteNotification(notification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.notifications_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.rvNotifications);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Stays visible until the first list arrives, when the subscriber hides it.
        progressBar.setVisibility(View.VISIBLE);

        viewModel = ViewModelProviders.of(this).get(NotificationsViewModel.class);
        adapter = new SelectableNotificationsAdapter(requireActivity().getApplication(), this);
        setupRecyclerView(recyclerView);
        final Bundle args = getArguments();
        Disposable subscription;
        // A "package" argument narrows the list to that app; without it the recent notifications
        // are shown.
        if (args != null && args.containsKey("package")) {
            String packageName = args.getString("package");
            subscription = loadNotifications(
                    (offset) -> viewModel.getNotificationsForPackage(packageName, offset));
        } else {
            subscription = loadNotifications(
                    offset -> viewModel.getRecentNotifications(offset));
        }
        loadDisposables.add(subscription);
        // Hide main ad
        AdView adView = requireActivity().findViewById(R.id.adView);
        // The activity's layout may not contain this view, in which case the lookup gives null,
        // hence the check.
        if (adView != null) adView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops later emissions from reaching views that no longer exist.
        loadDisposables.clear();
    }

    public static NotificationsByDayFragment newInstance() {
        return new NotificationsByDayFragment();
    }

    /**
     * Requests offset 0 only, and the subscriber treats each emitted list as the complete content,
     * redrawing it from scratch.
     */
    public final Disposable loadNotifications(PageLoader pageLoader) {
        return pageLoader.loadPage(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newNotifications -> {
                    // Emissions that arrive after the view is destroyed are dropped, since the
                    // adapter and views used below would be stale.
                    if (!viewDestroyed) {
                        SelectableNotificationsAdapter listAdapter = adapter;
                        Context context = getContext();
                        listAdapter.selectedItems.clear();
                        // Headers are rebuilt too, so each day seen before gets its header again.
                        listAdapter.seenDates.clear();
                        List<Item> items = new ArrayList<>();
                        if (!newNotifications.isEmpty()) {
                            // The first header is always for today, even when the newest
                            // notification is older. Example: posts at today 09:00 and yesterday
                            // 22:00 give header(today), item, header(yesterday), item; a single
                            // post from yesterday gives header(today), header(yesterday), item.
                            Calendar calendar = DateUtils.startOfToday();
                            listAdapter.addDateHeader(items, calendar);
                            for (NotificationEntity notification : newNotifications) {
                                listAdapter.addEntry(listAdapter.entries, notification);
                                DateUtils.DayChange dayChange =
                                        DateUtils.checkDayChange(calendar, notification.postTime);
                                // A new day starts: insert a header for it
                                if (dayChange.changed) {
                                    listAdapter.addDateHeader(items, DateUtils.startOfDay(notification.postTime));
                                    // The tracked calendar becomes the post's own time, not its
                                    // day start; checkDayChange compares only year, month and day,
                                    // so this is enough.
                                    calendar = dayChange.calendar;
                                }
                                items.add(new ParcelItemHolder(notification));
                            }
                        }
                        listAdapter.items.clear();
                        listAdapter.items.addAll(items);
                        try {
                            // Place a banner ad after the fifth item, or at the end of shorter lists
                            if (listAdapter.items.size() >= 2) {
                                AdView adView = new AdView(context);
                                adView.setAdSize(AdSize.BANNER);
                                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
                                AdItem adItem = new AdItem(adView);
                                AdManager.getInstance().loadBanner(adView);
                                if (listAdapter.items.size() - 1 < 5) {
                                    listAdapter.items.add(adItem);
                                } else {
                                    listAdapter.items.add(5, adItem);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("", "", e);
                        }
                        listAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.INVISIBLE);
                        // Attached only once data is in, so the empty view does not appear while
                        // loading.
                        recyclerView.setEmptyView(rootView.findViewById(R.id.empty_view));
                    }
                });
    }

    /**
     * Maps an offset to a stream of notification lists; the lambdas in onCreateView choose which
     * view-model query backs it.
     */
    private interface PageLoader {
        Flowable<List<NotificationEntity>> loadPage(int offset);
    }
}

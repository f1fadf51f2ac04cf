/*
 * Shared base for the list fragments that hold a notification adapter. setupRecyclerView wires a
 * RecyclerView to that adapter, the pause and resume callbacks forward to each ad banner in the
 * adapter's items, and onDestroyView destroys the banners, drops the RxJava subscriptions and
 * marks the view as destroyed. A subclass must assign adapter before it calls setupRecyclerView,
 * because the field is read there. The viewDestroyed flag lets subscription callbacks that arrive
 * late skip the adapter.
 */
package app.notifications.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.model.AdItem;
import app.model.Item;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class BaseListFragment<E extends NotificationAdapter> extends Fragment {

    /**
     * Set in onDestroyView, and checked by subscribers before they push data into the adapter.
     */
    protected boolean viewDestroyed;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected E adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns the layout manager so callers can keep it; requireActivity throws if the fragment is
     * not attached.
     */
    LinearLayoutManager setupRecyclerView(RecyclerView rvNotifications) {
        // A fixed size tells RecyclerView that adapter changes do not change the size of the list
        // view itself.
        rvNotifications.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(requireActivity(), RecyclerView.VERTICAL);
        rvNotifications.addItemDecoration(decoration);
        rvNotifications.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        llm.setInitialPrefetchItemCount(1);
        rvNotifications.setLayoutManager(llm);
        return llm;
    }

    /**
     * Pauses the banner of every type 2 item. A missing adapter or a null items list is
     * tolerated.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null) {
            List<Item> items = adapter.items;
            if (items != null) {
                for (Item item : items) {
                    // ad item
                    if (item.getType() == 2) {
                        ((AdItem) item).adView.pause();
                    }
                }
            }
        }
    }

    /**
     * Same walk as onPause(), resuming each banner instead.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            List<Item> items = adapter.items;
            if (items != null) {
                for (Item item : items) {
                    // ad item
                    if (item.getType() == 2) {
                        ((AdItem) item).adView.resume();
                    }
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adapter != null) {
            adapter.destroyAds();
        }

        // clear() disposes the current subscriptions but leaves the container usable, so a later
        // view can add new ones.
        disposables.clear();
        viewDestroyed = true;
    }
}

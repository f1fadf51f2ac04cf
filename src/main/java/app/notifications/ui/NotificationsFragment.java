/*
 * Shows the app group list. onCreateView builds a GroupsAdapter and subscribes to the view model's
 * app summaries, which are fetched on an IO thread and handed to the adapter on the main thread.
 * It then attaches the adapter to the RecyclerView and hides the host activity's banner view with
 * id adView.
 */
package app.notifications.ui;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.solviro.thanossnap.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotificationsFragment extends BaseListFragment<GroupsAdapter> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notifications_fragment, container, false);

        NotificationsViewModel vm = ViewModelProviders.of(this).get(NotificationsViewModel.class);

        Application app = requireActivity().getApplication();
        // A new adapter is made for each view creation, and it has to exist before
        // setupRecyclerView reads the field.
        adapter = new GroupsAdapter(app);

        disposables.add(
                vm.getAppSummaries()
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(data -> {
                      // Emissions that arrive after onDestroyView are ignored, because that
                      // callback sets the flag.
                      if (!viewDestroyed) {
                          adapter.loadGroups(getContext(), data);
                      }
                  }));

        RecyclerView rv = rootView.findViewById(R.id.rvNotifications);
        setupRecyclerView(rv);

        // The banner is part of the host activity's layout, so it is looked up there and not in
        // rootView.
        AdView adView = requireActivity().findViewById(R.id.adView);
        adView.setVisibility(View.GONE);

        return rootView;
    }

}

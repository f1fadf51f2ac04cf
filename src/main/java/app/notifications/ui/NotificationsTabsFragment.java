/*
 * Inflates a view pager and a tab bar and links them, so the tab labels come from the pager
 * adapter's page titles.
 */
package app.notifications.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solviro.thanossnap.R;

public class NotificationsTabsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_view_pager, container, false);
        ViewPager viewPager = root.findViewById(R.id.viewpager);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        viewPager.setAdapter(new NotificationsPagerAdapter(getContext(), getChildFragmentManager()));
        TabLayout tabLayout = root.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only defers to the superclass; no state is restored here.
        super.onCreate(savedInstanceState);
    }
}

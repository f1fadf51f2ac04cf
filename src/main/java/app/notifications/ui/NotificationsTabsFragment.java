package app.notifications.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import b.k.a.h;

import com.google.android.material.tabs.TabLayout;
import com.solviro.thanossnap.R;

/**
 * Shows the notification tabs in a ViewPager, with tab titles and count taken from
 * NotificationsPagerAdapter.
 */
public class NotificationsTabsFragment extends h {
    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_view_pager, container, false);
        ViewPager viewPager = root.findViewById(R.id.viewpager);
        viewPager.setAdapter(new NotificationsPagerAdapter(i(), h()));
        TabLayout tabLayout = root.findViewById(R.id.tabs);
        // Builds the tabs from the adapter already set on the pager above.
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }
}

/*
 * Shows the notifications of one app: it reads the package and app name from the launching intent,
 * uses the name as the screen title, and passes the package to a NotificationsByDayFragment as its
 * "package" argument.
 */
package com.solviro.thanossnap.ui.notifications;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;


import app.notifications.ui.NotificationsByDayFragment;
import app.util.AppUtils;

import com.solviro.thanossnap.R;

public class FilteredNotificationsActivity
        extends AppCompatActivity {


    // lifecycle

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtered_items);
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setDisplayHomeAsUpEnabled(true);
        }
        // Both the "package" and "appName" extras are required; if the extras or either value is
        // missing, a NullPointerException is thrown here.
        final Bundle extras = getIntent().getExtras();
        final String pkg = extras.get("package").toString();
        final String appName = extras.get("appName").toString();
        setTitle(appName);
        final Bundle args = new Bundle();
        args.putString("package",pkg);
        Fragment fragment = new NotificationsByDayFragment();
        fragment.setArguments(args);
        AppUtils.showFragment(this, fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returns true without inflating anything, so the menu is enabled but empty.
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Any selected item, including the Up arrow enabled in onCreate, finishes the activity.
        finish();
        return super.onOptionsItemSelected(item);
    }


}

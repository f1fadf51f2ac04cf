package com.solviro.thanossnap.ui.notifications;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;


import app.ads.DrawableCache;
import app.model.NotificationEntity;
import app.notifications.ui.ItemDetailFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solviro.thanossnap.R;

import java.util.Objects;

/**
 * An activity representing a single Item detail screen.
 */
public class ItemDetailActivity
        extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        final Toolbar toolbar = findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        // The "item_id" extra holds the NotificationEntity itself, not an id; missing extras throw
        // here.
        final Parcelable parcelableExtra = Objects.requireNonNull(getIntent().getExtras()).getParcelable("item_id");
        final NotificationEntity item = (NotificationEntity) parcelableExtra;

        FloatingActionButton fab = findViewById(R.id.fab);
        // Opens the app that posted the notification. Apps without a launch intent are ignored,
        // and any failure is only logged.
        fab.setOnClickListener(v -> {
            try {
                final String packageName = item.packageName;
                final PackageManager pm = getApplicationContext().getPackageManager();
                final Intent intent = pm.getLaunchIntentForPackage(packageName);
                if(intent != null) {
                    startActivity(intent);
                }
            } catch (Exception e) {
                Log.e("ItemDetail", "Error when trying to open app",e);
            }
        });

        final ImageView imageView = findViewById(R.id.detail_toolbar_image_view);
        // With no icon available, the image view is left as inflated.
        final Drawable appIcon = DrawableCache.getInstance().cache.get(item.packageName);
        if (appIcon != null) {
            imageView.setImageDrawable(appIcon);
        }

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            final Bundle arguments = new Bundle();
            // The same parcelable is passed on under the same key to ItemDetailFragment.
            arguments.putParcelable("item_id", parcelableExtra);
            Fragment fragment = new ItemDetailFragment();
            fragment.setArguments(arguments);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.item_detail_container, fragment, null);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up closes this screen instead of navigating to a parent activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

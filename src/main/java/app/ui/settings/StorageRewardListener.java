package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import c.b.b.a.a.h.c_2;
import c.b.b.a.g.a.gg;

import app.ads.AdManager;

/**
 * a(gg) casts host to CacheSettingsFragment, so any other StorageHost fails there with a
 * ClassCastException.
 */
public class StorageRewardListener implements c_2 {
    public final SharedPreferences preferences;
    public final StorageHost host;

    public interface StorageHost {
    }

    public StorageRewardListener(SharedPreferences preferences, StorageHost host) {
        this.preferences = preferences;
        this.host = host;
    }

    @Override
    public void b(int errorCode) {
        Context ctx = ((androidx.fragment.app.Fragment) host).getContext();
        // The context can be null once the host is detached; the toast is skipped then.
        if (ctx != null) {
            Toast.makeText(ctx, "Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void F() {
        AdManager.getInstance().loadInterstitial("ca-app-pub-0000000000000000/0000000002");
    }

    @Override
    public void G() {

    }

    @Override
    public void J() {

    }

    @Override
    public void l() {

    }

    @Override
    public void m() {

    }

    @Override
    public void a(gg reward) {
        // Each reward adds 20, starting from 30 when nothing is stored: 30, then 50, then 70.
        int maxNotifications = preferences.getInt("MAX_NOTIFICATIONS", 30);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("MAX_NOTIFICATIONS", maxNotifications + 20);
        // apply() updates the in-memory values at once, so updateMaxNotifications already reads
        // the new limit.
        editor.apply();
        CacheSettingsFragment fragment = (CacheSettingsFragment) host;
        final int newValue = fragment.updateMaxNotifications();
        Toast.makeText(fragment.getContext(), "Increased storage to " + newValue, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void z() {
    }
}

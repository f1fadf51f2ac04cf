/*
 * Reacts to rewarded-video events for the settings screen. A reward adds 20 to the stored
 * notification maximum and refreshes the host's summary. A load failure shows a retry toast, and
 * closing the ad calls AdManager.loadInterstitial with a fixed unit id. The remaining callbacks do
 * nothing.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * onRewarded casts host to CacheSettingsFragment, so any other StorageHost fails there with a
 * ClassCastException.
 */
public class StorageRewardListener implements RewardedVideoAdListener {
    public final SharedPreferences preferences;
    public final StorageHost host;

    /**
     * A marker interface with no methods; the settings fragment passes itself as the host.
     */
    public interface StorageHost {
    }

    public StorageRewardListener(SharedPreferences preferences, StorageHost host) {
        this.preferences = preferences;
        this.host = host;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The host is also cast to Fragment here; the null check skips the toast when the fragment
        // is detached.
        Context ctx = ((Fragment) host).getContext();
        if (ctx != null) {
            Toast.makeText(ctx, "Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        AdManager.getInstance().loadInterstitial("ca-app-pub-0000000000000000/0000000002");
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewarded(RewardItem reward) {
        int maxNotifications = preferences.getInt("MAX_NOTIFICATIONS", 30);
        SharedPreferences.Editor editor = preferences.edit();
        // Example: with no stored value, the default 30 becomes 50, and each further reward adds
        // another 20.
        editor.putInt("MAX_NOTIFICATIONS", maxNotifications + 20);
        // apply() updates the in-memory preferences at once, so updateMaxNotifications below
        // already reads the new value.
        editor.apply();
        CacheSettingsFragment fragment = (CacheSettingsFragment) host;
        final int newValue = fragment.updateMaxNotifications();
        Toast.makeText(fragment.getContext(), "Increased storage to " + newValue, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}

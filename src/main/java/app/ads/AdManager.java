/*
 * Wraps one process-wide AdMob rewarded video loader: init starts the SDK, stores the loader in a
 * static field and requests the first ad. Callers then attach a listener and show the ad once it
 * has loaded. Banners load separately, on a view the caller supplies.
 */
package app.ads;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class AdManager {

    public static AdManager instance;
    /**
     * Static, so every instance shares one loader; it stays null until init runs.
     */
    public static RewardedVideoAd adLoader;

    /**
     * Must run before setAdListener, loadInterstitial or showInterstitial, since each uses
     * adLoader and fails while it is null.
     */
    public void init(Context context) {
        // Gets the ad loader.
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        adLoader = MobileAds.getRewardedVideoAdInstance(context);
        loadInterstitial("ca-app-pub-0000000000000000/0000000000");
    }

    /**
     * Lazily creates the single instance under the class lock; it does not call init, so callers
     * must still do that before touching the loader.
     */
    public synchronized static AdManager getInstance() {

        if (instance == null) {
            instance = new AdManager();

        }
        return instance;
    }

    // Set an AdListener for the AdLoader.
    public void setAdListener(RewardedVideoAdListener adListener) {
        adLoader.setRewardedVideoAdListener(adListener);
    }

    public void loadBanner(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void loadInterstitial(String adId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adId, adRequest);
    }

    /**
     * Shows the ad only when it has loaded; otherwise it toasts a retry hint and starts no new
     * request, so another ad arrives only after a later loadInterstitial call.
     */
    public void showInterstitial(Context context) {
        if (adLoader.isLoaded()) {
            adLoader.show();
        } else {
            Toast.makeText(context, "Loading ads. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

}

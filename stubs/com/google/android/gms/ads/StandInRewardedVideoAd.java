// The stand-in's own rewarded video ad behind MobileAds (not a class of Google's library): never
// loaded, so every load reports a failure; only a test's own call may set loaded, and showing a
// loaded ad then rewards and closes.
package com.google.android.gms.ads;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class StandInRewardedVideoAd implements RewardedVideoAd {
    /** No fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public RewardedVideoAdListener listener;
    public boolean loaded;

    /** Sets the listener. */
    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Loads: no ad is ever served. */
    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        if (listener != null) {
            listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /** Loaded? */
    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows. */
    @Override
    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        }
    }
}

// Stand-in for Google's mobile ads entry point: a plain stand-in that never serves an ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** Initializes: nothing to set up. */
    public static void initialize(Context context, String applicationCode) {
    }

    /** The rewarded ad. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new StandInRewardedVideoAd();
    }
}

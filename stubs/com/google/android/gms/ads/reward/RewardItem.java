// Stand-in for Google's RewardItem.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

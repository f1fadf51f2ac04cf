// Stand-in for Google's RewardedVideoAd.
package c.b.b.a.a.h;

public interface b_2 {
}

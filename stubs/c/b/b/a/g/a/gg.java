// Stand-in for Google's RewardItem.
package c.b.b.a.g.a;

public class gg {
}

// Stand-in for AndroidX's FragmentPagerAdapter: the subclass gives the pages and their titles.
package b.k.a;

public abstract class B {
    public final o fragmentManager;

    public B(o fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The page count. */
    public abstract int a();

    public abstract h getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}

// Stand-in for AndroidX's FragmentTransaction.
package androidx.fragment.app;

/**
 * Declares only add, replace and commit, unlike AndroidX's fuller class.
 */
public abstract class FragmentTransaction {
    public abstract FragmentTransaction add(int containerViewId, Fragment fragment, String tag);

    public abstract FragmentTransaction replace(int containerViewId, Fragment fragment, String tag);

    public abstract int commit();
}

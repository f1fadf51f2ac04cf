// Stand-in for AndroidX's FragmentTransaction.
package b.k.a;

public abstract class C {
    /** Commits. */
    public abstract int a();
}

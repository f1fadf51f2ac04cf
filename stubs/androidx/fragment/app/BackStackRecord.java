// Stand-in for AndroidX's BackStackRecord, the concrete fragment transaction, on the framework's.
package androidx.fragment.app;

/**
 * Hands each Fragment's framework fragment to a framework transaction.
 */
final class BackStackRecord extends FragmentTransaction {
    final android.app.FragmentTransaction transaction;

    BackStackRecord(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment.frameworkFragment, tag);
        return this;
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment.frameworkFragment, tag);
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }
}

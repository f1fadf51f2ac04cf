// Stand-in for AndroidX's BackStackRecord, the concrete fragment transaction, on the framework's.
package b.k.a;

import android.app.FragmentTransaction;

public class a_2 extends C {
    public final FragmentTransaction transaction;

    public a_2(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** op 1 adds the fragment to the container, op 2 replaces what the container holds. */
    public void a(int containerId, h fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    @Override
    public int a() {
        return transaction.commit();
    }
}

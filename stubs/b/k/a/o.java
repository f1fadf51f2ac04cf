// Stand-in for AndroidX's FragmentManager, handing the work on to the framework's FragmentManager.
package b.k.a;

import android.app.FragmentManager;

public class o {
    public final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public C a() {
        return new a_2(manager.beginTransaction());
    }
}

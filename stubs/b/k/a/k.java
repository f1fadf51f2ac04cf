// Stand-in for AndroidX's FragmentActivity, on the framework's Activity.
package b.k.a;

import android.app.Activity;

import b.n.y;

public class k extends Activity {
    public final y viewModelStore = new y();

    /** The fragment manager. */
    public o d() {
        return new o(getFragmentManager());
    }

    /** The ViewModelStore. */
    public y b() {
        return viewModelStore;
    }
}

// Stand-in for AndroidX's FragmentManager, handing the work on to the framework's FragmentManager.
package androidx.fragment.app;

/**
 * Passes every call to the framework's FragmentManager, unlike AndroidX, which manages fragments
 * itself.
 */
public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(manager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        android.app.Fragment found = manager.findFragmentById(id);
        return found instanceof Fragment.FrameworkFragment ? ((Fragment.FrameworkFragment) found).fragment : null;
    }
}

// Stand-in for static helpers of AndroidX (CursorUtil, ViewModelProviders, the application lookup).
package b.a.a;

import android.app.Activity;
import android.app.Application;

import b.k.a.h;
import b.k.a.k;
import b.n.x;

public class C {
    /** The fragment's ViewModelProvider. */
    public static x a(h fragment) {
        return new x(fragment.getViewModelStore(), x.a_2.a(a((Activity) fragment.F())));
    }

    /** The activity's ViewModelProvider. */
    public static x a(k activity) {
        return new x(activity.b(), x.a_2.a(a((Activity) activity)));
    }

    /** The activity's Application. */
    public static Application a(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application.");
        }
        return application;
    }
}

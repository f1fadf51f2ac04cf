// Stand-in for AndroidX's AndroidViewModel.
package b.n;

import android.app.Application;

public class a_2 extends w {
    public final Application application;

    public a_2(Application application) {
        this.application = application;
    }

    /** The Application. */
    public Application b() {
        return application;
    }
}

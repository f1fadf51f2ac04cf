// Stand-in for AndroidX's ActionMode, on the framework's.
package b.a.e;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class a_2 {
    public ActionMode mode;

    /** Finishes. */
    public void a() {
        mode.finish();
    }

    /** Sets the title. */
    public void b(CharSequence title) {
        mode.setTitle(title);
    }

    public MenuInflater d() {
        return mode.getMenuInflater();
    }

    /** Callback. */
    public interface a_3 {
        /** Created. */
        boolean a(a_2 mode, Menu menu);

        /** Prepared. */
        boolean b(a_2 mode, Menu menu);

        /** An item clicked. */
        boolean a(a_2 mode, MenuItem item);

        /** Destroyed. */
        void a(a_2 mode);
    }
}

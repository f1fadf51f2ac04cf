// Stand-in for AndroidX's MenuBuilder: the items of a bottom navigation.
package b.a.e.a;

import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    public final List<p> items = new ArrayList<>();
    public Runnable onItemsChanged = () -> { };

    /** Checks that exclusive item and unchecks the others. */
    public void a(MenuItem item) {
        for (p each : items) {
            each.setChecked(each == item);
        }
        onItemsChanged.run();
    }
}

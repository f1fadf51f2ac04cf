// Stand-in for AndroidX's MenuBuilder: the items of a bottom navigation.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    public final List<MenuItemImpl> items = new ArrayList<>();
    public Runnable onItemsChanged = () -> { };

    /** Checks that exclusive item and unchecks the others. */
    void setExclusiveItemChecked(MenuItem item) {
        for (MenuItemImpl each : items) {
            each.setCheckedInt(each == item);
        }
        onItemsChanged.run();
    }
}

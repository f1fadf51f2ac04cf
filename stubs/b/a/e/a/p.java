// Stand-in for AndroidX's MenuItemImpl: the data of one bottom-navigation item.
package b.a.e.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.android.internal.view.menu.ActionMenuItem;

public class p extends ActionMenuItem {
    /** Flags; 4 marks an exclusive (radio style) checkable item. */
    public int y;
    /** The menu holding this item. */
    public final MenuBuilder n;

    public p(Context context, MenuBuilder menu, int id, CharSequence title, Drawable icon, int flags) {
        super(context, 0, id, 0, 0, title);
        setIcon(icon);
        setCheckable(true);
        this.n = menu;
        this.y = flags;
    }

    /** Sets checked. */
    public void b(boolean checked) {
        setChecked(checked);
        n.onItemsChanged.run();
    }
}

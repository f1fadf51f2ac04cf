// Stand-in for AndroidX's MenuItemImpl: the data of one bottom-navigation item.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.android.internal.view.menu.ActionMenuItem;

public class MenuItemImpl extends ActionMenuItem {
    /** Marks an exclusive (radio style) checkable item. */
    private static final int EXCLUSIVE = 4;

    private final int mFlags;
    /** The menu holding this item. */
    private final MenuBuilder mMenu;

    public MenuItemImpl(Context context, MenuBuilder menu, int id, CharSequence title, Drawable icon, int flags) {
        super(context, 0, id, 0, 0, title);
        setIcon(icon);
        setCheckable(true);
        this.mMenu = menu;
        this.mFlags = flags;
    }

    /** An exclusive item is checked through its menu, which unchecks the others. */
    @Override
    public MenuItem setChecked(boolean checked) {
        if ((mFlags & EXCLUSIVE) != 0) {
            mMenu.setExclusiveItemChecked(this);
        } else {
            setCheckedInt(checked);
            mMenu.onItemsChanged.run();
        }
        return this;
    }

    void setCheckedInt(boolean checked) {
        super.setChecked(checked);
    }
}

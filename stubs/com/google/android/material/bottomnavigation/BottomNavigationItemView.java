// Stand-in for Material's BottomNavigationItemView: one tappable item, its id the menu item's id.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;

public class BottomNavigationItemView extends TextView {
    public final MenuItemImpl itemData;

    public BottomNavigationItemView(Context context, MenuItemImpl itemData) {
        super(context);
        this.itemData = itemData;
        setId(itemData.getItemId());
        setText(itemData.getTitle());
        setGravity(Gravity.CENTER);
        setPadding(0, 12, 0, 12);
        setCompoundDrawablesWithIntrinsicBounds(null, itemData.getIcon(), null, null);
        refresh();
    }

    public MenuItemImpl getItemData() {
        return itemData;
    }

    /** Shows the checked item strong and the others pale. */
    public void refresh() {
        boolean checked = itemData.isChecked();
        setSelected(checked);
        setActivated(checked);
        // Colours are fixed in this stub, where Material takes them from the view's colour state
        // lists.
        setTextColor(checked ? Color.rgb(0x1A, 0x23, 0x7E) : Color.rgb(0x75, 0x75, 0x75));
        setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
    }
}

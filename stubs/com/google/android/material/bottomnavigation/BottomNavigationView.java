// Stand-in for Material's BottomNavigationView: a row of items from the menu resource named by
// app:menu; a tap asks the listener and marks the item when it answers true.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public class BottomNavigationView extends LinearLayout {
    public final MenuBuilder menu = new MenuBuilder();
    public OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int menuRes = 0;
        // Attrs must be non-null and name a menu, where Material allows a null AttributeSet and no
        // menu.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        Menu inflated = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, inflated);
        // Takes any number of items, where Material throws past five.
        for (int i = 0; i < inflated.size(); i++) {
            MenuItem item = inflated.getItem(i);
            MenuItemImpl data = new MenuItemImpl(context, menu, item.getItemId(), item.getTitle(), item.getIcon(), 4);
            menu.items.add(data);
            BottomNavigationItemView itemView = new BottomNavigationItemView(context, data);
            itemView.setOnClickListener(v -> {
                if (listener == null || listener.onNavigationItemSelected(data)) {
                    data.setChecked(true);
                }
            });
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        menu.onItemsChanged = () -> {
            for (int i = 0; i < getChildCount(); i++) {
                ((BottomNavigationItemView) getChildAt(i)).refresh();
            }
        };
        if (!menu.items.isEmpty()) {
            menu.items.get(0).setChecked(true);
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}

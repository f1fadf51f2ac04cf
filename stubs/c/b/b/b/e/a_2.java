// Stand-in for Material's BottomNavigationItemView: one tappable item, its id the menu item's id.
package c.b.b.b.e;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import b.a.e.a.p;

public class a_2 extends TextView {
    public final p itemData;

    public a_2(Context context, p itemData) {
        super(context);
        this.itemData = itemData;
        setId(itemData.getItemId());
        setText(itemData.getTitle());
        setGravity(Gravity.CENTER);
        setPadding(0, 12, 0, 12);
        setCompoundDrawablesWithIntrinsicBounds(null, itemData.getIcon(), null, null);
        refresh();
    }

    public p getItemData() {
        return itemData;
    }

    /** Shows the checked item strong and the others pale. */
    public void refresh() {
        boolean checked = itemData.isChecked();
        setSelected(checked);
        setActivated(checked);
        setTextColor(checked ? Color.rgb(0x1A, 0x23, 0x7E) : Color.rgb(0x75, 0x75, 0x75));
        setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
    }
}

// Stand-in for Material's CollapsingToolbarLayout: a header that shows its title over its children,
// in place of its toolbar's own title.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toolbar;
import android.widget.TextView;

public class CollapsingToolbarLayout extends FrameLayout {
    public TextView titleView;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the title as a fixed white TextView that never collapses or scales, unlike Material's.
     */
    public void setTitle(CharSequence title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(22);
            titleView.setPadding(24, 0, 24, 16);
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.START));
        }
        titleView.setText(title);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Toolbar) {
                ((Toolbar) getChildAt(i)).setTitleTextColor(Color.TRANSPARENT);
            }
        }
    }
}

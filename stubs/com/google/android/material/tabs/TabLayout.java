// Stand-in for Material's TabLayout: a tab per pager page with its title; tapping one shows it.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class TabLayout extends LinearLayout {
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * A null pager throws in this stub, where Material clears its tabs.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        Runnable markSelected = () -> {
            for (int i = 0; i < getChildCount(); i++) {
                TextView tab = (TextView) getChildAt(i);
                boolean selected = i == viewPager.getCurrentItem();
                tab.setSelected(selected);
                tab.setTextColor(selected ? Color.WHITE : Color.rgb(0xC5, 0xCA, 0xE9));
                tab.setBackgroundColor(selected ? Color.rgb(0x1A, 0x23, 0x7E) : Color.rgb(0x3F, 0x51, 0xB5));
                tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        };
        // Each call adds another listener and removes none, unlike Material, which detaches the
        // earlier pager.
        viewPager.pageChangeListeners.add(markSelected);
        markSelected.run();
    }
}

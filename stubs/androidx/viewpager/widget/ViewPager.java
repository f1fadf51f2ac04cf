// Stand-in for AndroidX's ViewPager: adds each page's fragment in a page of its own and shows one
// page at a time; hidden pages keep their views.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public FragmentPagerAdapter adapter;
    public final List<FrameLayout> pages = new ArrayList<>();
    public final List<Runnable> pageChangeListeners = new ArrayList<>();
    public int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds every fragment at once, where AndroidX creates pages lazily near the current one.
     */
    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            transaction.add(page.getId(), adapter.getItem(i), null);
        }
        transaction.commit();
        setCurrentItem(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Neither clamps the index nor skips listeners for an unchanged item, as AndroidX does.
     */
    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == item ? VISIBLE : GONE);
        }
        for (Runnable listener : pageChangeListeners) {
            listener.run();
        }
    }
}

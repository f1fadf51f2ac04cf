// Stand-in for AndroidX's LinearLayoutManager; the stand-in RecyclerView always lays out a column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public final int orientation;
    public int initialPrefetchItemCount;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void setInitialPrefetchItemCount(int count) {
        initialPrefetchItemCount = count;
    }
}

// Stand-in for AndroidX's DividerItemDecoration: a thin grey line between rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final GradientDrawable divider = new GradientDrawable();

    public DividerItemDecoration(Context context, int orientation) {
        divider.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        divider.setSize(1, 2);
    }
}

// Stand-in for AndroidX's DividerItemDecoration: a thin grey line between rows.
package b.q.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class l {
    public final GradientDrawable divider = new GradientDrawable();

    public l(Context context, int orientation) {
        divider.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        divider.setSize(1, 2);
    }
}

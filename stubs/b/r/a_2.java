// Stand-in for Room's DatabaseConfiguration.
package b.r;

import android.content.Context;

import java.util.List;

public class a_2 {
    /** The open helper factory. */
    public final b.s.a.a.e_2 a;
    public final Context b;
    public final String c;
    public final List<b.r.a.a_2> migrations;

    public a_2(Context context, String name, b.s.a.a.e_2 factory, List<b.r.a.a_2> migrations) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.migrations = migrations;
    }
}

// Stand-in for AndroidX's PreferenceManager, handing on to the framework's.
package b.p;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class w {
    /** The default SharedPreferences. */
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}

// Stand-in for RxAndroid's AndroidSchedulers: a scheduler that runs work on the main Looper.
package d.a.a.a;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

public final class b_2 {
    private static final d.a.l MAIN =
            new d.a.l(Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command)));

    /** mainThread */
    public static d.a.l a() {
        return MAIN;
    }
}

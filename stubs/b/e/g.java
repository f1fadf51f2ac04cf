// Stand-in for AndroidX's LruCache, on the framework's.
package b.e;

import android.util.LruCache;

public class g<K, V> extends LruCache<K, V> {
    public g(int maxSize) {
        super(maxSize);
    }

    /** Trims to that size; -1 empties it. */
    public void a(int maxSize) {
        trimToSize(maxSize);
    }
}

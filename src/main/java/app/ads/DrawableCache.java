/*
 * Holds one shared LRU cache of drawables keyed by string; since sizeOf is not overridden, the
 * limit of 1024 counts entries.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class DrawableCache {
    public static DrawableCache instance;
    public LruCache<String, Drawable> cache = new LruCache<>(1024);

    public static DrawableCache getInstance() {

        if (instance == null) {
            instance = new DrawableCache();
        }
        return instance;
    }
}

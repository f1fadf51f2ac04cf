package app.ads;

import android.graphics.drawable.Drawable;

import b.e.g;

/**
 * Created lazily on the first getInstance call and shared by all callers.
 */
public final class DrawableCache {
    public static DrawableCache instance;
    public g<String, Drawable> cache = new g<>(1024);

    public static DrawableCache getInstance() {

        if (instance == null) {
            instance = new DrawableCache();
        }
        return instance;
    }
}

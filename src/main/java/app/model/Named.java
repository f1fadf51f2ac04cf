/*
 * Something keyed by a package name that can be given an icon; AppInfo implements it.
 */
package app.model;

import android.graphics.drawable.Drawable;

public interface Named {
    void setIcon(Drawable drawable);

    String getPackageName();
}

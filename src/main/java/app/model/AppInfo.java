/*
 * Per-app record holding a package name, a last-posted time and an icon that is set through the
 * Named interface. The display label is not stored but looked up when asked for.
 */
package app.model;

import android.graphics.drawable.Drawable;

import app.ads.AppLabels;

public class AppInfo implements Named {
    public long lastPosted;
    public String packageName;
    public Drawable icon;

    /**
     * The label is fetched from the AppLabels singleton on every call, keyed by packageName.
     */
    public String getLabel() {
        return AppLabels.getInstance().getLabel(this.packageName);
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}

/*
 * List entry of type 3 that wraps one AppInfo, held in a final field.
 */
package app.model;

public final class AppItem implements Item {
    public final AppInfo app;
    @Override
    public int getType() {
        return 3;
    }

    public AppItem(AppInfo appInfo) {
        this.app = appInfo;
    }
}

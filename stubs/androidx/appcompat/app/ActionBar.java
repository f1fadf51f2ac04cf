// Stand-in for AndroidX's ActionBar, on the framework's.
package androidx.appcompat.app;

/**
 * Wraps the framework action bar; AndroidX's ActionBar is abstract.
 */
public class ActionBar {
    public final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}

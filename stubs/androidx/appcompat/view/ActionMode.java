// Stand-in for AndroidX's ActionMode, on the framework's.
package androidx.appcompat.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * A concrete wrapper, unlike AndroidX's abstract class; mode stays null until creation.
 */
public class ActionMode {
    public android.view.ActionMode mode;

    public void finish() {
        mode.finish();
    }

    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }

    public MenuInflater getMenuInflater() {
        return mode.getMenuInflater();
    }

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}

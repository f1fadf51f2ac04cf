// Stand-in for AndroidX's AppCompatActivity, handing the action bar and action modes on to the
// framework's.
package androidx.appcompat.app;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // A new wrapper is made on each call, where AndroidX keeps returning the same ActionBar.
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        final ActionMode wrapper = new ActionMode();
        android.view.ActionMode mode = startActionMode(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                wrapper.mode = mode;
                return callback.onCreateActionMode(wrapper, menu);
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.onPrepareActionMode(wrapper, menu);
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(wrapper, item);
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
                callback.onDestroyActionMode(wrapper);
            }
        });
        return mode == null ? null : wrapper;
    }
}

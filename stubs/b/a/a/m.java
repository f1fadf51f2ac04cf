// Stand-in for AndroidX's AppCompatActivity, handing the action bar and action modes on to the
// framework's.
package b.a.a;

import android.app.ActionBar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

public class m extends FragmentActivity {
    /** Sets the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null. */
    public a_2 i() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }

    /** Starts an action mode. */
    public b.a.e.a_2 b(b.a.e.a_2.a_3 callback) {
        final b.a.e.a_2 wrapper = new b.a.e.a_2();
        ActionMode mode = startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                wrapper.mode = mode;
                return callback.a(wrapper, menu);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return callback.b(wrapper, menu);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return callback.a(wrapper, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                callback.a(wrapper);
            }
        });
        return mode == null ? null : wrapper;
    }
}

/*
 * Drives the contextual action bar for a SelectableNotificationsAdapter. onCreateActionMode
 * inflates the menu, and onActionItemClicked removes every selected row from the adapter, passes
 * each removed notification to the adapter's navigator, then lowers a count kept in default shared
 * preferences. Finishing the mode leads to onDestroyActionMode, which unmarks the remaining
 * holders, clears the adapter's selection map and nulls its actionMode. The adapter's
 * selectedItems map, items list and actionMode field are the state shared with the adapter and its
 * row holders.
 */
package app.notifications.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import app.model.NotificationEntity;
import app.model.ParcelItemHolder;

import com.solviro.thanossnap.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ActionModeCallback implements ActionMode.Callback {
    
    private final SelectableNotificationsAdapter adapter;
    
    public ActionModeCallback(SelectableNotificationsAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflate a menu resource providing context menu items
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.action_mode_menu, menu);
        return true;
    }
    
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false; // Return false if nothing is done
    }
    
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        List<Integer> keysCopy = new ArrayList<>(adapter.selectedItems.keySet());
        // positions are shifted by the number already removed, so they must be ascending
        Collections.sort(keysCopy);
    
        // Each earlier removal moves later rows up by one, so the loop index is subtracted:
        // selected positions 2, 5 and 7 are removed at 2, 4 and 5.
        for (int index = 0; index < keysCopy.size(); index++) {
            Integer integer = keysCopy.get(index);              
            ParcelItemHolder holder = (ParcelItemHolder) adapter.items.remove(integer - index);
            adapter.notifyItemRangeRemoved(integer - index, 1);
            
            NotificationEntity item = holder.item;
            ((SelectableNotificationsAdapter.Navigator) adapter.navigator).onNotificationClick(item);
            
        }
    
        Context context = adapter.application.getApplicationContext();
        int removedCount = keysCopy.size();
    
        // The stored count is reduced by the number of rows removed, and an absent key reads as 0.
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        int notificationsInDb = prefs.getInt("CURRENT_NOTIFICATIONS_COUNT", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("CURRENT_NOTIFICATIONS_COUNT", notificationsInDb - removedCount);
        editor.apply();

        // finish() makes the framework call onDestroyActionMode, which clears the selection and
        // the adapter's actionMode.
        mode.finish();
        return true;
    }
    
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends, whether through the action above or a dismissal; each holder
        // still in the map is unmarked and its row rebound, so the selection mark is hidden again.
        for (Map.Entry<Integer, ParcelItemHolder> entry : adapter.selectedItems.entrySet()) {
            ParcelItemHolder holder = entry.getValue();
            holder.selected = false;
            adapter.notifyItemRangeChanged(entry.getKey(), 1, null);
        }
        adapter.selectedItems.clear();
        // With actionMode null again, toggleSelection starts a fresh mode the next time the
        // selection grows from zero to one item.
        adapter.actionMode = null;
    }
}

/*
 * Row holder for one notification, with views for the title, message, icon, time and a selection
 * mark. A long click toggles the row's selection in SelectableNotificationsAdapter. A plain click
 * also toggles it while an action mode is active, and otherwise opens ItemDetailActivity with the
 * notification and its adapter position. Both paths reach the adapter by casting the ClickListener
 * to AdapterClickListener, so any other ClickListener type throws a ClassCastException.
 */
package app.notifications.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ParcelItemHolder;

import com.solviro.thanossnap.R;
import com.solviro.thanossnap.ui.notifications.ItemDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NotificationItemViewHolder extends RecyclerView.ViewHolder {
    
    private static final int DEFAULT_BACKGROUND = Color.rgb(255, 255, 255);
    
    /**
     * Per-holder formatter for 12-hour time with an AM/PM marker, for example 14:05 is formatted
     * as 02:05 PM.
     */
    public final SimpleDateFormat timeFormat;
    public final TextView titleView;
    public final TextView messageView;
    public final ImageView iconView;
    public final TextView timeView;
    public final ImageView selectedIcon;
    
    /**
     * Cleared in openItemDetail's finally block, so it guards only against re-entry during that
     * call.
     */
    public boolean clickInProgress;
    
    /**
     * Empty marker interface; the callers here pass an AdapterClickListener.
     */
    public interface ClickListener {
        
    }
    
    public NotificationItemViewHolder(View itemView) {
        super(itemView);
        timeFormat = new SimpleDateFormat("hh:mm a", Locale.ROOT);
        this.titleView = itemView.findViewById(R.id.notification_title);
        this.messageView = itemView.findViewById(R.id.notification_message);
        this.iconView = itemView.findViewById(R.id.notification_icon);
        this.timeView = itemView.findViewById(R.id.notification_time);
        this.selectedIcon = itemView.findViewById(R.id.notification_selected);
        itemView.setBackgroundColor(DEFAULT_BACKGROUND);
    }
    
    /**
     * Returning true consumes the long press, so no plain click follows it.
     */
    public boolean onItemLongClick(ParcelItemHolder item, ClickListener clickListener, View view) {
        int position = getAdapterPosition();
        SelectableNotificationsAdapter.toggleSelection(((AdapterClickListener) clickListener).adapter, position, item, view);
        return true;
    }
    
    public void onItemClick(ParcelItemHolder item, ClickListener clickListener, View view) {
        openItemDetail(view, item, clickListener);
    }
    
    private synchronized void openItemDetail(View view, ParcelItemHolder itemHolder, ClickListener clickListener) {
        try {
            if (clickInProgress) {
                return;
            }
            clickInProgress = true;
            int position = getAdapterPosition();
            boolean notHandled;
            SelectableNotificationsAdapter adapter = ((AdapterClickListener) clickListener).adapter;
            // A non-null actionMode means a selection is under way, so the tap changes the
            // selection instead of opening the detail screen.
            notHandled = adapter.actionMode == null;
            if (!notHandled) {
                SelectableNotificationsAdapter.toggleSelection(adapter, position, itemHolder, view);
            }
            
            if (notHandled) {
                Context context = itemView.getContext();
                Intent intent = new Intent(context, ItemDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The entity is passed under the item_id key, which is the key ItemDetailFragment
                // reads from its arguments.
                intent.putExtra("item_id", itemHolder.item);
                intent.putExtra("item_position", position);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            Log.e("VIEWHOLDER", "Error on item click", e);
        } finally {
            clickInProgress = false;
        }
    }
}

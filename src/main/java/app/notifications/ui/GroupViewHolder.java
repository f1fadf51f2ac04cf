/*
 * Row holder for an app group: it keeps the name, icon and count views and, on a click, opens
 * FilteredNotificationsActivity for that app with the package name, the label and the adapter
 * position as extras.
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

import app.model.AppInfo;

import com.solviro.thanossnap.R;
import com.solviro.thanossnap.ui.notifications.FilteredNotificationsActivity;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    private static final int DEFAULT_BACKGROUND = Color.rgb(255, 255, 255);

    public final TextView nameView;
    public final ImageView iconView;
    public final TextView countView;
    /**
     * True only while openFilteredNotifications runs, because the finally block clears it; it
     * blocks re-entry during one call rather than later taps.
     */
    public boolean clickInProgress;

    public GroupViewHolder(View itemView) {

        super(itemView);
        this.nameView = itemView.findViewById(R.id.notification_name);
        this.iconView = itemView.findViewById(R.id.notification_icon);
        this.countView = itemView.findViewById(R.id.notification_count);
        itemView.setBackgroundColor(DEFAULT_BACKGROUND);
    }

    public void onItemClick(AppInfo item, View view) {
        openFilteredNotifications(item);
    }
    
    
    /**
     * Any throwable, including one from startActivity, is logged and not passed on to the click
     * handler.
     */
    private synchronized void openFilteredNotifications(AppInfo item) {
        try {
            if (clickInProgress) {
                return;
            }
            clickInProgress = true;
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or a layout is pending, and that value is passed on as is.
            int position = getAdapterPosition();
            
            Context context = itemView.getContext();
            Intent intent = new Intent(context, FilteredNotificationsActivity.class);
            // NEW_TASK lets startActivity work when the view's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("package", item.packageName);
            intent.putExtra("appName", item.getLabel());
            intent.putExtra("item_position", position);
            context.startActivity(intent);
        } catch (Throwable e) {
            Log.e("VIEWHOLDER", "Error on item click", e);
        } finally {
            clickInProgress = false;
        }
    }
}

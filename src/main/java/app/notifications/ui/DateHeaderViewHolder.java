/*
 * Holds the date header row's text view and its root view; SelectableNotificationsAdapter takes
 * the root's context to format the header text for a timestamp.
 */
package app.notifications.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solviro.thanossnap.R;

public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
    
    public DateHeaderViewHolder(View itemView) {
        super(itemView);
        dateHeader = itemView.findViewById(R.id.notification_date_header);
        rootView = itemView;
        
    }
    
    public final TextView dateHeader;
    final View rootView;
}

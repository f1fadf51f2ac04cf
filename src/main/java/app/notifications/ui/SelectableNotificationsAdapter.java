/*
 * Adapter for a list of notifications mixed with date headers and banner ads, in which rows can be
 * selected for a contextual action mode. View type 0 is a date header, 1 a notification wrapped in
 * ParcelItemHolder, and 2 an ad. Selection state lives in selectedItems, keyed by adapter
 * position, and in each holder's selected flag. toggleSelection starts the action mode on the
 * first pick and ends it when none remain, and ActionModeCallback removes the picked rows and
 * clears that state. addEntry and addDateHeader help callers build the lists, and seenDates keeps
 * one header per Calendar value.
 */
package app.notifications.ui;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AdItem;
import app.model.HeaderItem;
import app.model.Item;
import app.model.NotificationEntity;
import app.model.ParcelItemHolder;
import app.util.date.DateUtils;

import com.solviro.thanossnap.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectableNotificationsAdapter extends NotificationAdapter {

    /**
     * Receives each notification that is removed through the action mode.
     */
    final Navigator navigator;
    final Application application;

    /**
     * A HashSet of Calendar uses Calendar.equals, so two calendars share a header only if they
     * hold the same instant and the same calendar settings.
     */
    final Set<Calendar> seenDates = new HashSet<>();
    /**
     * Keys are adapter positions at the time of selection, and values are the selected holders.
     */
    final Map<Integer, ParcelItemHolder> selectedItems = new HashMap<>();
    /**
     * Every notification loaded, beside items.
     */
    final List<NotificationEntity> entries = new ArrayList<>();
    /**
     * Null while no action mode is shown; toggleSelection sets it, and
     * ActionModeCallback.onDestroyActionMode resets it.
     */
    ActionMode actionMode;
    /**
     * One callback per adapter, reused for every mode started.
     */
    ActionMode.Callback actionModeCallback = new ActionModeCallback(this);

    public SelectableNotificationsAdapter(Application application, Navigator navigator) {
        this.application = application;
        this.navigator = navigator;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
    
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:
                return new DateHeaderViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_date, parent, false));
            case 1:
                return new NotificationItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.item_notification, parent, false));
            case 2:
                return AdViewHolder.create(parent);
            default:
                throw new IllegalStateException("Unknown viewType");
        }
        
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            // date header
            case 0:
                HeaderItem header = (HeaderItem) items.get(position);

                DateHeaderViewHolder dateViewHolder = (DateHeaderViewHolder) holder;

                // DateUtils builds the header text from the item's timestamp, using the row's
                // context.
                Context context = dateViewHolder.rootView.getContext();
                String dateHeaderText = DateUtils.getDateHeader(context, header.timestamp);
                dateViewHolder.dateHeader.setText(dateHeaderText);

                break;

            // notification
            case 1:

                final ParcelItemHolder itemHolder = (ParcelItemHolder) items.get(position);

                final NotificationItemViewHolder vh = (NotificationItemViewHolder) holder;

                // A new AdapterClickListener is made on each bind, and the row holder uses it only
                // to reach this adapter.
                NotificationItemViewHolder.ClickListener clickListener = new AdapterClickListener(this);
                final NotificationEntity notification = itemHolder.item;
                // Listeners are set again on each bind so they capture the holder now at this
                // position.
                vh.itemView.setOnClickListener(view -> vh.onItemClick(itemHolder, clickListener, view));
                vh.itemView.setOnLongClickListener(view -> vh.onItemLongClick(itemHolder, clickListener, view));

                vh.titleView.setText(notification.title);
                vh.messageView.setText(notification.text);
                vh.iconView.setImageDrawable(notification.icon);

                // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not
                // shift when the selection changes.
                if (itemHolder.selected) {
                    vh.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.selectedIcon.setVisibility(View.INVISIBLE);
                }

                String time = vh.timeFormat.format(notification.postTime);
                vh.timeView.setText(time);

                break;
                
            // ad banner
            case 2: {
                AdViewHolder adHolder = (AdViewHolder) holder;
                AdItem item = (AdItem) items.get(position);
                ViewGroup adView = item.adView;
                ViewGroup adCardView = (ViewGroup) adHolder.itemView;
                // As in GroupsAdapter, the single AdView is moved out of any earlier parent into
                // this card.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                adCardView.addView(adView);
                break;
            }
        }
    }

    /**
     * Gives the notification its icon and adds it to entries.
     */
    void addEntry(List<NotificationEntity> entries, NotificationEntity notification) {
        loadIcon(application, notification);
        entries.add(notification);
    }

    void addDateHeader(List<Item> items, Calendar cal) {
        // A header is added only for a Calendar not seen before; this class never clears
        // seenDates, so a date that already has a header gets none on a later call.
        if (!seenDates.contains(cal)) {
            items.add(new HeaderItem(cal.getTimeInMillis()));
            seenDates.add(cal);
        }
    }

    @Override
    public void destroyAds() {
        // Also finishes an open action mode, which clears the selection through
        // ActionModeCallback.
        super.destroyAds();

        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /**
     * Toggles position in the selection. Removing the last selected position ends the mode. Adding
     * the first one starts a mode from the view's context, which must be an AppCompatActivity or the
     * cast throws. While a mode exists, it receives the count text, for example "3 selected".
     */
    public static void toggleSelection(SelectableNotificationsAdapter adapter, int position, ParcelItemHolder itemHolder, View view) {

        // Example: picking rows 3 and then 5 starts the mode and titles it "2 selected"; tapping 3
        // again leaves "1 selected", and tapping 5 ends the mode.
        if (adapter.selectedItems.containsKey(position)) {
            adapter.selectedItems.remove(position);
            itemHolder.selected = false;

            if (adapter.selectedItems.isEmpty() && adapter.actionMode != null) {
                adapter.actionMode.finish();
                adapter.actionMode = null;
            }
        } else {
            adapter.selectedItems.put(position, itemHolder);
            itemHolder.selected = true;

            // Only the first pick starts a mode, and later picks reuse it.
            if (adapter.selectedItems.size() == 1) {
                adapter.actionMode = ((AppCompatActivity) view.getContext()).startSupportActionMode(adapter.actionModeCallback);
            }
        }

        if (adapter.actionMode != null) {
            adapter.actionMode.setTitle(adapter.selectedItems.size() + " selected");
        }

        // Rebinds the row so its selection mark follows itemHolder.selected.
        adapter.notifyItemChanged(position);
    }

    /**
     * Implemented by the list's owner, which is told of each notification that ActionModeCallback
     * removes.
     */
    public interface Navigator {
        void onNotificationClick(NotificationEntity notification);
    }
}

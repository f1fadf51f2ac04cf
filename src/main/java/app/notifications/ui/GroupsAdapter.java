/*
 * Adapter for the app group list. loadGroups turns AppInfo records into AppItem rows, attaching a
 * cached icon to each, replaces the item list, may insert one banner ad row, and then refreshes
 * the whole list. onCreateViewHolder maps view type 3 (app group) to GroupViewHolder and type 2
 * (ad) to AdViewHolder, and onBindViewHolder fills them by the same type. The stored application
 * is used only for icon lookups.
 */
package app.notifications.ui;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.model.AdItem;
import app.model.AppInfo;
import app.model.AppItem;
import app.model.Item;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solviro.thanossnap.R;

import java.util.ArrayList;
import java.util.List;

public class GroupsAdapter extends NotificationAdapter {

    private final Application application;

    public GroupsAdapter(Application application) {
        this.application = application;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * context is used only to build the AdView, while icons are looked up through the stored
     * application.
     */
    public void loadGroups(Context context, List<AppInfo> data) {
        List<Item> newData = new ArrayList<>();

        // An empty data list leaves the adapter empty, and no ad is added.
        for (AppInfo info : data) {
            loadIcon(application, info);
            newData.add(new AppItem(info));
        }

        this.items.clear();
        items.addAll(newData);

        try {
            // An ad is added only when there are at least two groups. With fewer than six groups
            // it goes last, otherwise at index 5: 3 groups put the ad at index 3, and 8 groups put
            // it at index 5.
            if (this.items.size() >= 2) {
                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                AdItem adItem = new AdItem(adView);

                // The banner is handed to AdManager to load before the row is placed in the list.
                AdManager.getInstance().loadBanner(adView);

                if (this.items.size() - 1 < 5) {
                    items.add(adItem);
                } else {
                    items.add(5, adItem);
                }
            }
        } catch (Exception e) {
            Log.e("", "", e);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            // ad banner
            case 2:
                AdViewHolder adHolder = (AdViewHolder) holder;
                AdItem item = (AdItem) items.get(position);
                ViewGroup adView = item.adView;
                ViewGroup adCardView = (ViewGroup) adHolder.itemView;
                // One AdView instance is reused across binds, so the card is emptied and the
                // AdView is detached from any earlier parent first; a view that already has a
                // parent cannot be added again.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                adCardView.addView(adView);
                break;
            // app group
            case 3:
                AppItem notification = (AppItem) items.get(position);
                GroupViewHolder vh = (GroupViewHolder) holder;

                AppInfo info = notification.app;
                // The listener is set again on each bind so it captures the AppInfo now at this
                // position.
                vh.itemView.setOnClickListener(view -> vh.onItemClick(info, view));

                // Falls back to the package name when the label is null or empty.
                if (TextUtils.isEmpty(info.getLabel())) {
                    vh.nameView.setText(info.packageName);
                } else {
                    vh.nameView.setText(info.getLabel());
                }
                vh.iconView.setImageDrawable(info.icon);
                vh.countView.setText(Long.toString(info.lastPosted));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 3:
                return new GroupViewHolder(
                        LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.item_group_notification, parent, false));
            case 2:
                return AdViewHolder.create(parent);
            default:
                // Only types 2 and 3 occur in this list; any other type throws.
                throw new IllegalStateException("Unknown viewType");
        }

    }


}

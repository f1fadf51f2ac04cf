/*
 * Row holder for banner ads: create inflates the banner container layout without attaching it to
 * the parent, and the adapters put the AdView into that container when binding.
 */
package app.notifications.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solviro.thanossnap.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    public static AdViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
        return new AdViewHolder(view);
    }

}

/*
 * A RecyclerView that trades visibility with a separate empty view: when it has no adapter or the
 * adapter has no rows, the empty view shows and the list hides, and the reverse otherwise. The
 * state is recomputed by setEmptyView and setAdapter, and an EmptyViewObserver is kept registered
 * on whichever adapter is current.
 */
package com.solviro.thanossnap.ui.notifications;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.notifications.ui.EmptyViewObserver;

public class EmptyRecyclerView
        extends RecyclerView {

    public View emptyView;

    /**
     * One observer per view, created in every constructor, so setAdapter can always unregister it
     * from the adapter it replaces.
     */
    public final RecyclerView.AdapterDataObserver dataObserver;


    // Static helper functions

    public static void refreshEmptyStateOf(final EmptyRecyclerView recyclerView){
        recyclerView.updateEmptyState();
    }


    // Constructors

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.dataObserver = new EmptyViewObserver(this);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        // The shorter constructors pass defStyle 0, and the one-argument form also passes null
        // attrs.
        super(context, attrs, 0);
        this.dataObserver = new EmptyViewObserver(this);
    }

    public EmptyRecyclerView(Context context) {
        super(context, null, 0);
        this.dataObserver = new EmptyViewObserver(this);
    }


    // Methods

    public final void updateEmptyState() {
        // Without an empty view nothing changes, so the list stays visible even with zero rows;
        // with 0 rows the empty view is VISIBLE and the list GONE, and with 3 rows it is the
        // reverse.
        if (emptyView != null) {
            emptyView.setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void setEmptyView(final View emptyView) {
        this.emptyView = emptyView;
        // Applies the state at once instead of waiting for an adapter change.
        updateEmptyState();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        final RecyclerView.Adapter oldAdapter = getAdapter();

        // The observer moves from the old adapter to the new one, so changes in a replaced adapter
        // no longer reach dataObserver; the new adapter's rows decide the state at once.
        super.setAdapter(adapter);

        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        // A null adapter leaves no observer registered, and the update below then shows the empty
        // view.
        if(adapter != null){
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateEmptyState();
    }


}

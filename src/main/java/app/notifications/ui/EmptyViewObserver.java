/*
 * Adapter observer that asks EmptyRecyclerView to refresh the empty state of one list after a full
 * data change or a range removal. Insertions and item changes are not overridden, so this observer
 * does not refresh on them.
 */
package app.notifications.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.solviro.thanossnap.ui.notifications.EmptyRecyclerView;

public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    private final EmptyRecyclerView emptyRecyclerView;

    public EmptyViewObserver(EmptyRecyclerView emptyView) {
        this.emptyRecyclerView = emptyView;
    }

    @Override
    public void onChanged() {
        EmptyRecyclerView.refreshEmptyStateOf(emptyRecyclerView);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        EmptyRecyclerView.refreshEmptyStateOf(emptyRecyclerView);
    }
}

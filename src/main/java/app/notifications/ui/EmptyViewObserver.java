package app.notifications.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.solviro.thanossnap.ui.notifications.EmptyRecyclerView;

/**
 * Both overridden callbacks run the same refresh, so either event re-evaluates the empty state of
 * emptyRecyclerView.
 */
public class EmptyViewObserver extends RecyclerView.c_2 {

    private final EmptyRecyclerView emptyRecyclerView;

    public EmptyViewObserver(EmptyRecyclerView emptyView) {
        this.emptyRecyclerView = emptyView;
    }

    @Override
    public void a() {
        EmptyRecyclerView.refreshEmptyStateOf(emptyRecyclerView);
    }

    @Override
    public void a(int positionStart, int itemCount) {
        EmptyRecyclerView.refreshEmptyStateOf(emptyRecyclerView);
    }
}

// Stand-in for AndroidX's RecyclerView: a scrolling column that shows a row per adapter position
// and builds its rows again whenever the adapter reports a change.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    public static final int VERTICAL = 1;

    public final LinearLayout rows;
    public a_2 adapter;
    public LinearLayoutManager layoutManager;
    public final c_2 rowsObserver = new c_2() {
        @Override
        public void a() {
            bindRows();
        }

        @Override
        public void a(int positionStart, int itemCount) {
            bindRows();
        }
    };

    public RecyclerView(Context context) {
        this(context, null, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(a_2 adapter) {
        if (this.adapter != null) {
            this.adapter.a.unregisterObserver(rowsObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.registerObserver(rowsObserver);
        }
        bindRows();
    }

    public a_2 getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Adds a decoration: a divider between rows. */
    public void a(b.q.a.l decoration) {
        rows.setDividerDrawable(decoration.divider);
        rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @SuppressWarnings("unchecked")
    public void bindRows() {
        rows.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.a(); position++) {
            int viewType = adapter.b(position);
            x holder = adapter.b(this, viewType);
            holder.g = viewType;
            holder.position = position;
            adapter.b(holder, position);
            rows.addView(holder.b_4);
        }
    }

    /** Adapter. */
    public abstract static class a_2<VH extends x> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        /** Item count. */
        public abstract int a();

        /** View type. */
        public int b(int position) {
            return 0;
        }

        /** Creates a holder. */
        public abstract VH b(ViewGroup parent, int viewType);

        /** Binds a holder. */
        public abstract void b(VH holder, int position);

        /** Item changed. */
        public final void c(int position) {
            a.a(position, 1, null);
        }
    }

    public static class AdapterDataObservable extends Observable<c_2> {
        /** Changed. */
        public void b() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).a();
            }
        }

        /** Range removed. */
        public void a(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).a(positionStart, itemCount);
            }
        }

        /** Range changed. */
        public void a(int positionStart, int itemCount, Object payload) {
            a(positionStart, itemCount);
        }
    }

    /** AdapterDataObserver. */
    public abstract static class c_2 {
        /** Changed. */
        public void a() {
        }

        /** Range changed or removed. */
        public void a(int positionStart, int itemCount) {
        }
    }

    /** ViewHolder. */
    public abstract static class x {
        /** The item view. */
        public final View b_4;
        /** The view type. */
        public int g;
        public int position = -1;

        public x(View itemView) {
            this.b_4 = itemView;
        }

        /** The adapter position. */
        public final int c() {
            return position;
        }
    }
}

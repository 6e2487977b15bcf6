// Stand-in for the support library's RecyclerView: binds every item at once, in rows of the grid's span.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    private GridLayoutManager layout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void setLayoutManager(GridLayoutManager layout) {
        this.layout = layout;
    }

    public void setAdapter(a adapter) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < adapter.a(); i++) {
            if (i % layout.spanCount == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            u holder = adapter.a(this);
            holder.position = i;
            adapter.a(holder, i);
            row.addView(holder.itemView);
        }
    }

    /** The view holder. */
    public static class u {

        public final View itemView;
        int position = -1;

        public u(View itemView) {
            this.itemView = itemView;
        }

        /** The holder's adapter position. */
        public final int d() {
            return position;
        }
    }

    /** The adapter: item count, holder creation and binding. */
    public abstract static class a {

        public abstract int a();

        public abstract u a(ViewGroup parent);

        public abstract void a(u holder, int position);
    }
}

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

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i % layout.spanCount == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            row.addView(holder.itemView);
        }
    }

    /** The view holder. */
    public static class ViewHolder {

        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The holder's adapter position. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    /** The adapter: item count, holder creation and binding. */
    public abstract static class Adapter {

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }
}

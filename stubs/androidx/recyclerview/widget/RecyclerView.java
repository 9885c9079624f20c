package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for AndroidX's RecyclerView: a scrolling row (a LinearLayout, child 0) that holds one
 * view per adapter item, all created and bound when the adapter is set. Nothing is recycled.
 */
public class RecyclerView extends HorizontalScrollView {
    private final LinearLayout row;
    private LinearLayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        // Scrolls only sideways, even with vertical orientation, unlike AndroidX's RecyclerView,
        // which scrolls along the orientation.
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Every item is laid out at once, so the size is fixed anyway. */
    public void setHasFixedSize(boolean fixed) {
    }

    /** Takes the row's orientation (and order) from the layout manager. */
    public void setLayoutManager(LinearLayoutManager lm) {
        layoutManager = lm;
        row.setOrientation(lm.orientation);
    }

    /** Replaces the row's items with one created and bound view per position. */
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        row.removeAllViews();
        boolean reverse = layoutManager != null && layoutManager.reverseLayout;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Every item gets its own view, always of viewType 0, unlike AndroidX, which makes
            // views for visible items only and reuses them.
            ViewHolder holder = adapter.onCreateViewHolder(row, 0);
            adapter.onBindViewHolder(holder, position);
            row.addView(holder.itemView, reverse ? 0 : -1);
        }
        scrollTo(0, 0);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Makes and fills the item views. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    /** Holds one item's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}

package androidx.recyclerview.widget;

/**
 * Stand-in for AndroidX's LinearLayoutManager: holds the orientation (0 horizontal, 1 vertical,
 * as LinearLayout's) of the RecyclerView's row, and whether its items run in reverse.
 */
public class LinearLayoutManager {
    public int orientation;
    public boolean reverseLayout;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Sets the orientation. */
    public void k(int orientation) {
        // Only stored: a RecyclerView already holding this manager keeps its old orientation,
        // unlike AndroidX, which lays out again.
        this.orientation = orientation;
    }
}

/*
 * RecyclerView adapter over a fixed array of drawable ids. onCreateViewHolder builds a bare
 * ImageView in code, with no layout file, and onBindViewHolder sets the image and a fresh click
 * handler for each position. The listener field is public and read only at click time, so it can
 * be set or swapped after the adapter is attached.
 */
package appcore.photo.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows one image per drawable in a horizontal list; tapping an image passes its drawable id to
 * the listener.
 */
public class AssetAdapter extends RecyclerView.Adapter<AssetAdapter.ViewHolder> {
    public AssetListener listener;
    private final Context context;
    /**
     * Held by reference; the item count and order follow this array, and position i always shows
     * drawables[i].
     */
    private final int[] drawables;

    public AssetAdapter(Context context, int[] drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    /** Receives the drawable id of a tapped item. */
    public interface AssetListener {
        void onAssetPicked(int resId);
    }

    /** Holds the item's ImageView. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // At density 3, 70 dp gives 210 px and 6 dp gives 18 px per side, leaving a 174 px square
        // for the image.
        int size = ImageUtils.dpToPx(context, 70);
        int padding = ImageUtils.dpToPx(context, 6);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as a final local so a click reports the id bound to this holder, not whatever
        // the position later holds.
        final int resId = drawables[position];
        holder.imageView.setImageResource(resId);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set do nothing.
                if (listener != null) {
                    listener.onAssetPicked(resId);
                }
            }
        });
    }
}

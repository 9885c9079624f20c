// Stand-in for GPUImage's off-screen renderer: it renders no filter, the image passes through
// unchanged.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Applies the current filter to a bitmap. As a plain stand-in it returns an unchanged copy.
 */
public class GPUImage {
    public Context context;
    public GPUImageFilter filter;

    public GPUImage(Context context) {
        this.context = context;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    // Returns a new mutable bitmap with the same pixels as the input
    public Bitmap a(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}

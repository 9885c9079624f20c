// Stand-in for GPUImage's preview view: it renders no filter, the image is shown unchanged.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image with its filter. As a plain stand-in it shows the image itself, keeps the
 * filter, and sizes itself so that height = width / ratio.
 */
public class GPUImageView extends ImageView {
    public Bitmap image;
    public GPUImageFilter filter;
    // Width divided by height; 0 until setRatio is called, which leaves measuring to ImageView
    public float ratio;

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio != 0) {
            int width = getMeasuredWidth();
            // Height always follows width; GPUImage's view instead narrows the width when width /
            // ratio exceeds the available height.
            setMeasuredDimension(width, Math.round(width / ratio));
        }
    }

    public void setImage(Bitmap image) {
        this.image = image;
        setImageBitmap(image);
    }

    public void setFilter(GPUImageFilter filter) {
        // Only kept; GPUImage's view applies it and redraws.
        this.filter = filter;
    }

    // Redraws the preview
    public void b() {
        invalidate();
    }

    // Returns the shown image as a new mutable bitmap
    public Bitmap a() throws InterruptedException {
        return image.copy(image.getConfig(), true);
    }
}

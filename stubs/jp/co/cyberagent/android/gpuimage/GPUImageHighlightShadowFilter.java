// Stand-in for GPUImage's highlight and shadow filter: nothing is rendered; it only holds the
// shadows and highlights its adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The highlight and shadow effect; the defaults match the slider's start (50). */
public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    /**
     * GPUImage's own defaults are shadows 0.0 and highlights 1.0.
     */
    public float shadows = 0.5f;
    public float highlights = 0.5f;

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }
}

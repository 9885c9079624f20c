// Stand-in for GPUImage's hue rotation filter: nothing is rendered; it only holds the hue its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The hue rotation effect; the defaults match the slider's start (50). */
public class GPUImageHueFilter extends GPUImageFilter {
    /**
     * GPUImage's own default hue is 90.
     */
    public float hue = 180.0f;

    public void setHue(float hue) {
        this.hue = hue;
    }
}

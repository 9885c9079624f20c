// Stand-in for GPUImage's dilation filter: nothing is rendered; it only holds the radius its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The dilation effect; the defaults match the slider's start (50). */
public class GPUImageDilationFilter extends GPUImageFilter {
    /**
     * GPUImage's own default radius is 1.
     */
    public int radius = 2;

    public void setRadius(int radius) {
        this.radius = radius;
    }
}

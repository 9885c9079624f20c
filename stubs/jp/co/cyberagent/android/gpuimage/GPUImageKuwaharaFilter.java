// Stand-in for GPUImage's Kuwahara filter: nothing is rendered; it only holds the radius its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The Kuwahara effect; the defaults match the slider's start (50). */
public class GPUImageKuwaharaFilter extends GPUImageFilter {
    /**
     * GPUImage's own default radius is 3.
     */
    public int radius = 5;

    public void setRadius(int radius) {
        this.radius = radius;
    }
}

// Stand-in for GPUImage's gamma filter: nothing is rendered; it only holds the gamma its adjuster
// sets.
package jp.co.cyberagent.android.gpuimage;

/** The gamma effect; the defaults match the slider's start (50). */
public class GPUImageGammaFilter extends GPUImageFilter {
    /**
     * GPUImage's own default gamma is 1.2.
     */
    public float gamma = 1.5f;

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }
}

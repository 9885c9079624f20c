// Stand-in for GPUImage's exposure filter: nothing is rendered; it only holds the exposure its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The exposure effect; the defaults match the slider's start (50). */
public class GPUImageExposureFilter extends GPUImageFilter {
    public float exposure = 0.0f;

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }
}

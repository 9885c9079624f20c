// Stand-in for GPUImage's emboss filter: nothing is rendered; it only holds the intensity its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The emboss effect; the defaults match the slider's start (50). */
public class GPUImageEmbossFilter extends GPUImageFilter {
    /**
     * GPUImage's own default intensity is 1.0.
     */
    public float intensity = 2.0f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}

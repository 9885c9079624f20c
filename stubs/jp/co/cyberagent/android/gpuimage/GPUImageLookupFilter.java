// Stand-in for GPUImage's lookup (Amatorka) filter: nothing is rendered; it only holds the
// intensity its adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The lookup (Amatorka) effect; the defaults match the slider's start (50). */
public class GPUImageLookupFilter extends GPUImageFilter {
    public float intensity = 0.5f;

    public void setIntensity(float intensity) {
        // Stored only; GPUImage also updates the shader.
        this.intensity = intensity;
    }
}

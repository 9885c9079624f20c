// Stand-in for GPUImage's sepia filter: nothing is rendered; it only holds the intensity its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The sepia effect; the defaults match the slider's start (50). */
public class GPUImageSepiaFilter extends GPUImageFilter {
    public float intensity = 1.0f;

    public void setIntensity(float intensity) {
        // Stored only; GPUImage also updates the shader.
        this.intensity = intensity;
    }
}

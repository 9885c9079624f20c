// Stand-in for GPUImage's vignette filter: nothing is rendered; it only holds the vignetteStart its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The vignette effect; the defaults match the slider's start (50). */
public class GPUImageVignetteFilter extends GPUImageFilter {
    public float vignetteStart = 0.5f;

    public void setVignetteStart(float vignetteStart) {
        // Stored only; GPUImage also updates the shader.
        this.vignetteStart = vignetteStart;
    }
}

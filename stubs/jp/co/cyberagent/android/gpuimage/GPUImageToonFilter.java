// Stand-in for GPUImage's toon filter: nothing is rendered; it only holds the threshold its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The toon effect; the defaults match the slider's start (50). */
public class GPUImageToonFilter extends GPUImageFilter {
    public float threshold = 0.5f;

    public void setThreshold(float threshold) {
        // Stored only; GPUImage also updates the shader.
        this.threshold = threshold;
    }
}

// Stand-in for GPUImage's RGB channel filter: nothing is rendered; it only holds the red its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The RGB channel effect; the defaults match the slider's start (50). */
public class GPUImageRGBFilter extends GPUImageFilter {
    public float red = 1.0f;

    public void setRed(float red) {
        // Stored only; GPUImage also updates the shader.
        this.red = red;
    }
}

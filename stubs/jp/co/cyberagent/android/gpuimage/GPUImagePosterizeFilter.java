// Stand-in for GPUImage's posterize filter: nothing is rendered; it only holds the colorLevels its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The posterize effect; the defaults match the slider's start (50). */
public class GPUImagePosterizeFilter extends GPUImageFilter {
    public int colorLevels = 25;

    public void setColorLevels(int colorLevels) {
        // Stored only; GPUImage also updates the shader.
        this.colorLevels = colorLevels;
    }
}

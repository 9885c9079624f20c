// Stand-in for GPUImage's pixelation filter: nothing is rendered; it only holds the pixelSize its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The pixelation effect; the defaults match the slider's start (50). */
public class GPUImagePixelationFilter extends GPUImageFilter {
    public int pixelSize = 50;

    public void setPixelSize(int pixelSize) {
        this.pixelSize = pixelSize;
    }
}

// Stand-in for GPUImage's Gaussian blur filter: nothing is rendered; it only holds the blurSize its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The Gaussian blur effect; the defaults match the slider's start (50). */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    public float blurSize = 0.5f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }
}

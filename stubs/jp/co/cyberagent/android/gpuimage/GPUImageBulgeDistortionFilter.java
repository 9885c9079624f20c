// Stand-in for GPUImage's bulge distortion filter: nothing is rendered; it only holds the scale its
// adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The bulge distortion effect; the defaults match the slider's start (50). */
public class GPUImageBulgeDistortionFilter extends GPUImageFilter {
    public float scale = 0.5f;

    public void setScale(float scale) {
        this.scale = scale;
    }
}

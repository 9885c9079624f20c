// Stand-in for GPUImage's levels filter: nothing is rendered; it only holds the min its adjuster
// sets.
package jp.co.cyberagent.android.gpuimage;

/** The levels effect; the defaults match the slider's start (50). */
public class GPUImageLevelsFilter extends GPUImageFilter {
    public float min = 0.25f;

    public void setMin(float min) {
        this.min = min;
    }
}

// Stand-in for GPUImage's swirl filter: nothing is rendered; it only holds the angle its adjuster
// sets.
package jp.co.cyberagent.android.gpuimage;

/** The swirl effect; the defaults match the slider's start (50). */
public class GPUImageSwirlFilter extends GPUImageFilter {
    public float angle = 1.0f;

    public void setAngle(float angle) {
        // Stored only; GPUImage also updates the shader.
        this.angle = angle;
    }
}

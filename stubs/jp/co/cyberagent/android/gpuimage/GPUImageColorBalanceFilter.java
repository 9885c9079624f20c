// Stand-in for GPUImage's colour balance filter: nothing is rendered; it only holds the midtones
// its adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The colour balance effect; the defaults match the slider's start (50). */
public class GPUImageColorBalanceFilter extends GPUImageFilter {
    public float[] midtones = new float[] {0.0f, 0.0f, 0.0f};

    public void setMidtones(float[] midtones) {
        this.midtones = midtones;
    }
}

// Stand-in for GPUImage's white balance filter: nothing is rendered; it only holds the temperature
// its adjuster sets.
package jp.co.cyberagent.android.gpuimage;

/** The white balance effect; the defaults match the slider's start (50). */
public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    public float temperature = 5000.0f;

    public void setTemperature(float temperature) {
        // Stored as given; GPUImage converts it before updating the shader.
        this.temperature = temperature;
    }
}

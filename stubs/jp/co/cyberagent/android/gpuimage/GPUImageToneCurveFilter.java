// Stand-in for GPUImage's tone curve filter: nothing is rendered and it has no setting.
package jp.co.cyberagent.android.gpuimage;

/** The tone curve effect. */
public class GPUImageToneCurveFilter extends GPUImageFilter {
}

// Stand-in for GPUImage's false colour filter: nothing is rendered and it has no setting.
package jp.co.cyberagent.android.gpuimage;

/** The false colour effect. */
public class GPUImageFalseColorFilter extends GPUImageFilter {
}

// Stand-in for GPUImage's grayscale filter: nothing is rendered and it has no setting.
package jp.co.cyberagent.android.gpuimage;

/** The grayscale effect. */
public class GPUImageGrayscaleFilter extends GPUImageFilter {
}

// Stand-in for GPUImage's filter base class: the stand-in renderer draws no filter, so a filter
// only names an effect and holds the settings its adjuster gives it.
package jp.co.cyberagent.android.gpuimage;

/**
 * Base of every effect filter. Effects_Activity tells filters apart by their class.
 */
public class GPUImageFilter {
}

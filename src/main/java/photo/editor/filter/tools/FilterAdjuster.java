/*
 * Decides once, in the constructor, how a slider value reaches a given filter. An instanceof chain
 * finds the filter's class, and an anonymous Adjuster captures the cast filter and calls its
 * setter with a value mapped by range. adjust then forwards each slider position to that captured
 * Adjuster. The first matching branch wins, and a filter that matches none leaves adjuster null,
 * so adjust does nothing. The int overload of range truncates, so setters that take counts such as
 * radius or colour levels move in steps.
 */
package photo.editor.filter.tools;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Maps the effect slider (0-100) onto the setting of one filter. Grayscale, tone curve and false
 * colour have no single setting, so their adjuster is null and the slider is hidden.
 */
public class FilterAdjuster {
    /**
     * Assigned only in the constructor; null means the filter has no slider setting.
     */
    public Adjuster adjuster;

    public FilterAdjuster(GPUImageFilter filter) {
        if (filter instanceof GPUImageSepiaFilter) {
            final GPUImageSepiaFilter sepia = (GPUImageSepiaFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Maps 0-100 onto 0-2, so the middle of the slider, 50, gives 1.0.
                    sepia.setIntensity(range(percentage, 0.0f, 2.0f));
                }
            };
        } else if (filter instanceof GPUImageHueFilter) {
            final GPUImageHueFilter hue = (GPUImageHueFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // In degrees: 25 gives 90 and 100 gives a full turn of 360.
                    hue.setHue(range(percentage, 0.0f, 360.0f));
                }
            };
        } else if (filter instanceof GPUImagePixelationFilter) {
            final GPUImagePixelationFilter pixelation = (GPUImagePixelationFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Integer mapping onto 1-100: 0 gives 1, 50 gives 99*50/100+1 = 50, and 100
                    // gives 100.
                    pixelation.setPixelSize(range(percentage, 1, 100));
                }
            };
        } else if (filter instanceof GPUImageGammaFilter) {
            final GPUImageGammaFilter gamma = (GPUImageGammaFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // 50 gives 1.5 and 100 gives 3.0.
                    gamma.setGamma(range(percentage, 0.0f, 3.0f));
                }
            };
        } else if (filter instanceof GPUImagePosterizeFilter) {
            final GPUImagePosterizeFilter posterize = (GPUImagePosterizeFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Integer mapping: 50 gives 49*50/100+1 = 25 levels, and 0 still leaves 1.
                    posterize.setColorLevels(range(percentage, 1, 50));
                }
            };
        } else if (filter instanceof GPUImageEmbossFilter) {
            final GPUImageEmbossFilter emboss = (GPUImageEmbossFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // 50 gives 2.0 and 0 gives 0.
                    emboss.setIntensity(range(percentage, 0.0f, 4.0f));
                }
            };
        } else if (filter instanceof GPUImageHighlightShadowFilter) {
            final GPUImageHighlightShadowFilter shadow = (GPUImageHighlightShadowFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // One slider lifts the shadows while it darkens the highlights
                    shadow.setShadows(range(percentage, 0.0f, 1.0f));
                    // Reversed range: 30 gives shadows 0.3 and highlights (0-1)*30/100+1 = 0.7.
                    shadow.setHighlights(range(percentage, 1.0f, 0.0f));
                }
            };
        } else if (filter instanceof GPUImageRGBFilter) {
            final GPUImageRGBFilter rgb = (GPUImageRGBFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Only red is driven; green and blue keep whatever the filter already holds.
                    // 50 gives 1.0.
                    rgb.setRed(range(percentage, 0.0f, 2.0f));
                }
            };
        } else if (filter instanceof GPUImageMonochromeFilter) {
            final GPUImageMonochromeFilter monochrome = (GPUImageMonochromeFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    monochrome.setIntensity(range(percentage, 0.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageWhiteBalanceFilter) {
            final GPUImageWhiteBalanceFilter whiteBalance = (GPUImageWhiteBalanceFilter) filter;
            // The temperature is 2000 + 6000*percentage/100, so 50 gives 5000.
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Colour temperature in kelvin
                    whiteBalance.setTemperature(range(percentage, 2000.0f, 8000.0f));
                }
            };
        } else if (filter instanceof GPUImageVignetteFilter) {
            final GPUImageVignetteFilter vignette = (GPUImageVignetteFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // The slider becomes a start of 0.0-1.0; 40 gives 0.4.
                    vignette.setVignetteStart(range(percentage, 0.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageLookupFilter) {
            final GPUImageLookupFilter lookup = (GPUImageLookupFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // 0 gives 0.0 and 100 gives 1.0.
                    lookup.setIntensity(range(percentage, 0.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageGaussianBlurFilter) {
            final GPUImageGaussianBlurFilter gaussianBlur = (GPUImageGaussianBlurFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Blur size of 0.0-1.0; 20 gives 0.2.
                    gaussianBlur.setBlurSize(range(percentage, 0.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageDilationFilter) {
            final GPUImageDilationFilter dilation = (GPUImageDilationFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // The integer mapping 3*percentage/100+1 moves in steps: 0-33 give 1, 34-66
                    // give 2, 67-99 give 3 and 100 gives 4.
                    dilation.setRadius(range(percentage, 1, 4));
                }
            };
        } else if (filter instanceof GPUImageKuwaharaFilter) {
            final GPUImageKuwaharaFilter kuwahara = (GPUImageKuwaharaFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Computed as 9*percentage/100+1: anything below 12 gives 1, 50 gives 5 and
                    // 100 gives 10.
                    kuwahara.setRadius(range(percentage, 1, 10));
                }
            };
        } else if (filter instanceof GPUImageRGBDilationFilter) {
            final GPUImageRGBDilationFilter rgbDilation = (GPUImageRGBDilationFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Same steps as the plain dilation radius, from 1 to 4.
                    rgbDilation.setRadius(range(percentage, 1, 4));
                }
            };
        } else if (filter instanceof GPUImageToonFilter) {
            final GPUImageToonFilter toon = (GPUImageToonFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // 60 gives 0.6.
                    toon.setThreshold(range(percentage, 0.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            final GPUImageBulgeDistortionFilter bulge = (GPUImageBulgeDistortionFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // 0.0-1.0; 50 gives 0.5.
                    bulge.setScale(range(percentage, 0.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageExposureFilter) {
            final GPUImageExposureFilter exposure = (GPUImageExposureFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Symmetric range: 0 gives -10, 50 gives 0 and 75 gives 5.
                    exposure.setExposure(range(percentage, -10.0f, 10.0f));
                }
            };
        } else if (filter instanceof GPUImageSwirlFilter) {
            final GPUImageSwirlFilter swirl = (GPUImageSwirlFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // 0.0-2.0; 50 gives 1.0.
                    swirl.setAngle(range(percentage, 0.0f, 2.0f));
                }
            };
        } else if (filter instanceof GPUImageColorBalanceFilter) {
            final GPUImageColorBalanceFilter colorBalance = (GPUImageColorBalanceFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Warm (more red, less blue) above 50, cool below
                    float shift = range(percentage, -1.0f, 1.0f);
                    // 75 gives a shift of 0.5, so the midtones become {0.5, 0, -0.5}; 25 gives
                    // {-0.5, 0, 0.5}.
                    colorBalance.setMidtones(new float[] {shift, 0.0f, -shift});
                }
            };
        } else if (filter instanceof GPUImageLevelsFilter) {
            // The minimum reaches at most 0.5, at slider 100; 50 gives 0.25.
            final GPUImageLevelsFilter levels = (GPUImageLevelsFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int percentage) {
                    // Raises the black point of the input levels
                    levels.setMin(range(percentage, 0.0f, 0.5f));
                }
            };
        }
    }

    /**
     * Does nothing when adjuster is null.
     */
    public void adjust(int percentage) {
        if (adjuster != null) {
            adjuster.adjust(percentage);
        }
    }

    // Linear map of 0-100 onto start..end
    private static float range(int percentage, float start, float end) {
        // No clamping: values outside 0-100 extrapolate, so 150 on 0-2 gives 3.0. Float division
        // keeps fractions, so 33 on 0-1 gives 0.33.
        return (end - start) * percentage / 100.0f + start;
    }

    /**
     * Chosen when start and end are int literals. Integer division truncates, so range(99, 1, 4)
     * is 3*99/100+1 = 3, not 3.97.
     */
    private static int range(int percentage, int start, int end) {
        return (end - start) * percentage / 100 + start;
    }

    /**
     * Sets a filter's value from a slider position of 0-100.
     */
    public abstract static class Adjuster {
        /**
         * Each implementation captures its filter when built, so one Adjuster always drives the
         * same instance.
         */
        public abstract void adjust(int percentage);
    }
}

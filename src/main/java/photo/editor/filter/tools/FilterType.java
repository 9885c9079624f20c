/*
 * FilterFactory.createFilter switches over these constants to build each effect's filter, and
 * throws for any constant that has no case.
 */
package photo.editor.filter.tools;

/**
 * The effects Effects_Activity offers, one per effect button, in button order.
 */
public enum FilterType {
    SEPIA,
    HUE,
    PIXELATION,
    GRAYSCALE,
    GAMMA,
    POSTERIZE,
    EMBOSS,
    HIGHLIGHT_SHADOW,
    RGB,
    MONOCHROME,
    WHITE_BALANCE,
    VIGNETTE,
    TONE_CURVE,
    LOOKUP_AMATORKA,
    GAUSSIAN_BLUR,
    DILATION,
    KUWAHARA,
    RGB_DILATION,
    TOON,
    BULGE_DISTORTION,
    EXPOSURE,
    SWIRL,
    FALSE_COLOR,
    COLOR_BALANCE,
    LEVELS_FILTER_MIN
}

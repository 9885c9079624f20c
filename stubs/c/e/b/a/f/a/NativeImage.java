package c.e.b.a.f.a;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ad SDK's native-ad image (the type of d3.c_4): serves nothing. Field b_4 is
 * the image's drawable.
 */
public class NativeImage {
    public Drawable b_4;
}

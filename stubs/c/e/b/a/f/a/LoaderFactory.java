package c.e.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's loader-builder factory (the type of n12.j.b): serves nothing.
 */
public class LoaderFactory {

    /** A new native-ad loader builder for the given ad unit. */
    public u12 a(Context context, String adUnitId, g9 adapterCreator) {
        return new u12();
    }
}

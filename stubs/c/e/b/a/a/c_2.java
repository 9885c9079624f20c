package c.e.b.a.a;

import android.content.Context;

import c.e.b.a.f.a.LoaderHandle;

/**
 * Stand-in for the ad SDK's native-ad loader: serves nothing. Built from the handle that
 * u12.u0() returns; a load request never produces an ad.
 */
public class c_2 {

    public c_2(Context context, LoaderHandle handle) {
    }

    /** Requests an ad; none is ever served. */
    public void a(d_2 request) {
    }
}

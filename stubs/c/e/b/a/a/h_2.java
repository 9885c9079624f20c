package c.e.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad: serves nothing. It is never loaded nor loading,
 * and its listener is never called.
 */
public class h_2 {
    /** The loader behind this interstitial: a(RequestData) loads, d() shows. */
    public final InterstitialLoader a = new InterstitialLoader();

    public h_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener; it is never called. */
    public void a(b_2 listener) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Whether an ad is loading: never. */
    public boolean b() {
        return false;
    }
}

package c.e.b.a.a;

/**
 * Stand-in for the ad SDK's interstitial loader (the type of h_2.a): serves nothing.
 * a(RequestData) requests an ad, d() shows the loaded one; neither does anything.
 */
public class InterstitialLoader {

    public void a(RequestData request) {
    }

    public void d() {
    }
}

package c.e.b.a.a.n;

/**
 * Stand-in for the ad SDK's unified native ad: serves nothing, so no instance ever reaches the
 * app. a() destroys it, b()..h() give its assets, i() records an impression.
 */
public abstract class j {

    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Body text. */
    public abstract String c();

    /** Call to action. */
    public abstract String d();

    /** Headline. */
    public abstract String e();

    /** Price. */
    public abstract String f();

    /** Star rating. */
    public abstract Double g();

    /** Store. */
    public abstract String h();

    public abstract void i();

    /** Listener told when a native ad has loaded; never called. */
    public interface a {
        void onUnifiedNativeAdLoaded(j nativeAd);
    }
}

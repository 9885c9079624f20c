package c.e.b.a.a;

/**
 * Stand-in for the ad SDK's ad listener: serves nothing, so no callback ever fires.
 * a() = ad closed, a(int) = load failed with an error code, d() = ad loaded.
 */
public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}

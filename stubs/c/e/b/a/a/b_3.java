package c.e.b.a.a;

/**
 * Stand-in for the ad SDK's native-ad loader listener: serves nothing, so it is never called.
 */
public abstract class b_3 {

    public void onAdFailedToLoad(int errorCode) {
    }
}

package c.e.b.a.f.a;

/**
 * Stand-in for the ad SDK's client holder: serves nothing. n12.j.b.a(...) makes a native-ad
 * loader builder (u12).
 */
public class n12 {
    public static final AdClient j = new AdClient();
}

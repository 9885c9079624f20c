package c.e.b.a.f.a;

import c.e.b.a.a.b_3;

/**
 * Stand-in for the ad SDK's wrapper of a native-ad loader listener: serves nothing, so the
 * listener is never called.
 */
public class r02 {

    public r02(b_3 listener) {
    }
}

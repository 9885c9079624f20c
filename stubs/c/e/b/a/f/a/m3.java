package c.e.b.a.f.a;

import c.e.b.a.a.n.j;

/**
 * Stand-in for the ad SDK's wrapper of a native-ad loaded listener: serves nothing, so the
 * listener is never called.
 */
public class m3 {

    public m3(j.a listener) {
    }
}

package c.e.b.a.f.a;

import c.e.b.a.a.n.j;

/**
 * Stand-in for the ad SDK's concrete native ad: serves nothing. Every asset is null and the
 * icon (c_4) is null.
 */
public class d3 extends j {
    public NativeImage c_4;

    @Override
    public void a() {
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public String e() {
        return null;
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public Double g() {
        return null;
    }

    @Override
    public String h() {
        return null;
    }

    @Override
    public void i() {
    }
}

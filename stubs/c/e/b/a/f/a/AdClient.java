package c.e.b.a.f.a;

/**
 * Stand-in for the ad SDK's client (the type of n12.j): serves nothing. Field b makes loader
 * builders.
 */
public class AdClient {
    public final LoaderFactory b = new LoaderFactory();
}

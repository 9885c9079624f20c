package c.e.b.a.f.a;

/**
 * Stand-in for the ad SDK's built loader (what u12.u0() returns, taken by c_2): serves
 * nothing, so it is empty.
 */
public class LoaderHandle {
}

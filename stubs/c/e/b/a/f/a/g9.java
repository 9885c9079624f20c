package c.e.b.a.f.a;

/**
 * Stand-in for the ad SDK's mediation adapter creator: serves nothing.
 */
public class g9 {
}

package c.e.b.a.a;

/**
 * Stand-in for the ad SDK's request data (the type of d_2.a): serves nothing, so it is empty.
 */
public class RequestData {
}

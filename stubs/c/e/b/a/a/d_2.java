package c.e.b.a.a;

/**
 * Stand-in for the ad SDK's ad request: serves nothing. Field a holds the request's data.
 */
public class d_2 {
    public final RequestData a = new RequestData();

    /** Builder of an empty request. */
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}

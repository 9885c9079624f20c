package c.a.a.a;

/**
 * Stand-in for a compiler-generated string helper: joins two strings.
 */
public class a_2 {

    public static String a(String first, String second) {
        return first + second;
    }
}

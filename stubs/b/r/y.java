package b.r;

import android.util.Log;

/**
 * Stand-in for a support-library helper: a null check and error/warning logging.
 */
public class y {
    private static final String TAG = "App";

    /** Throws a NullPointerException with the message's text when the object is null. */
    public static void a(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /** Logs an error. */
    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Logs a warning. */
    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}

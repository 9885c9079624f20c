package b.g.d;

import android.app.Activity;
import android.os.Build;

/**
 * Stand-in for AndroidX's ActivityCompat: runtime permission calls on the platform. Below API 23
 * permissions are granted at install, so there is nothing to explain or ask.
 */
public class a_2 {

    /** Whether to show the rationale for a permission. */
    public static boolean a(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Asks for the permissions; the answer comes to onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        // Below API 23 no result ever arrives, unlike ActivityCompat, which then posts the current
        // grants to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}

package b.g.e;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for AndroidX's ContextCompat: the permission check on the platform.
 */
public class a_2 {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

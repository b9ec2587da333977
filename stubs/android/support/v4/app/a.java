// Stand-in for the support library's permission helper (android.support.v4.app.a, shortened name
// as the app calls it): hands on to the platform's checkSelfPermission and requestPermissions.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class a {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** The answer comes back to the activity's onRequestPermissionsResult with requestCode. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

package common.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Where PermissionHelper sends the user to grant a permission by hand: the system page of this app.
 */
public class PermissionSettings {
    /**
     * The app's id, set once at start by MApplication.
     */
    public static String appId;

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

/*
 * Sends the user to the system settings page so a permission can be granted by hand.
 */
package common.permission;

import android.app.Activity;

import app.permission.AppSettingsOpener;

/**
 * Where PermissionHelper sends the user to grant a permission by hand: the system page of this app.
 */
public class PermissionSettings {
    /**
     * The app's id, set once at start by MApplication.
     */
    public static String appId;

    /**
     * The opening itself is done by AppSettingsOpener.
     */
    public static void openSettings(Activity activity) {
        AppSettingsOpener.open(activity);
    }
}

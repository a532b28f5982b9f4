/*
 * Opens this app's details page in system settings; the package: URI built from the caller's
 * package name selects which app's page is shown.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页（应用详情），用户可在此手动授予权限
 */
public class AppSettingsOpener {

    private AppSettingsOpener() {
    }

    public static void open(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

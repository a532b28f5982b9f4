/*
 * Handles the runtime fine-location permission. checkLocationPermission either confirms the
 * permission is held or starts the system request, and returns false while the answer is pending.
 * The Activity's own onRequestPermissionsResult should pass its arguments to the static method of
 * the same name here, which decides whether the grant succeeded. requestCode is never examined
 * here, so filtering by it is up to the caller. When the user has denied and asked not to be
 * prompted again, a dialog points to the app settings and reports denial through
 * PermissionCallback.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.ui.dialog.DorroRioCommonDialog;

public class PermissionUtils {
    /**
     * 检查相应权限并按相应的处理
     *
     * @param activity    Activity
     * @param requestCode 请求码
     * @return boolean true:已经拥有该权限, fasle:没有改权限
     */
    public static boolean checkLocationPermission(Activity activity, int requestCode) {
        // Before API 23 permissions are granted at install time, so there is nothing to ask for
        // and the result is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkAndRequestLocationPermission(activity, requestCode);
        } else {
            return true;
        }
    }

    /**
     * 检查定位权限
     *
     * @param activity    Activity
     * @param requestCode 请求码
     * @return boolean true:已经拥有该权限, fasle:没有改权限
     */
    private static boolean checkAndRequestLocationPermission(Activity activity, int requestCode) {
        // Only ACCESS_FINE_LOCATION is listed, so everything below handles a single entry.
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);

        ArrayList<String> permissionNeedRequestList = new ArrayList<>();
        ArrayList<String> permissionRefuseList = new ArrayList<>();

        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionNeedRequestList.add(permission);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    permissionRefuseList.add(permission);
                }
            }
        }
        // If every permission is already granted, the list is empty and true is returned without
        // showing any system prompt.
        if (!permissionNeedRequestList.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[permissionNeedRequestList.size()];
                activity.requestPermissions(permissionNeedRequestList.toArray(permissions), requestCode);
            }
            // false means the system prompt has been started; the user's answer arrives later
            // through the Activity callback, not as this return value.
            return false;
        }
        return true;
    }

    /**
     * 检查权限回调处理
     *
     * @param requestCode  请求码
     * @param permissions  权限String[]
     * @param grantResults 授权结果int[]
     * @return boolean true:已经拥有该权限, fasle:没有改权限
     */
    public static boolean onRequestPermissionsResult(int requestCode,
                                                     @NonNull String[] permissions,
                                                     @NonNull int[] grantResults,
                                                     Activity activity,
                                                     PermissionCallback callback) {
        // Starts true and is cleared only by a denied fine-location entry, so empty arrays
        // (delivered when a request is interrupted) and pre-23 devices both yield true.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionRefuseList = new ArrayList<>();
            // permissions and grantResults are parallel arrays: entry i of grantResults answers
            // entry i of permissions.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again, so only the settings screen can grant it now.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        permissionRefuseList.add(permissions[i]);
                    }
                    if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        result = false;
                        // Stops at the first denied fine-location entry; a permanently denied
                        // entry was already added to the refuse list just above, so the dialog
                        // check below still sees it.
                        break;
                    }
                }
            }
            // A plain denial returns false with no dialog and no callback; only a permanent denial
            // of fine location opens the settings dialog, and the break shows it at most once.
            if (!permissionRefuseList.isEmpty()) {
                for (String permission : permissionRefuseList) {
                    if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showPermissionDialogWithCallback(activity, "位置信息", callback);
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Only checks and never requests; ContextCompat handles the API-level difference.
     */
    public static boolean hasLocationPermission(Activity activity) {
        int lstPermissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        return lstPermissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public static void showDefaultPermissionDialog(Activity activity) {
        String permissionName = "相关的";
        showPermissionDialog(activity, permissionName);
    }

    public static void showPermissionDialog(Activity activity, String permissionName) {
        showPermissionDialogWithCallback(activity, permissionName, null);
    }

    /**
     * permissionName is placed in the message template. callback may be null. Both buttons
     * call onDenied, as the permission is still missing; Confirm then opens the app settings.
     */
    public static void showPermissionDialogWithCallback(Activity activity, String permissionName, PermissionCallback callback) {
        new DorroRioCommonDialog.Builder(activity)
                .setTitleContent("温馨提示")
                .setCancelContent("取消")
                .setConfirmContent("确定")
                .setMsgContent(String.format("请到应用管理中打开%s权限", permissionName))
                .setOnClickDialogBtn(new DorroRioCommonDialog.ICommonDialog() {
                    @Override
                    public void onClickCancel() {
                        // 取消
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }

                    @Override
                    public void onClickConfirm() {
                        // 去设置
                        if (callback != null) {
                            callback.onDenied();
                        }
                        AppSettingsOpener.open(activity);
                    }
                }).build().show();
    }

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

}

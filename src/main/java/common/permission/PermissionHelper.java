/*
 * Shows a DorroRioCommonDialog that explains a missing permission, with cancel and "go" buttons.
 * Confirm notifies the optional callback and then opens the settings screen through
 * PermissionSettings. Cancel only notifies. The two convenience methods reuse the same dialog with
 * a null callback, so their buttons just close it or open settings.
 */
package common.permission;

import android.app.Activity;

import com.dorrorio.dorrorio.common.R;

import app.ui.dialog.DorroRioCommonDialog;

public class PermissionHelper {

    public static void showPermissionDialog(Activity activity, String permissionName, PermissionCallback callback) {
        new DorroRioCommonDialog.Builder(activity)
                .setTitleContent(activity.getString(R.string.permission_utils_tips_title))
                .setCancelContent(activity.getString(R.string.permission_utils_cancel_title))
                .setConfirmContent(activity.getString(R.string.permission_utils_go_title))
                .setMsgContent(String.format(activity.getString(R.string.permission_utils_content_title), permissionName))
                .setOnClickDialogBtn(new DorroRioCommonDialog.ICommonDialog() {
                    @Override
                    public void onClickCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void onClickConfirm() {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                        // Opens settings even when the callback is null, and always after
                        // onConfirm returns.
                        PermissionSettings.openSettings(activity);
                    }
                })
                .build().show();
    }

    public interface PermissionCallback {
        void onConfirm();

        void onCancel();
    }

    public static void showAboutDialog(Activity activity) {
        // The "about" title string stands in for the permission name in the template.
        showPermissionDialog(activity, activity.getString(R.string.permission_utils_about_title), null);
    }

    public static void showDialogWithMessage(Activity activity, String msg) {
        // msg becomes the format argument, not the whole message, so it always appears inside the
        // template text.
        showPermissionDialog(activity, msg, null);
    }
}

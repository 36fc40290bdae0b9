/*
 * Handles the buttons of an in-app permission dialog. A requestCode of 0 runs the path that either
 * requests the permissions again or opens the system app-details settings screen for this package,
 * taking everything it needs from the InAppPermissionDialogCallback. Any other value reports
 * denial through that callback. Both paths dismiss the dialog last.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper;
import com.zoho.creator.ui.base.permissions.AppPermissionManager;
import com.zoho.creator.ui.base.permissions.InAppPermissionDialogCallback;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    /**
     * Only compared with 0 to pick the branch; it is never passed to Android.
     */
    public final int requestCode;
    public final InAppPermissionDialogCallback callback;
    public final AlertDialogHolder dialog;

    public PermissionSettingsClickListener(InAppPermissionDialogCallback callback, AlertDialogHolder dialog, int i) {
        this.requestCode = i;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.requestCode == 0) {
            InAppPermissionDialogCallback inAppPermissionDialogCallback = this.callback;
            final int originalRequestCode = inAppPermissionDialogCallback.resultRequestCode;
            final int requestCode = inAppPermissionDialogCallback.requestCode;
            final AppPermissionRequestCallback callback = inAppPermissionDialogCallback.callback;
            final AppPermissionManager permissionManager = inAppPermissionDialogCallback.permissionManager;
            final Fragment fragment = inAppPermissionDialogCallback.fragment;
            final Activity activity = inAppPermissionDialogCallback.activity;
            if (activity instanceof ZCBaseActivity) {
                ZCBaseActivity zCBaseActivity = (ZCBaseActivity) activity;
                // Records the callback and request code on the activity as pending.
                zCBaseActivity.pendingPermissionCallback = callback;
                zCBaseActivity.pendingPermissionRequestCode = requestCode;
            }
            AppPermissionsUtil.removePermissionRequestInfo(activity, requestCode);
            // Requests directly again, after saving the state, when checkAllGranted() is true and
            // requested permissions exist; otherwise the user is sent to the settings screen.
            if (permissionManager.checkAllGranted() && !permissionManager.requestedPermissions.isEmpty()) {
                permissionManager.savePermissionState(activity);
                permissionManager.requestPermissions(originalRequestCode);
            } else if (fragment != null && fragment.isAdded()) {
                Uri parse = Uri.parse("package:" + activity.getPackageName());
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse);
                FormModuleUIHelper formModuleUIHelper = (FormModuleUIHelper) ZCBaseDelegate.getImplInstance(FormModuleUIHelper.class);
                // When the form helper handles the result, request code 211 is sent as 9341. Any
                // other code is sent unchanged, after the pending state on the activity has been
                // cleared.
                if (formModuleUIHelper.handlesSettingsResult((HostActivity) activity, fragment)) {
                    if (originalRequestCode == 211) {
                        fragment.startActivityForResult(intent, 9341);
                    } else {
                        if (activity instanceof ZCBaseActivity) {
                            ZCBaseActivity zCBaseActivity1 = (ZCBaseActivity) activity;
                            zCBaseActivity1.pendingPermissionCallback = null;
                            zCBaseActivity1.pendingPermissionRequestCode = -1;
                        }
                        fragment.startActivityForResult(intent, originalRequestCode);
                    }
                } else if (callback != null) {
                    fragment.startActivityForResult(intent, 9341);
                } else {
                    fragment.startActivity(intent);
                }
            } else if (callback != null) {
                Uri parse2 = Uri.parse("package:" + activity.getPackageName());
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse2);
                activity.startActivityForResult(intent2, 9341);
            } else {
                Uri parse3 = Uri.parse("package:" + activity.getPackageName());
                activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse3));
            }
            // The dialog is dismissed after the intent has been started.
            this.dialog.dismiss();
        } else {
            // Any non-zero requestCode reports denial and then closes the dialog.
            this.callback.reportDenied();
            this.dialog.dismiss();
        }
    }
}

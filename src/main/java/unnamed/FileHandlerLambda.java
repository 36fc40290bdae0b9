/*
 * Handles three attachment choices for a chat fragment, picked by $t when invoked. Each path first
 * sets field2 to false, then reads the host fragment's fileHandler and throws if it is not yet
 * set. Case 0 runs a permission check and requests the attachment through a callback that wraps
 * field3 and field4. Case 1 opens an image picker: it prefers the system photo picker, then falls
 * back to a PICK intent, and shows an alert if neither is possible. The default case launches a
 * GET_CONTENT chooser for any file type, with results routed through a stored listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;

import java.util.List;

public final class FileHandlerLambda implements Function0 {

    @Override
    public final Object invoke() {
        switch (this.$t) {
            case 0:
                this.field2.setValue(false);
                AiChatBaseFragment host = (AiChatBaseFragment) this.field1.owner;
                ActionCallback2 fileHandler = host.fileHandler;
                if (fileHandler == null) {
                    MediaUtils2.throwUninitializedProperty("fileHandler");
                    throw null;
                }

                ChatAttachmentPermissionCallback callback =
                        new ChatAttachmentPermissionCallback(fileHandler, this.field3, this.field4);
                // If the check reports the permissions already granted, the request is made at
                // once. The same callback is also passed to the permission helper.
                if (AppPermissionsUtil.checkAndRequestPermissions((ZCBaseActivity) fileHandler.first, null, 100,
                        211, true, false, null, callback)) {
                    callback.request();
                }

                return UnitValue.INSTANCE;
            case 1:
                this.field2.setValue(false);
                AiChatBaseFragment host2 = (AiChatBaseFragment) this.field1.owner;
                ActionCallback2 fileHandler2 = host2.fileHandler;
                if (fileHandler2 == null) {
                    MediaUtils2.throwUninitializedProperty("fileHandler");
                    throw null;
                }

                PhotoResolver resolver = (PhotoResolver) fileHandler2.third;
                // Wraps field3 so the chosen images reach it.
                ImageResultLambda resultCallback = new ImageResultLambda(12, this.field3);
                Context context = resolver.context;
                // The system photo picker is used when available, and the request carries the
                // platform's maximum pick count. The result callback is stored only when the
                // launcher exists, so a missing launcher means nothing is launched.
                if (WindowsUtils.isPhotoPickerAvailable(context)) {
                    ResultRequestLauncher launcher = resolver.photoPickerLauncher;
                    if (launcher != null) {
                        int maxLimit = PlatformCompat.getPickImagesMaxLimit();
                        AppDatabase2 mediaType = AppDatabase2.DEFAULT;
                        PickerRequest request = new PickerRequest();
                        request.mediaType = DefaultProvider.INSTANCE;
                        PlatformCompat.getPickImagesMaxLimit();
                        request.mediaType = PickerSource.INSTANCE;
                        request.maxLimit = maxLimit;
                        request.pickerOption = mediaType;
                        launcher.onValue(request);
                        resolver.callback = resultCallback;
                    }
                } else {
                    Intent pickIntent = new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Checks that at least one activity can handle the PICK intent before
                    // launching it. If none can, an alert with the no-actions message is shown
                    // instead.
                    List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(pickIntent, 0);
                    if (activities.size() > 0) {
                        ResultRequestLauncher primaryRequest = resolver.pickLauncher;
                        if (primaryRequest != null) {
                            primaryRequest.onValue(pickIntent);
                            resolver.callback = resultCallback;
                        }
                    } else {
                        String msg = context.getResources().getString(R.string.form_message_noactionstoperform);
                        CroutonConfiguration croutonConfiguration = ZCBaseUtil.croutonConfiguration;
                        AlertDialogUtil.showAlertDialog(context, msg, "", false);
                    }
                }

                return UnitValue.INSTANCE;
            default:
                this.field2.setValue(false);
                AiChatBaseFragment host3 = (AiChatBaseFragment) this.field1.owner;
                ActionCallback2 fileHandler3 = host3.fileHandler;
                if (fileHandler3 == null) {
                    MediaUtils2.throwUninitializedProperty("fileHandler");
                    throw null;
                }

                MultiRoleTask multiRoleTask = (MultiRoleTask) fileHandler3.fourth;
                // The listener is stored before the launch so it is in place when the file result
                // arrives. It is set even when no launcher is present.
                multiRoleTask.secondary =
                        new MultiplexListener(13, fileHandler3, this.field3);
                Intent fileIntent = new Intent("android.intent.action.GET_CONTENT");
                fileIntent.setType("*/*");
                ResultRequestLauncher fileLauncher = (ResultRequestLauncher) multiRoleTask.extra;
                if (fileLauncher != null) {
                    fileLauncher.onValue(fileIntent);
                }

                return UnitValue.INSTANCE;
        }
    }

    /**
     * Picks the branch in invoke: 0, 1, or any other value for the default case.
     */
    public final int $t;
    public final MutableState field2;
    public final CallbackAdapter field1;
    public final UnaryFunction field3;
    public final UnaryFunction field4;

    public FileHandlerLambda(MutableState field2, CallbackAdapter field1, UnaryFunction field3, UnaryFunction field4, int out) {
        this.$t = out;
        this.field2 = field2;
        this.field1 = field1;
        this.field3 = field3;
        this.field4 = field4;
    }
}

/*
 * Prepares a camera capture target for an attachment binder. It first warns through a toast when
 * camera permission has not been granted. It then creates a temporary image file, stores it on the
 * binder, and returns a content URI for that file. The URI's authority is built from the app's
 * package name followed by the attachment file authority.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.zoho.desk.asap.common.R;
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;

import java.io.File;

import unnamed.BaseFileProvider;
import unnamed.ViewAndMathUtils;

public final class CameraUriLambda extends Lambda implements Function0 {

    public final AttachmentBinder binder;

    @Override
    public final Object invoke() {

        ZPlatformOnUIHandler uiHandler;
        String switchParam;

        // The toast is only a warning: the file and URI are still created without permission. No
        // toast appears at all when the binder has no UI handler.
        if (!binder.cameraPermissionGranted) {
            uiHandler = binder.getUiHandler();
            if (uiHandler != null) {
                switchParam = binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Toastmsg_Camera_Permission);
                uiHandler.showToast(switchParam);
            }
        }

        binder.cameraFile = binder.getAttachmentUtil().createTempImage();
        Context context = binder.getContext();
        switchParam = binder.getContext().getPackageName();
        // The authority is the package name with the attachment authority suffix appended directly
        // after it.
        switchParam = ViewAndMathUtils.concat(switchParam, ZDPAttachmentUtil.Companion.getFILE_AUTHORITY());
        File cameraFile = binder.cameraFile;
        return BaseFileProvider.getUriForFile(context,switchParam,cameraFile);
    }

    public CameraUriLambda(AttachmentBinder theBinder) {
        super(0);
        binder = theBinder;
    }
}

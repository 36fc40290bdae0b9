/*
 * Handles the result of a permission request for a chat attachment. On denial it passes a
 * localized error message to onResult. On grant it builds camera settings with editing and flash
 * enabled and launches a camera intent through the host request's launcher. onDenied is wrapped in
 * a ResultCallback and stored as the request's pending callback, so onDenied is what later
 * receives the launch result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.media.model.camera.CameraProperties;

public final class ChatAttachmentPermissionCallback implements AppPermissionRequestCallback {
   public final ActionCallback2 host;
   public final UnaryFunction onDenied;
   public final UnaryFunction onResult;

   public ChatAttachmentPermissionCallback(ActionCallback2 host, UnaryFunction onDenied, UnaryFunction onResult) {
      this.host = host;
      this.onDenied = onDenied;
      this.onResult = onResult;
   }

   @Override
   public final void onPermissionDenied() {
      // Assumes host.activity is a ZCBaseActivity; any other type throws ClassCastException here.
      String message = ((ZCBaseActivity)this.host.activity).getString(R.string.chat_agent_attachment_permission_denied_error);
      this.onResult.invoke(message);
   }

   @Override
   public final void onPermissionGranted() {
      CameraProperties properties = new CameraProperties();
      properties.allowEdit = true;
      properties.flashEnabled = true;
      UploadRequest request = (UploadRequest)this.host.request;
      ResultCallback callback = new ResultCallback(13, this.onDenied);
      Context context = (Context)request.context;
      ImageFieldPropertiesValue value = new ImageFieldPropertiesValue();
      value.label = "";
      value.lensFacing = properties.lensFacing;
      value.hint = "";
      value.editable = true;
      value.flashAllowed = true;
      value.showPreview = properties.showPreview;
      value.mode = 2;
      Intent intent = BitmapUtils.createCameraIntent(context, value);
      ResultRequestLauncher launcher = (ResultRequestLauncher)request.launcher;
      // With no launcher, the camera is not opened and no pending callback is set, so neither
      // function is called on grant.
      if (launcher != null) {
         launcher.launch(intent);
         request.pendingCallback = callback;
      }

   }
}

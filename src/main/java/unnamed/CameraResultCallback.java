/*
 * Handles results for a camera activity, with the branch picked by a kind code. Kinds 0 and 1 take
 * a Boolean and, when it is true, launch the activity's gallery or camera launcher with a media
 * request built from the same filter. Any other kind takes a captured file path. In image-capture
 * mode the path is added to the activity's selection list, the capture state gets the new count,
 * and the activity finishes once a positive image limit is reached. Outside that mode the path,
 * field id and onload flag go back as the activity result, and the activity finishes.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.ui.camera.ComposeCameraActivity;

import java.util.ArrayList;

public final class CameraResultCallback implements UnaryFunction {
   /**
    * Set once by the constructor and read only by invoke to choose the branch; each instance
    * handles a single kind of result.
    */
   public final int kind;
   public final ComposeCameraActivity activity;

   public CameraResultCallback(ComposeCameraActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final Object invoke(Object result) {
      switch (this.kind) {
         case 0:
            // The result is unboxed, so a null result here throws NullPointerException instead of
            // being treated as false.
            if ((Boolean)result) {
               this.activity.galleryLauncher.launch(MediaRequests.build(MediaTypeFilter.INSTANCE));
            }

            return UnitResult.INSTANCE;
         case 1:
            if ((Boolean)result) {
               this.activity.cameraPermissionLauncher.launch(MediaRequests.build(MediaTypeFilter.INSTANCE));
            }

            return UnitResult.INSTANCE;
         default:
            // Every kind other than 0 and 1 ends up here and expects a String path.
            String path = (String)result;
            if (this.activity.isImageCaptureMode()) {
               ArrayList paths = this.activity.selectedImagePaths;
               TitledValue entry = new TitledValue(1);
               entry.value = path;
               paths.add(entry);
               Integer count = paths.size();
               this.activity.captureState.updateState(null, count);
               int pendingCount = this.activity.pendingMode;
               // The limit check counts the stored paths plus pendingMode. For example, 3 stored
               // paths and a pendingMode of 1 give 4, which meets a maxImageCount of 4 and
               // finishes the activity.
               int total = paths.size() + pendingCount;
               ImageFieldPropertiesValue props = this.activity.props;
               // props is a late-initialised field; if it is still null the helper throws, so the
               // following throw null is never reached.
               if (props == null) {
                  StringUtils3.throwUninitializedProperty("props");
                  throw null;
               }

               int maxCount = props.maxImageCount;
               // A maxImageCount of zero or less means no limit, so the activity stays open
               // however many images are captured.
               if (maxCount > 0 && total >= maxCount) {
                  this.activity.finishWithImages();
               }
            } else {
               // Single-image path: the captured file path is packed into a result Intent, with
               // props required for the field id and onload flag.
               Intent intent = new Intent();
               intent.putExtra("CAPTURED_IMAGE_FILE_PATH", path);
               ImageFieldPropertiesValue props = this.activity.props;
               if (props != null) {
                  intent.putExtra("FIELD_ID", props.fieldId);
                  props = this.activity.props;
                  if (props != null) {
                     intent.putExtra("IS_ONLOAD_CALL", props.isOnloadCall);
                     // -1 is Activity.RESULT_OK; the result is set before finish() so the caller
                     // receives it.
                     this.activity.setResult(-1, intent);
                     this.activity.finish();
                     return UnitResult.INSTANCE;
                  }

                  StringUtils3.throwUninitializedProperty("props");
                  throw null;
               }

               StringUtils3.throwUninitializedProperty("props");
               throw null;
            }

            return UnitResult.INSTANCE;
      }
   }
}

/*
 * Handles completion of a face-detection task. When task.k() is true and task.h() gives a non-null
 * list of faces, each face's bounding box becomes a rectangular Path. The paths are appended to
 * activity.d in portrait orientation and to activity.c otherwise. The continuation is resumed with
 * the unit value on every path, so a caller waiting on it is resumed even when no faces are added.
 */
package unnamed;

import android.graphics.Path;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.face.Face;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class FaceDetectionListener implements TaskListener {
   public final km2 continuation;
   public final IZAImageAnnotationActivity activity;

   public FaceDetectionListener(km2 continuation, IZAImageAnnotationActivity activity) {
      this.continuation = continuation;
      this.activity = activity;
   }

   public final void onComplete(Task task) {
      task.getClass();
      if (task.k()) {
         List faces = (List)task.h();
         if (faces != null) {
            Collection paths = (Collection)(new ArrayList());
            Iterator iterator = faces.iterator();

            while(iterator.hasNext()) {
               Face face = (Face)iterator.next();
               Path path = new Path();
               // The integer bounding-box edges are converted to floats and traced
               // counter-clockwise.
               path.addRect((float)face.getBoundingBox().left, (float)face.getBoundingBox().top, (float)face.getBoundingBox().right, (float)face.getBoundingBox().bottom, Path.Direction.CCW);
               paths.add(path);
            }

            List listOfPaths = (List)paths;
            LinkedHashSet listeners = AnalyticsModule.listeners;
            if (ApiCalls.getScreenOrientation() == Orientation.PORTRAIT) {
               this.activity.d.addAll(listOfPaths);
            } else {
               this.activity.c.addAll(listOfPaths);
            }
         }
      }

      // This runs after the branches as well, so a false k() or a null list still resumes the
      // continuation.
      this.continuation.resumeWith(UnitValue.INSTANCE);
   }

}

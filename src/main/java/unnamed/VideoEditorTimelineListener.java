/*
 * Forwards timeline bound changes to the VideoEditorActivity, passing the start, end, minimum and
 * maximum times unchanged to updateTimeDisplay with false as the last flag.
 */
package unnamed;

import com.zoho.quartz.editor.ui.VideoEditorActivity;

public final class VideoEditorTimelineListener implements BoundsListener {
   public final VideoEditorActivity activity;

   public VideoEditorTimelineListener(VideoEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onBoundsChanged(long startTime, long endTime, long minTime, long maxTime) {
      this.activity.updateTimeDisplay(startTime, endTime, minTime, maxTime, false);
   }
}

/*
 * Interpolates between two DayCellState values. The two titles go to a wrapped transformer, and
 * every other property is copied from one endpoint. The same reusedBox and decorations objects are
 * written and returned on each call, so a caller that needs to keep a result must copy it before
 * the next call.
 */
package unnamed;

import android.graphics.PointF;

public final class PointFTransformer extends DbMigrationHolder {
   public final MeasuredBox reusedBox;
   public final DbMigrationHolder endLength;
   public final DayCellState decorations;

   public PointFTransformer(MeasuredBox reusedBox, DbMigrationHolder endLength, DayCellState decorations) {
      super(5);
      this.reusedBox = reusedBox;
      this.endLength = endLength;
      this.decorations = decorations;
   }

   @Override
   public final Object transform(MeasuredBox info) {
      float startFrame = info.startFrame;
      float endFrame = info.endFrame;
      String actionLabel = ((DayCellState) info.startValue).title;
      String caption = ((DayCellState) info.endValue).title;
      float linearProgress = info.linearProgress;
      float progress = info.interpolatedProgress;
      float overallProgress = info.overallProgress;
      // Frame and progress values are copied from info unchanged. Only the start and end values
      // are swapped for the two titles.
      MeasuredBox box = this.reusedBox;
      box.startFrame = startFrame;
      box.endFrame = endFrame;
      box.startValue = actionLabel;
      box.endValue = caption;
      box.linearProgress = linearProgress;
      box.interpolatedProgress = progress;
      box.overallProgress = overallProgress;
      // the wrapped transformer only sees the plain text of both states
      String title = (String) this.endLength.transform(box);
      // Exact equality picks the endpoint. Interpolated progress 1.0 takes endValue's properties,
      // while 0.99, or an overshoot such as 1.05, takes startValue's.
      boolean atEnd = info.interpolatedProgress == 1.0F;
      DayCellState source;
      if (atEnd) {
         source = (DayCellState) info.endValue;
      } else {
         source = (DayCellState) info.startValue;
      }

      String subtitle = source.subtitle;
      float weight = source.weight;
      Alignment alignment = source.alignment;
      int count = source.count;
      float spacing = source.spacing;
      float decorationsValue = source.decorations;
      int colorIndex = source.colorIndex;
      int rowIndex = source.rowIndex;
      float scale = source.scale;
      boolean selected = source.selected;
      // Both PointF objects are shared by reference with the source state, not copied, so later
      // changes to either point show in the result.
      PointF anchorPoint = source.anchorPoint;
      PointF offsetPoint = source.offsetPoint;
      // Every call returns this same decorations instance, overwritten field by field.
      DayCellState target = this.decorations;
      target.title = title;
      target.subtitle = subtitle;
      target.weight = weight;
      target.alignment = alignment;
      target.count = count;
      target.colorIndex = colorIndex;
      target.rowIndex = rowIndex;
      target.spacing = spacing;
      target.decorations = decorationsValue;
      target.scale = scale;
      target.selected = selected;
      target.anchorPoint = anchorPoint;
      target.offsetPoint = offsetPoint;
      return target;
   }
}

/*
 * Draws a rectangular callout with a triangular pointer on one side, with optional rounded corners
 * and a stroke. addOutlinePath appends the outline for a chosen side to a caller-supplied Path,
 * shrunk inward by an inset. When rounding cannot apply, it delegates to one of four
 * square-cornered helpers. draw paints strokePath, only for a positive stroke width, and then
 * fillPath; alpha and colour filter reach only the fill paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class CornerPathDrawable extends Drawable {
   /**
    * Painted only when strokeWidth is positive; setAlpha and setColorFilter leave it unchanged.
    */
   public Paint strokePaint;
   public Paint fillPaint;
   /**
    * A value of zero or less makes addOutlinePath use the square-cornered helpers.
    */
   public float cornerRadius;
   /**
    * Where the pointer begins along its edge: an x distance from bounds.left for top and bottom
    * pointers, a y coordinate for left and right ones.
    */
   public float notchOffset;
   /**
    * For top and bottom pointers this is the pointer's span along the edge; for left and right
    * pointers it is how far the pointer sticks out from the body.
    */
   public float notchWidth;
   /**
    * For top and bottom pointers this is how far the pointer sticks out. For left and right
    * pointers it is the span along the edge, with the tip at notchOffset + notchDepth / 2.
    */
   public float notchDepth;
   public float strokeWidth;
   public Path strokePath;
   public Path fillPath;
   /**
    * Outline rectangle, pointer included; also supplies the intrinsic width and height.
    */
   public RectF bounds;

   /**
    * Traces the pointer first, then the body, whose top edge lies notchDepth below rect.top. The
    * inset is halved at the pointer's base and doubled at its tip, so the inner triangle stays
    * inside the outer one. Example: left 0, top 0, offset 20, width 16, depth 10, inset 2 puts the
    * base points at x 21 and 35 on y 12 and the tip at (28, 4). With no inset they would be 20, 36
    * and (28, 0).
    */
   public final void addTopNotchPath(RectF rect, Path path, float inset) {
      path.moveTo(rect.left + this.notchOffset + inset, rect.top + this.notchDepth + inset);
      path.lineTo(rect.left + this.notchOffset + inset / (float)2, rect.top + this.notchDepth + inset);
      path.lineTo(rect.left + this.notchWidth / (float)2 + this.notchOffset, rect.top + inset + inset);
      path.lineTo(rect.left + this.notchWidth + this.notchOffset - inset / (float)2, rect.top + this.notchDepth + inset);
      path.lineTo(rect.right - inset, rect.top + this.notchDepth + inset);
      path.lineTo(rect.right - inset, rect.bottom - inset);
      path.lineTo(rect.left + inset, rect.bottom - inset);
      path.lineTo(rect.left + inset, rect.top + this.notchDepth + inset);
      path.lineTo(rect.left + this.notchOffset + inset, rect.top + this.notchDepth + inset);
      path.close();
   }

   /**
    * Mirror of the top version, traced from the top-left corner. The body ends notchDepth above
    * rect.bottom, and the tip reaches rect.bottom - 2 * inset.
    */
   public final void addBottomNotchPath(RectF rect, Path path, float inset) {
      path.moveTo(rect.left + inset, rect.top + inset);
      path.lineTo(rect.right - inset, rect.top + inset);
      path.lineTo(rect.right - inset, rect.bottom - this.notchDepth - inset);
      path.lineTo(rect.left + this.notchWidth + this.notchOffset - inset / (float)2, rect.bottom - this.notchDepth - inset);
      path.lineTo(rect.left + this.notchWidth / (float)2 + this.notchOffset, rect.bottom - inset - inset);
      path.lineTo(rect.left + this.notchOffset + inset / (float)2, rect.bottom - this.notchDepth - inset);
      path.lineTo(rect.left + this.notchOffset + inset, rect.bottom - this.notchDepth - inset);
      path.lineTo(rect.left + inset, rect.bottom - this.notchDepth - inset);
      path.lineTo(rect.left + inset, rect.top + inset);
      path.close();
   }

   /**
    * The body starts notchWidth to the right of rect.left. The tip lies at rect.left + 2 * inset,
    * halfway down the pointer's notchDepth span.
    */
   public final void addLeftNotchPath(RectF rect, Path path, float inset) {
      path.moveTo(rect.left + this.notchWidth + inset, rect.top + inset);
      path.lineTo(rect.width() - inset, rect.top + inset);
      path.lineTo(rect.right - inset, rect.bottom - inset);
      path.lineTo(rect.left + this.notchWidth + inset, rect.bottom - inset);
      path.lineTo(rect.left + this.notchWidth + inset, this.notchDepth + this.notchOffset - inset / (float)2);
      path.lineTo(rect.left + inset + inset, this.notchDepth / (float)2 + this.notchOffset);
      path.lineTo(rect.left + this.notchWidth + inset, this.notchOffset + inset / (float)2);
      path.lineTo(rect.left + this.notchWidth + inset, rect.top + inset);
      path.close();
   }

   /**
    * Mirror of the left version: the body ends notchWidth before rect.right, and the tip lies at
    * rect.right - 2 * inset.
    */
   public final void addRightNotchPath(RectF rect, Path path, float inset) {
      path.moveTo(rect.left + inset, rect.top + inset);
      path.lineTo(rect.width() - this.notchWidth - inset, rect.top + inset);
      path.lineTo(rect.right - this.notchWidth - inset, this.notchOffset + inset / (float)2);
      path.lineTo(rect.right - inset - inset, this.notchDepth / (float)2 + this.notchOffset);
      path.lineTo(rect.right - this.notchWidth - inset, this.notchOffset + this.notchDepth - inset / (float)2);
      path.lineTo(rect.right - this.notchWidth - inset, rect.bottom - inset);
      path.lineTo(rect.left + inset, rect.bottom - inset);
      path.lineTo(rect.left + inset, rect.top + inset);
      path.close();
   }

   // side: 0 left, 1 right, 2 top, 3 bottom; falls back to square corners when there is no radius or the inset exceeds it
   public final void addOutlinePath(NotchSide side, Path path, float inset) {
      // Each corner arc's oval spans radius - inset in both directions, so the rounded branch
      // needs an inset no larger than the radius. Example: radius 8 with inset 4 gives 4-wide
      // corner ovals, while inset 10 would give a negative width, so the square helper runs
      // instead.
      float offset = this.notchOffset;
      float size = this.notchWidth;
      float depth = this.notchDepth;
      float radius = this.cornerRadius;
      RectF rect = this.bounds;
      // A side value outside 0 to 3 matches no case and appends nothing to the path.
      switch(side.value) {
      case 0:
         if (radius <= (float)0 || inset > (float)0 && inset > radius) {
            this.addLeftNotchPath(this.bounds, path, inset);
         } else {
            path.moveTo(rect.left + this.notchWidth + radius + inset, rect.top + inset);
            path.lineTo(this.bounds.width() - radius - inset, rect.top + inset);
            // Corners are added as 90-degree clockwise sweeps starting at 270, 0, 90 and 180
            // degrees. arcTo joins each arc to the current point with a straight segment.
            path.arcTo(new RectF(this.bounds.right - radius, this.bounds.top + inset, this.bounds.right - inset, this.bounds.top + radius), 270.0F, 90.0F);
            path.lineTo(this.bounds.right - inset, this.bounds.bottom - radius - inset);
            path.arcTo(new RectF(this.bounds.right - radius, this.bounds.bottom - radius, this.bounds.right - inset, this.bounds.bottom - inset), 0.0F, 90.0F);
            path.lineTo(this.bounds.left + this.notchWidth + radius + inset, this.bounds.bottom - inset);
            // The left-side arcs sit on the body's edge, notchWidth in from the bounds, so the
            // pointer sticks out past the rounded body.
            path.arcTo(new RectF(this.bounds.left + this.notchWidth + inset, this.bounds.bottom - radius, this.bounds.left + this.notchWidth + radius, this.bounds.bottom - inset), 90.0F, 90.0F);
            path.lineTo(this.bounds.left + this.notchWidth + inset, depth + offset - inset / (float)2);
            path.lineTo(this.bounds.left + inset + inset, depth / (float)2 + offset);
            path.lineTo(this.bounds.left + this.notchWidth + inset, offset + inset / (float)2);
            path.lineTo(this.bounds.left + this.notchWidth + inset, rect.top + radius + inset);
            path.arcTo(new RectF(this.bounds.left + this.notchWidth + inset, rect.top + inset, this.bounds.left + this.notchWidth + radius, rect.top + radius), 180.0F, 90.0F);
            path.close();
         }
         break;
      case 1:
         if (radius <= (float)0 || inset > (float)0 && inset > radius) {
            this.addRightNotchPath(rect, path, inset);
         } else {
            path.moveTo(rect.left + radius + inset, rect.top + inset);
            // The body's right edge and both right-hand arcs are moved left by notchWidth to leave
            // room for the pointer.
            path.lineTo(rect.width() - radius - size - inset, rect.top + inset);
            path.arcTo(new RectF(this.bounds.right - radius - size, rect.top + inset, this.bounds.right - size - inset, rect.top + radius), 270.0F, 90.0F);
            path.lineTo(rect.right - size - inset, offset + inset / (float)2);
            path.lineTo(rect.right - inset - inset, depth / (float)2 + offset);
            path.lineTo(rect.right - size - inset, offset + depth - inset / (float)2);
            path.lineTo(rect.right - size - inset, rect.bottom - radius - inset);
            path.arcTo(new RectF(this.bounds.right - radius - size, this.bounds.bottom - radius, this.bounds.right - size - inset, this.bounds.bottom - inset), 0.0F, 90.0F);
            path.lineTo(rect.left + size + inset, rect.bottom - inset);
            path.arcTo(new RectF(rect.left + inset, rect.bottom - radius, rect.left + radius, rect.bottom - inset), 90.0F, 90.0F);
            // No line is added between the two left arcs, because arcTo draws the connecting
            // segment itself.
            path.arcTo(new RectF(rect.left + inset, rect.top + inset, rect.left + radius, rect.top + radius), 180.0F, 90.0F);
            path.close();
         }
         break;
      case 2:
         if (radius <= (float)0 || inset > (float)0 && inset > radius) {
            this.addTopNotchPath(this.bounds, path, inset);
         } else {
            // Using min(offset, radius) keeps the start point at or left of the pointer's base
            // when the pointer sits nearer the corner than the radius. Example: offset 4 and
            // radius 8 start the path at left + 4 + inset rather than left + 8 + inset.
            path.moveTo(rect.left + Math.min(offset, radius) + inset, rect.top + depth + inset);
            path.lineTo(rect.left + offset + inset / (float)2, rect.top + depth + inset);
            path.lineTo(rect.left + size / (float)2 + offset, rect.top + inset + inset);
            path.lineTo(rect.left + size + offset - inset / (float)2, rect.top + depth + inset);
            path.lineTo(rect.right - radius - inset, rect.top + depth + inset);
            // The top arcs are moved down by depth, because the body's top edge lies below the
            // pointer.
            path.arcTo(new RectF(this.bounds.right - radius, this.bounds.top + depth + inset, this.bounds.right - inset, this.bounds.top + radius + depth), 270.0F, 90.0F);
            path.lineTo(this.bounds.right - inset, this.bounds.bottom - radius - inset);
            path.arcTo(new RectF(this.bounds.right - radius, this.bounds.bottom - radius, this.bounds.right - inset, this.bounds.bottom - inset), 0.0F, 90.0F);
            path.lineTo(this.bounds.left + radius + inset, this.bounds.bottom - inset);
            path.arcTo(new RectF(this.bounds.left + inset, this.bounds.bottom - radius, this.bounds.left + radius, this.bounds.bottom - inset), 90.0F, 90.0F);
            path.lineTo(this.bounds.left + inset, this.bounds.top + depth + radius + inset);
            path.arcTo(new RectF(this.bounds.left + inset, this.bounds.top + depth + inset, this.bounds.left + radius, this.bounds.top + radius + depth), 180.0F, 90.0F);
            path.close();
         }
         break;
      case 3:
         if (radius <= (float)0 || inset > (float)0 && inset > radius) {
            this.addBottomNotchPath(this.bounds, path, inset);
         } else {
            path.moveTo(rect.left + radius + inset, rect.top + inset);
            path.lineTo(this.bounds.width() - radius - inset, rect.top + inset);
            path.arcTo(new RectF(this.bounds.right - radius, this.bounds.top + inset, this.bounds.right - inset, this.bounds.top + radius), 270.0F, 90.0F);
            path.lineTo(this.bounds.right - inset, this.bounds.bottom - depth - radius - inset);
            // The lower arcs are raised by depth so the body ends above the downward pointer.
            path.arcTo(new RectF(this.bounds.right - radius, this.bounds.bottom - radius - depth, this.bounds.right - inset, this.bounds.bottom - depth - inset), 0.0F, 90.0F);
            path.lineTo(this.bounds.left + size + offset - inset / (float)2, this.bounds.bottom - depth - inset);
            path.lineTo(size / (float)2 + (this.bounds.left + offset), this.bounds.bottom - inset - inset);
            path.lineTo(this.bounds.left + offset + inset / (float)2, this.bounds.bottom - depth - inset);
            // Applies the same min(radius, offset) guard as the top case, here where the bottom
            // edge meets the lower-left arc.
            path.lineTo(Math.min(radius, offset) + this.bounds.left + inset, this.bounds.bottom - depth - inset);
            path.arcTo(new RectF(this.bounds.left + inset, this.bounds.bottom - radius - depth, this.bounds.left + radius, this.bounds.bottom - depth - inset), 90.0F, 90.0F);
            path.lineTo(this.bounds.left + inset, this.bounds.top + radius + inset);
            path.arcTo(new RectF(this.bounds.left + inset, this.bounds.top + inset, this.bounds.left + radius, this.bounds.top + radius), 180.0F, 90.0F);
            path.close();
         }
      }

   }

   @Override
   public final void draw(Canvas canvas) {
      // The stroke goes first, so the fill painted after it covers it wherever the two paths
      // overlap.
      if (this.strokeWidth > (float)0) {
         canvas.drawPath(this.strokePath, this.strokePaint);
      }

      canvas.drawPath(this.fillPath, this.fillPaint);
   }

   @Override
   public final void onBoundsChange(Rect rect) {
      // Only the superclass runs, so new bounds change neither the bounds field nor either path.
      super.onBoundsChange(rect);
   }

   @Override
   public final int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT; pixels outside the outline are left unpainted.
      return -3;
   }

   @Override
   public final void setAlpha(int alpha) {
      // Only the fill paint changes; the stroke keeps its own alpha.
      this.fillPaint.setAlpha(alpha);
   }

   @Override
   public final void setColorFilter(ColorFilter filter) {
      this.fillPaint.setColorFilter(filter);
   }

   @Override
   public final int getIntrinsicHeight() {
      // The cast truncates toward zero, so a height of 40.7 reports 40.
      return (int)this.bounds.height();
   }

   @Override
   public final int getIntrinsicWidth() {
      return (int)this.bounds.width();
   }
}

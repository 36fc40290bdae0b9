/*
 * Draws an animated circular progress spinner made of a background circle, a colored arc whose
 * start and end trims grow and shrink each cycle, and an optional arrowhead at the arc's end. A
 * repeating 0-to-1 ValueAnimator drives it through listeners created in the constructor.
 * updateRingState turns a progress fraction into the trim, rotation and color fields of the shared
 * ProgressRingState, and draw reads those fields. start chooses between a short shrink-back pass
 * and a fresh full cycle, while stop resets all geometry to zero.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class LoadingSpinnerDrawable extends Drawable implements Animatable {
   public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
   public static final CurveInterpolator interpolator = new CurveInterpolator(1);
   /**
    * The default palette has one entry, 0xFF000000, which is fully opaque black in the ARGB
    * packing that interpolateColor unpacks.
    */
   public static final int[] colors = new int[]{-16777216};
   /**
    * Whole-canvas rotation in degrees, applied by draw, set from the group term in updateRingState
    * and cleared by stop.
    */
   public float rotation;
   public float groupRotationOffset;
   /**
    * Set by start when an arc is still visible; it switches updateRingState to the shrink-back
    * branch.
    */
   public boolean restarting;
   public final Resources resources;
   public final ProgressRingState state;
   public final ValueAnimator animator;

   public LoadingSpinnerDrawable(Context context) {
      super();
      context.getClass();
      this.resources = context.getResources();
      this.state = new ProgressRingState();
      this.state.colors = colors;
      this.state.setColorIndex(0);
      // This stroke width is a raw 2.5, not scaled by screen density, until setSizeParams or
      // setStyle replaces it with a scaled value.
      this.state.strokeWidth = 2.5F;
      this.state.arcPaint.setStrokeWidth(2.5F);
      this.invalidateSelf();
      ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
      animator.addUpdateListener(new SpinnerUpdateListener(0, this, this.state));
      // A repeat count of -1 is ValueAnimator.INFINITE and repeat mode 1 is RESTART, so progress
      // runs from 0 to 1 and jumps back to 0 until the animator is cancelled.
      animator.setRepeatCount(-1);
      animator.setRepeatMode(1);
      animator.setInterpolator(linearInterpolator);
      animator.addListener(new MultiModeAnimatorListener(this, this.state));
      this.animator = animator;
   }

   /**
    * Keeps the current color for the first three quarters of a cycle, then blends each ARGB
    * channel linearly toward the next palette entry, wrapping to index 0 after the last. Example:
    * fraction 0.875 gives ratio 0.5, so a channel going from 0 to 255 becomes 0 + (int)(255 × 0.5)
    * = 127. The colors array must be non-empty.
    */
   public static void interpolateColor(float fraction, ProgressRingState state) {
      if (fraction > 0.75F) {
         float ratio = (fraction - 0.75F) / 0.25F;
         int baseColor = state.colors[state.colorIndex];
         int nextColor = state.colors[(state.colorIndex + 1) % state.colors.length];
         int baseA = baseColor >> 24 & 255;
         int baseR = baseColor >> 16 & 255;
         int baseG = baseColor >> 8 & 255;
         int baseB = baseColor & 255;
         // Addition binds tighter than the shift, so each channel becomes (base + delta) shifted
         // into place, and the four channels are then OR-ed together.
         state.currentColor = baseA + (int) (((nextColor >> 24 & 255) - baseA) * ratio) << 24 | baseR + (int) (((nextColor >> 16 & 255) - baseR) * ratio) << 16 | baseG + (int) (((nextColor >> 8 & 255) - baseG) * ratio) << 8 | baseB + (int) (ratio * ((nextColor & 255) - baseB));
      } else {
         state.currentColor = state.colors[state.colorIndex];
      }

   }

   /**
    * Maps one animator fraction onto the ring state. In the normal branch, progress exactly 1.0 is
    * applied only when isFinalFrame is true; otherwise that frame is skipped and the previous
    * values stay.
    */
   public final void updateRingState(float progress, ProgressRingState state, boolean isFinalFrame) {
      if (this.restarting) {
         // Shrink the arc back towards its start before the next cycle begins.
         interpolateColor(progress, state);
         // The target is one more than the number of whole 0.8 steps in the starting rotation; for
         // example, startingRotation 0.5 gives floor(0.625) + 1 = 1.0.
         float targetRotation = (float) (Math.floor((double) (state.startingRotation / 0.8F)) + 1.0);
         float startTrim = state.startingStartTrim;
         float endTrim = state.startingEndTrim;
         // startTrim slides linearly toward a point 0.01 short of endTrim, so the arc never fully
         // vanishes. Example: start 0.2, end 0.7 and progress 0.5 give 0.2 + 0.49 × 0.5 = 0.445.
         state.startTrim = (endTrim - 0.01F - startTrim) * progress + startTrim;
         state.endTrim = endTrim;
         float startRotation = state.startingRotation;
         state.rotation = MathHelper.interpolate(targetRotation, startRotation, progress, startRotation);
      } else if (progress != 1.0F || isFinalFrame) {
         float startRotation = state.startingRotation;
         float startTrim = state.startingStartTrim;
         float endTrim;
         // In the first half the tail stays at the starting trim and the head sits 0.01 + 0.79 ×
         // curve(progress / 0.5) turns ahead of it. In the second half the head is fixed 0.79
         // ahead of the starting tail, and the tail sits 0.01 + 0.79 × (1 − curve) behind the
         // head.
         if (progress < 0.5F) {
            endTrim = interpolator.getInterpolation(progress / 0.5F) * 0.79F + 0.01F + startTrim;
         } else {
            endTrim = startTrim + 0.79F;
            startTrim = endTrim - ((1.0F - interpolator.getInterpolation((progress - 0.5F) / 0.5F)) * 0.79F + 0.01F);
         }

         // Over one cycle the ring itself advances 0.21 turn, while the whole canvas turns 216
         // degrees per cycle plus the stored offset; for example, offset 0 and progress 0.5 give
         // 108 degrees.
         float ringRotation = 0.20999998F * progress + startRotation;
         float groupRotation = (progress + this.groupRotationOffset) * 216.0F;
         state.startTrim = startTrim;
         state.endTrim = endTrim;
         state.rotation = ringRotation;
         this.rotation = groupRotation;
      }

   }

   /**
    * Replaces the palette with the array exactly as passed and resets to its first color; the
    * array must not be empty, because interpolateColor indexes into it.
    */
   public final void setColors(int... colors) {
      this.state.colors = colors;
      this.state.setColorIndex(0);
      this.state.setColorIndex(0);
      this.invalidateSelf();
   }

   /**
    * Takes sizes in density-independent units and multiplies them by display density; for example,
    * stroke 3 at density 2 becomes 6 pixels. Arrow sizes are truncated to whole pixels. This
    * method does not invalidate, so setStyle does that afterwards.
    */
   public final void setSizeParams(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
      float density = this.resources.getDisplayMetrics().density;
      this.state.strokeWidth = strokeWidth * density;
      this.state.arcPaint.setStrokeWidth(strokeWidth * density);
      this.state.centerRadius = centerRadius * density;
      this.state.setColorIndex(0);
      this.state.arrowWidth = (int) (arrowWidth * density);
      this.state.arrowHeight = (int) (arrowHeight * density);
   }

   public final void setStyle(int style) {
      float centerRadius;
      float strokeWidth;
      float arrowWidth;
      float arrowHeight;
      // Style 0 selects the larger ring; every other value gets the smaller one.
      if (style == 0) {
         centerRadius = 11.0F;
         strokeWidth = 3.0F;
         arrowWidth = 12.0F;
         arrowHeight = 6.0F;
      } else {
         centerRadius = 7.5F;
         strokeWidth = 2.5F;
         arrowWidth = 10.0F;
         arrowHeight = 5.0F;
      }

      this.setSizeParams(centerRadius, strokeWidth, arrowWidth, arrowHeight);
      this.invalidateSelf();
   }

   public final void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      canvas.save();
      // The drawing is rotated by the group rotation around the bounds center; the save/restore
      // pair keeps that rotation from leaking into the caller's canvas.
      canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
      ProgressRingState ringState = this.state;
      Paint paint = ringState.arcPaint;
      RectF arcBounds = ringState.arcRect;
      float arcRadius = ringState.centerRadius + ringState.strokeWidth / (float) 2;
      // When centerRadius is not positive, the ring is fitted to the bounds and leaves room for
      // the wider of half the arrow and half the stroke. Example: 100×80 bounds, arrow width 20 at
      // scale 1 and stroke 5 give 80/2 − max(10, 2.5) = 30.
      if (ringState.centerRadius <= 0.0F) {
         float minSideLength = (float) Math.min(bounds.width(), bounds.height());
         float maxArrowDepth = Math.max((float) ringState.arrowWidth * ringState.arrowScale / (float) 2, ringState.strokeWidth / (float) 2);
         arcRadius = minSideLength / (float) 2 - maxArrowDepth;
      }

      arcBounds.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius, bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);
      // Trims and rotation are fractions of a turn; for example, startTrim 0.1, endTrim 0.5 and
      // rotation 0.2 give a start of 108, an end of 252 and a sweep of 144 degrees.
      float startAngle = (ringState.startTrim + ringState.rotation) * 360.0F;
      float endAngle = (ringState.endTrim + ringState.rotation) * 360.0F;
      float sweep = endAngle - startAngle;
      paint.setColor(ringState.currentColor);
      paint.setAlpha(ringState.alpha);
      float inset = ringState.strokeWidth / 2.0F;
      // The background circle is drawn half a stroke smaller, then the rectangle is grown back so
      // the arc uses the full radius.
      arcBounds.inset(inset, inset);
      canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / (float) 2, ringState.circlePaint);
      arcBounds.inset(-inset, -inset);
      canvas.drawArc(arcBounds, startAngle, sweep, false, paint);
      Paint arrowPaint = ringState.arrowPaint;
      if (ringState.showArrow) {
         Path arrowPath = ringState.arrow;
         // The arrow path is created once and reset on later frames instead of being reallocated.
         if (arrowPath == null) {
            arrowPath = new Path();
            arrowPath.setFillType(Path.FillType.EVEN_ODD);
            ringState.arrow = arrowPath;
         } else {
            arrowPath.reset();
         }

         float radius = (float) Math.min(arcBounds.width(), arcBounds.height()) / (float) 2;
         float halfArrowWidth = (float) ringState.arrowWidth * ringState.arrowScale / (float) 2;
         float arrowTipOffset = (float) ringState.arrowHeight * ringState.arrowScale;
         // Builds a downward-pointing triangle of the scaled arrow size, with its base centered on
         // the ring's rightmost point and shifted down by half a stroke.
         arrowPath.moveTo(0.0F, 0.0F);
         arrowPath.lineTo((float) ringState.arrowWidth * ringState.arrowScale, 0.0F);
         arrowPath.lineTo((float) ringState.arrowWidth * ringState.arrowScale / (float) 2, arrowTipOffset);
         arrowPath.offset(arcBounds.centerX() + radius - halfArrowWidth, arcBounds.centerY() + ringState.strokeWidth / (float) 2);
         arrowPath.close();
         arrowPaint.setColor(ringState.currentColor);
         arrowPaint.setAlpha(ringState.alpha);
         canvas.save();
         // Rotating to startAngle + sweep, which is the arc's end angle, places the arrow at the
         // head of the arc.
         canvas.rotate(startAngle + sweep, arcBounds.centerX(), arcBounds.centerY());
         canvas.drawPath(arrowPath, arrowPaint);
         canvas.restore();
      }

      canvas.restore();
   }

   public final int getAlpha() {
      return this.state.alpha;
   }

   public final int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT.
      return -3;
   }

   public final boolean isRunning() {
      return this.animator.isRunning();
   }

   public final void setAlpha(int alpha) {
      this.state.alpha = alpha;
      this.invalidateSelf();
   }

   public final void setColorFilter(ColorFilter colorFilter) {
      // Only the arc paint receives the filter; the circle and arrow paints draw without it.
      this.state.arcPaint.setColorFilter(colorFilter);
      this.invalidateSelf();
   }

   public final void start() {
      this.animator.cancel();
      // Snapshots the current trims and rotation as the baseline that updateRingState animates
      // from.
      this.state.startingStartTrim = this.state.startTrim;
      this.state.startingEndTrim = this.state.endTrim;
      this.state.startingRotation = this.state.rotation;
      // A visible arc first plays a 666 ms shrink-back pass; an empty arc resets everything to
      // zero and runs a full 1332 ms cycle.
      if (this.state.endTrim != this.state.startTrim) {
         this.restarting = true;
         this.animator.setDuration(666L);
         this.animator.start();
      } else {
         this.state.setColorIndex(0);
         this.state.startingStartTrim = 0.0F;
         this.state.startingEndTrim = 0.0F;
         this.state.startingRotation = 0.0F;
         this.state.startTrim = 0.0F;
         this.state.endTrim = 0.0F;
         this.state.rotation = 0.0F;
         this.animator.setDuration(1332L);
         this.animator.start();
      }

   }

   public final void stop() {
      // The animator is cancelled first, so no later update overwrites the zeroed geometry;
      // restarting and groupRotationOffset are left unchanged.
      this.animator.cancel();
      this.rotation = 0.0F;
      if (this.state.showArrow) {
         this.state.showArrow = false;
      }

      this.state.setColorIndex(0);
      this.state.startingStartTrim = 0.0F;
      this.state.startingEndTrim = 0.0F;
      this.state.startingRotation = 0.0F;
      this.state.startTrim = 0.0F;
      this.state.endTrim = 0.0F;
      this.state.rotation = 0.0F;
      this.invalidateSelf();
   }
}

/*
 * Animates many kinds of objects through one android.util.Property subclass; the mode chosen at
 * construction decides which type the object is cast to and which field or setter is read or
 * written. Modes 0 to 4 move View bounds from a PointF and can only be set, because get returns
 * null for them. Modes 5 to 8 drive ring and dots progress state, 9 a drawable's progress, 10 a
 * switch thumb, 11 transition alpha, and every other mode the view's clip bounds. Each branch
 * casts without checking, so pairing a mode with the wrong object or value type throws
 * ClassCastException.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

public final class MultiPropertyAdapter extends Property {
    /**
     * Shared by get and set; every value above 11 falls through to the clip-bounds branch.
     */
    public final int mode;

    public MultiPropertyAdapter(Class cls, String str, int i) {
        super(cls, str);
        this.mode = i;
    }

    @Override
    public final Object get(Object object) {
        switch (this.mode) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                // The ring and dots modes read back only the stored rotation or stroke offset,
                // never the angles derived from them in set.
                return ((RingState)object).rotation;
            case 6:
                return ((RingState)object).strokeOffset;
            case 7:
                return ((DotsState)object).rotation;
            case 8:
                return ((DotsState)object).strokeOffset;
            case 9:
                return ((IndeterminateDrawableBase)object).getProgress();
            case 10:
                return ((SwitchCompat)object).z;
            case 11:
                return ViewLayoutUtils.impl.getTransitionAlpha((View)object);
            default:
                return ((View)object).getClipBounds();
        }
    }

    @Override
    public final void set(Object object, Object object2) {
        switch (this.mode) {
            case 0:
                final BoundsAnimator boundsAnimator = (BoundsAnimator) object;
                final PointF pointF = (PointF) object2;
                // Math.round rounds halves up, so 10.5 becomes 11 and -10.5 becomes -10.
                boundsAnimator.left = Math.round(pointF.x);
                final int round = Math.round(pointF.y);
                boundsAnimator.top = round;
                // Modes 0 and 1 each store one corner and bump their own counter, and whichever
                // runs second finds the counters equal. For example, mode 0 first makes
                // updateCount 1 against targetUpdates 0, so nothing is laid out. Mode 1 then makes
                // targetUpdates 1, which is equal, so all four bounds are applied at once and both
                // counters reset.
                if (++boundsAnimator.updateCount == boundsAnimator.targetUpdates) {
                    ViewLayoutUtils.setLeftTopRightBottom(boundsAnimator.view, boundsAnimator.left, round, boundsAnimator.right, boundsAnimator.bottom);
                    boundsAnimator.updateCount = 0;
                    boundsAnimator.targetUpdates = 0;
                    break;
                }
                break;
            case 1:
                final BoundsAnimator boundsAnimator2 = (BoundsAnimator) object;
                final PointF pointF2 = (PointF) object2;
                boundsAnimator2.right = Math.round(pointF2.x);
                final int round2 = Math.round(pointF2.y);
                boundsAnimator2.bottom = round2;
                // Mirror of mode 0: here targetUpdates is bumped and compared against updateCount.
                if (++boundsAnimator2.targetUpdates == boundsAnimator2.updateCount) {
                    ViewLayoutUtils.setLeftTopRightBottom(boundsAnimator2.view, boundsAnimator2.left, boundsAnimator2.top, boundsAnimator2.right, round2);
                    boundsAnimator2.updateCount = 0;
                    boundsAnimator2.targetUpdates = 0;
                    break;
                }
                break;
            case 2:
                final View view = (View) object;
                final PointF pointF3 = (PointF) object2;
                // Moves only the bottom-right corner; left and top keep their current values.
                ViewLayoutUtils.setLeftTopRightBottom(view, view.getLeft(), view.getTop(), Math.round(pointF3.x), Math.round(pointF3.y));
                break;
            case 3:
                final View view2 = (View) object;
                final PointF pointF4 = (PointF) object2;
                // Moves only the top-left corner; right and bottom stay put.
                ViewLayoutUtils.setLeftTopRightBottom(view2, Math.round(pointF4.x), Math.round(pointF4.y), view2.getRight(), view2.getBottom());
                break;
            case 4:
                final View view3 = (View) object;
                final PointF pointF5 = (PointF) object2;
                final int round3 = Math.round(pointF5.x);
                final int round4 = Math.round(pointF5.y);
                // Translates while keeping size. For example, width 100, height 50 and point
                // (10.4, 20.6) give bounds 10, 21, 110, 71.
                ViewLayoutUtils.setLeftTopRightBottom(view3, round3, round4, view3.getWidth() + round3, view3.getHeight() + round4);
                break;
            case 5:
                final RingState ringState = (RingState)object;
                // The cast unboxes a Float; any other boxed type throws.
                ringState.rotation = (float)object2;
                // Scales rotation to an int position for the offset windows. For example, rotation
                // 0.5 gives 2700.
                final int n = (int)(ringState.rotation * 5400.0f);
                final EasingInterpolator interpolator = ringState.interpolator;
                SegmentState segmentState = ((ArrayList<SegmentState>)ringState.rings).get(0);
                final float rotation = ringState.rotation;
                // Starts end at 1520 × rotation and start 20 below it. For example, rotation 0.5
                // gives 740 and 760.
                segmentState.startAngle = 1520.0f * rotation - 20.0f;
                segmentState.endAngle = rotation * 1520.0f;
                for (int i = 0; i < 4; ++i) {
                    // Each of the four head and tail offsets adds its interpolated value scaled by
                    // 250 to end and start respectively.
                    segmentState.endAngle += interpolator.getInterpolation(AnimationState.interpolate(n, RingState.HEAD_OFFSETS[i], 667)) * 250.0f;
                    segmentState.startAngle += interpolator.getInterpolation(AnimationState.interpolate(n, RingState.TAIL_OFFSETS[i], 667)) * 250.0f;
                }
                final float startAngle = segmentState.startAngle;
                final float endAngle = segmentState.endAngle;
                // strokeOffset moves start toward end: 0 leaves start alone, and 1 puts it on end.
                // For example, start 740, end 760 and offset 0.5 give 750 / 360, while end becomes
                // 760 / 360.
                segmentState.startAngle = (startAngle + (endAngle - startAngle) * ringState.strokeOffset) / 360.0f;
                segmentState.endAngle = endAngle / 360.0f;
                for (int j = 0; j < 4; ++j) {
                    final float interpolate = AnimationState.interpolate(n, RingState.COLOR_OFFSETS[j], 333);
                    // Only the first offset whose window value lies strictly between 0 and 1
                    // blends a color. The blend is between palette entries (j + colorOffset) mod
                    // length and the next one. For example, colorOffset 2, three colors and j = 1
                    // blend colors[0] into colors[1].
                    if (interpolate > 0.0f && interpolate < 1.0f) {
                        final int n2 = j + ringState.colorOffset;
                        final int[] colors = ringState.palette.colors;
                        final int n3 = n2 % colors.length;
                        final int n4 = (n3 + 1) % colors.length;
                        final int n5 = colors[n3];
                        final int n6 = colors[n4];
                        final float interpolation = interpolator.getInterpolation(interpolate);
                        ((ArrayList<SegmentState>)ringState.rings).get(0).color = ArgbUtils.blendArgb(interpolation, n5, n6);
                        break;
                    }
                }
                ((AnimatedProgressDrawable) ringState.drawable).invalidateSelf();
                break;
            case 6:
                ((RingState)object).strokeOffset = (float)object2;
                break;
            case 7:
                final DotsState dotsState = (DotsState)object;
                dotsState.rotation = (float)object2;
                // Scales rotation by 6000. For example, rotation 0.5 gives 3000.
                final int n7 = (int)(dotsState.rotation * 6000.0f);
                final TimeInterpolator interpolator2 = dotsState.interpolator;
                SegmentState segmentState2 = ((ArrayList<SegmentState>)dotsState.rings).get(0);
                final float baseRotation = 1080.0f * dotsState.rotation;
                final int[] sweep_OFFSETS = DotsState.SWEEP_OFFSETS;
                float sweepRotation = 0.0f;
                for (int length = sweep_OFFSETS.length, k = 0; k < length; ++k) {
                    sweepRotation += interpolator2.getInterpolation(AnimationState.interpolate(n7, sweep_OFFSETS[k], 500)) * 90.0f;
                }
                // The rotation offset is 1080 × rotation plus 90 times the sum of the interpolated
                // sweep windows.
                segmentState2.rotationOffset = baseRotation + sweepRotation;
                final float interpolation2 = interpolator2.getInterpolation(AnimationState.interpolate(n7, 0, 3000));
                final float interpolation3 = interpolator2.getInterpolation(AnimationState.interpolate(n7, 3000, 3000));
                segmentState2.startAngle = 0.0f;
                final float[] sweep_ANGLES = DotsState.SWEEP_ANGLES;
                // The sweep length moves between the two fixed angles by the first half-window's
                // progress minus the second's.
                segmentState2.endAngle = DurationFactory.lerp(sweep_ANGLES[0], sweep_ANGLES[1], interpolation2 - interpolation3);
                final float strokeOffset = dotsState.strokeOffset;
                if (strokeOffset > 0.0f) {
                    // A positive strokeOffset shortens the sweep by that fraction. For example,
                    // 0.25 keeps three quarters of endAngle.
                    segmentState2.endAngle = (1.0f - strokeOffset) * segmentState2.endAngle;
                }
                for (int l = 0; l < sweep_OFFSETS.length; ++l) {
                    final float interpolate2 = AnimationState.interpolate(n7, sweep_OFFSETS[l], 100);
                    // Unlike the ring branch, this check includes 0 and 1 and uses windows of
                    // width 100. The first match still ends the search.
                    if (interpolate2 >= 0.0f && interpolate2 <= 1.0f) {
                        final int n8 = l + dotsState.colorOffset;
                        final int[] colors2 = dotsState.palette.colors;
                        final int n9 = n8 % colors2.length;
                        final int n10 = (n9 + 1) % colors2.length;
                        final int n11 = colors2[n9];
                        final int n12 = colors2[n10];
                        final float interpolation4 = interpolator2.getInterpolation(interpolate2);
                        ((ArrayList<SegmentState>)dotsState.rings).get(0).color = ArgbUtils.blendArgb(interpolation4, n11, n12);
                        break;
                    }
                }
                ((AnimatedProgressDrawable) dotsState.drawable).invalidateSelf();
                break;
            case 8:
                ((DotsState)object).strokeOffset = (float)object2;
                break;
            case 9:
                final IndeterminateDrawableBase indeterminateDrawableBase = (IndeterminateDrawableBase)object;
                final float floatValue = (float)object2;
                // Setting an unchanged value skips the redraw.
                if (indeterminateDrawableBase.progress != floatValue) {
                    indeterminateDrawableBase.progress = floatValue;
                    indeterminateDrawableBase.invalidateSelf();
                    break;
                }
                break;
            case 10:
                ((SwitchCompat)object).setThumbPosition((float)object2);
                break;
            case 11:
                final View view4 = (View) object;
                final float floatValue2 = (float)object2;
                // Delegates to the shared layout helper, as get does for this mode.
                ViewLayoutUtils.impl.setTransitionAlpha(view4, floatValue2);
                break;
            default:
                ((View)object).setClipBounds((Rect)object2);
                break;
        }
    }
}

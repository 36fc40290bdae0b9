/*
 * Interpolates keyframe values of one kind chosen at construction: 0 for gradients, 1 for points
 * and 2 for width and height scales. Each instance owns a single reusable result object that is
 * filled in and returned on every call, so a returned value is overwritten by the next
 * interpolation and must be copied if kept. For points and scales, an installed value callback may
 * supply the result first, and a missing start or end value logs a warning and yields null.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class MultiKindKeyframeEvaluator extends ListBackedBase {
    public final int kind;
    public final Object reusable;

    public MultiKindKeyframeEvaluator(int kind, List keyframes) {
        super(keyframes);
        this.kind = kind;

        switch (kind) {
            default:
                // Gradient: size the shared buffer for the longest gradient among the keyframes.
                int maxSize = 0;
                for (int i = 0; i < keyframes.size(); i++) {
                    Keyframe keyframe = (Keyframe) keyframes.get(i);
                    InterpolatedCurve curve = (InterpolatedCurve) keyframe.startValue;
                    if (curve != null) {
                        maxSize = Math.max(maxSize, curve.outputs.length);
                    }
                }
                // Positions and colours share one length, the largest stop count among the
                // keyframes' start curves, and keyframes with a null start value are ignored. E.g.
                // start curves of 3 and 5 stops give a buffer of 5.
                InterpolatedCurve gradientColor = new InterpolatedCurve(new float[maxSize], new int[maxSize]);
                reusable = gradientColor;
                break;
            case 1:
                reusable = new PointF();
                break;
            case 2:
                reusable = new ScaleXY();
                break;
        }
    }

    @Override
    public final Object interpolateValue(Keyframe keyframe, float floatValue) {
        switch (kind) {
            case 0:
                InterpolatedCurve gradientColor = (InterpolatedCurve) reusable;
                InterpolatedCurve startCurve = (InterpolatedCurve) keyframe.startValue;
                InterpolatedCurve endCurve = (InterpolatedCurve) keyframe.endValue;
                int[] colors = gradientColor.outputs;
                float[] positions = gradientColor.inputs;
                // Equal curves, and progress at or outside the 0..1 range, copy a whole curve into
                // the buffer instead of blending.
                if (startCurve.equals(endCurve)) {
                    gradientColor.copyFrom(startCurve);
                    return gradientColor;
                }
                if (floatValue <= 0.0f) {
                    gradientColor.copyFrom(startCurve);
                    return gradientColor;
                }
                if (floatValue >= 1.0f) {
                    gradientColor.copyFrom(endCurve);
                    return gradientColor;
                }
                // Stops are blended pairwise, so curves with different stop counts cannot be
                // interpolated: a warning with both counts is logged and null is returned.
                if (startCurve.outputs.length != endCurve.outputs.length) {
                    StringBuilder sb = new StringBuilder("Cannot interpolate between gradients. Lengths vary (");
                    sb.append(startCurve.outputs.length);
                    sb.append(" vs ");
                    Logger8.logWarning(BuilderStrings.appendIntAndString(endCurve.outputs.length, ")", sb));
                    return null;
                }
                for (int i = 0; i < startCurve.outputs.length; i++) {
                    positions[i] = ColorUtil.lerp(startCurve.inputs[i], endCurve.inputs[i], floatValue);
                    colors[i] = CropMath.blendColor(startCurve.outputs[i], floatValue, endCurve.outputs[i]);
                }
                // Pad the remaining slots with the last interpolated stop.
                for (int index = startCurve.outputs.length; index < positions.length; index++) {
                    // With a 5-slot buffer and 3-stop curves, slots 3 and 4 repeat slot 2.
                    positions[index] = positions[startCurve.outputs.length - 1];
                    colors[index] = colors[startCurve.outputs.length - 1];
                }
                return gradientColor;
            case 1:
                // This path uses one progress value for both axes.
                return interpolatePoint(keyframe, floatValue, floatValue, floatValue);
            default:
                ScaleXY size = (ScaleXY) reusable;
                Object startValue = keyframe.startValue;
                if (startValue != null) {
                    Object endValue = keyframe.endValue;
                    if (endValue != null) {
                        ScaleXY startSize = (ScaleXY) startValue;
                        ScaleXY endSize = (ScaleXY) endValue;
                        DbMigrationHolder valueCallback = this.valueCallback;
                        if (valueCallback != null) {
                            // A non-null value from the callback is returned as is, bypassing the
                            // shared ScaleXY; null falls through to linear blending.
                            Object value = valueCallback.setValues(keyframe.startFrame, keyframe.endFrame, startSize, endSize, floatValue, getLinearProgress(), interpolatedProgress);
                            if (value != null) {
                                return (ScaleXY) value;
                            }
                        }
                        // Width and height are blended separately at the same progress and written
                        // into the shared ScaleXY.
                        float width = ColorUtil.lerp(startSize.width, endSize.width, floatValue);
                        float height = ColorUtil.lerp(startSize.height, endSize.height, floatValue);
                        size.width = width;
                        size.height = height;
                        return size;
                    }
                }
                Logger8.warn("Missing values for keyframe.");
                return null;
        }
    }

    @Override
    public Object interpolateBetween(Keyframe keyframe, float progress, float xProgress, float yProgress) {
        switch (kind) {
            case 1:
                // Only points honour separate x and y progress; other kinds ignore the per-axis
                // values and use the base implementation.
                return interpolatePoint(keyframe, progress, xProgress, yProgress);
            default:
                return super.interpolateBetween(keyframe, progress, xProgress, yProgress);
        }
    }

    /**
     * Builds each coordinate from that axis's end and start values and its own progress, then
     * stores both in the shared PointF.
     */
    public PointF interpolatePoint(Keyframe keyframe, float progress, float x, float y) {
        PointF point = (PointF) reusable;
        Object startValue = keyframe.startValue;
        if (startValue != null) {
            Object endValue = keyframe.endValue;
            if (endValue != null) {
                PointF startPoint = (PointF) startValue;
                PointF endPoint = (PointF) endValue;
                DbMigrationHolder valueCallback = this.valueCallback;
                if (valueCallback != null) {
                    PointF callbackValue = (PointF) valueCallback.setValues(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, progress, getLinearProgress(), interpolatedProgress);
                    if (callbackValue != null) {
                        return callbackValue;
                    }
                }
                float newX = ToastUtil.interpolate(endPoint.x, startPoint.x, x, startPoint.x);
                float newY = ToastUtil.interpolate(endPoint.y, startPoint.y, y, startPoint.y);
                point.set(newX, newY);
                return point;
            }
        }
        Logger8.warn("Missing values for keyframe.");
        return null;
    }
}

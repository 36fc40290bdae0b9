/*
 * Draws a circular-arc gauge on an Android Canvas and answers touches on it. onSizeChanged fits
 * the radius and the square content rectangle to the padding, the text rows and the vertical
 * extent of the sweep. onDraw then paints either a filled and an unfilled part split at the
 * progress angle (types 1, 2 and 4) or a ring of coloured range segments with a translucent
 * progress overlay (type 3), and after that the markers, an optional needle and the highlight.
 * handleTouch turns the touch into an angle with angleAt, checks it against the band and the
 * sweep, and stores a highlight string and point that drawHighlight shows after invalidate.
 * touchPoint and outerPoint are scratch points shared by layout, drawing and touch handling, so
 * they hold meaningful data only right after the computePointOnArc call that fills them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ArcGaugeView extends ArcGaugeView2 {

    /**
     * Canvas angles in degrees, clockwise from 3 o'clock because y grows downward, so 180 to 360
     * is the upper half. endAngle may pass 360 (385 or 450 in setGaugeType), which keeps a sweep
     * that crosses 0 a single increasing interval.
     */
    public float startAngle = 180.0F;
    public float endAngle = 360.0F;
    /**
     * Preferred height before padding, used by computeHeight; setGaugeType resets it for every
     * known type.
     */
    public int defaultHeight = ViewUtils.dpToPx(200.0F);
    /**
     * Type 3 draws the range ring this thick at the outer edge of the band; touch snapping pulls
     * the highlight point in by half of it.
     */
    public final int arcInset = ViewUtils.dpToPx(5.0F);
    /**
     * Gap between the min/max text row and the progress value when valueGravity is 13.
     */
    public final int valueTextOffset = ViewUtils.dpToPx(2.0F);
    public final int minmaxTextOffset = ViewUtils.dpToPx(5.0F);
    /**
     * 13 puts the value text under the min/max row, and only then does onSizeChanged reserve room
     * for it. 11 hides the value text, and any other value centres it in the content rectangle.
     */
    public int valueGravity = 13;
    /**
     * 1, 2 and 4 draw a filled and unfilled track, 3 draws ranges; onDraw draws nothing for any
     * other value.
     */
    public int gaugeType = 1;
    /**
     * GaugeRange items, each taking percent of the sweep in list order; only type 3 reads it, and
     * null or empty makes type 3 draw nothing.
     */
    public List ranges;
    public final Path arcPath = new Path();
    /**
     * Replaced in the constructor by a dashed stroke paint; drawMarkers removes the dash for type
     * 3, and the paint keeps that setting.
     */
    public Paint targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    public final RectF arcRect = new RectF();
    @NonNull
    public final RectF progressRect = new RectF();
    @NonNull
    public final Point touchPoint = new Point();
    @NonNull
    public final Point outerPoint = new Point();

    /**
     * The -1 goes to the superclass as given; this constructor only builds the target marker
     * paint.
     */
    public ArcGaugeView(@NonNull Context context) {
        super(context, -1);
        targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetPaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of equal on and off lengths, phase 0.
        PathEffect pe = new DashPathEffect(new float[]{ViewUtils.dpToPx(5.0F), ViewUtils.dpToPx(5.0F)}, 0);
        targetPaint.setPathEffect(pe);
        targetPaint.setStrokeWidth(ViewUtils.dpToPx(1.5f));

    }

    /**
     * Sweep in degrees, for example 385 - 155 = 230 for types 2 and 3.
     */
    private final float getAngleDiff() {
        return this.endAngle - this.startAngle;
    }

    /**
     * Touches may land up to this far past the outer edge and still count.
     */
    private final float getMaxRadiusToHandleTouch() {
        return getRadius() + (float)ViewUtils.dpToPx(10.0F);
    }

    /**
     * Fraction of the sweep covered by progress, clamped to 0..1. Example: progress 50, min 0, max
     * 200 gives 0.25, which is 45 degrees on a 180-degree sweep. Progress is offset by min.
     */
    private final float getProgressValueFactor() {
        return Math.max(0.0F, Math.min(1.0F, (float)((this.getProgressValue() - this.getMinValue()) / (this.getMaxValue() - this.getMinValue()))));
    }

    /**
     * Estimates how far the target label's top would rise above half the top padding and returns
     * that overshoot in pixels, or 0 when no target is drawn or the label fits. onSizeChanged
     * shrinks the gauge by it, so it must run after the radius and content rectangle are set. It
     * leaves valuePaint with the target text style.
     */
    private final int getTopOffsetForTargetValue() {
        if (!this.drawTargetValue) {
            return 0;
        } else {
            float targetAngle = this.startAngle + (float)((this.getTargetValue() - this.getMinValue()) / (this.getMaxValue() - this.getMinValue()) * this.getAngleDiff());
            computePointOnArc(this.touchPoint, this.getContentRect(), targetAngle, this.getRadius());
            this.getValuePaint().setTypeface(this.createTypeface(this.getTargetValueTextStyle()));
            this.getValuePaint().setTextSize(ViewUtils.spToPx(this.getTargetValueTextStyle().textSize));
            float direction = 4.0F;
            int textHeight = ViewUtils.dpToPx(direction);
            float h = ViewUtils.lineHeight(ViewUtils.INSTANCE, this.getValuePaint());
            // Sine of the target angle: negative above the centre, positive below.
            float ySign = (float)Math.sin(Math.toRadians(targetAngle));
            // Label top y. At 270 degrees the sine is -1 and this gives pointY - 4dp - lineHeight,
            // so the label sits fully above the marker.
            int offset = (int)(ySign * (float)textHeight + ((float)this.touchPoint.y - (1.0F - ySign) * (h / (float)2)));
            // Example: paddingTop 40 gives a limit of 20; a label top at 12 returns 8.
            return (float)offset < this.getPaddingTop() * 0.5F ? (int)(this.getPaddingTop() * 0.5F - (float)offset) : 0;
        }
    }

    /**
     * Polar to Cartesian around the rectangle's centre, truncated to int. Angle 180 lands radius
     * pixels left of the centre and 270 radius pixels above it. Writes into result instead of
     * allocating.
     */
    public static void computePointOnArc(Point result, RectF arc, float angle, float radius) {
        result.x = (int)((double)radius * Math.cos((double)Math.toRadians(angle)) + (double)arc.centerX());
        result.y = (int)((double)radius * Math.sin((double)Math.toRadians(angle)) + (double)arc.centerY());

    }

    /**
     * View.getDefaultSize returns the spec size for EXACTLY and AT_MOST, and this preferred size
     * only for UNSPECIFIED.
     */
    @Override
    public final int computeHeight(int heightMeasureSpec) {
        return View.getDefaultSize(this.getPaddingTop() + this.defaultHeight + this.getPaddingBottom(), heightMeasureSpec);
    }

    public final int getGaugeType() {
        return this.gaugeType;
    }


    public final int getValueGravity() {
        return this.valueGravity;
    }

    /**
     * Consumes the touch only when it falls inside the radial band and the angular sweep. Outside
     * the band it clears the highlight; outside the sweep it returns false and leaves the
     * highlight as it was.
     */
    @Override
    public final boolean handleTouch(@NonNull MotionEvent event) {
        if (!this.hasFocus()) {
            this.requestFocus();
        }

        float posX = event.getX();
        float posY = event.getY();
        // Euclidean distance from the gauge centre.
        double distance = Math.sqrt(Math.pow((double)(posX - this.getContentRect().centerX()), (double)2.0F) + Math.pow((double)(posY - this.getContentRect().centerY()), (double)2.0F));
        if (distance > (double)this.getMaxRadiusToHandleTouch()) {
            this.clearHighlightValue();
            return false;
        } else if (distance < (double)(this.getRadius() * (1.0F - this.getArcWidthPercent()))) {
            this.clearHighlightValue();
            return false;
        } else {
            double angle = this.angleAt((float)posX, (float)posY);
            double totalValue = (double)0.0F;
            // angleAt returns 0 to 360, so a low angle is lifted by 360 to match sweeps that go
            // past 360. For example 20 becomes 380, which falls inside 155 to 385.
            if ((double)0.0F <= angle && angle < (double)89.0F) {
                angle += (double)360.0F;
            }

            float startAngle = this.startAngle;
            float endAngle = this.endAngle;
            if (angle <= (double)endAngle && (double)startAngle <= angle) {
                this.requestFocus();
                this.touchPoint.set((int)posX, (int)posY);
                String highlightValueString = null;
                startAngle = this.startAngle;
                if (angle <= (double)this.endAngle && (double)startAngle <= angle) {
                    // Un-animated end angle of the progress part.
                    float progressAngle = this.getProgressValueFactor() * this.getAngleDiff() + startAngle;
                    if (this.gaugeType == 3) {
                        // Outer 40% of the band selects ranges. With radius 100 and width 0.2 the
                        // threshold is 92.
                        if (distance >= (double)(this.getRadius() - this.getArcWidthPercent() * this.getRadius() * 0.4F)) {
                            // Outer band: highlight the range segment under the touch
                            float rangeStart = this.startAngle;
                            boolean insideRange = false;

                            // Walks the ranges, adding up both angle and value, so totalValue ends
                            // as the upper bound of the range that was hit. With max 200 and
                            // ranges of 25% and 50%, a hit in the second gives 50 + 100 = 150, not
                            // offset by min.
                            Iterator iterator = this.ranges == null ? Collections.emptyIterator() : this.ranges.iterator();

                            while (iterator.hasNext()) {
                                GaugeRange range = (GaugeRange) iterator.next();
                                float rangeArcAngle = range.percent / (float)100 * this.getAngleDiff();
                                totalValue += this.getMaxValue() * (double)(range.percent / (float)100);
                                // Range start is exclusive and end inclusive, so a touch exactly
                                // at startAngle matches no range.
                                if (angle > (double)rangeStart && angle <= (double)(rangeStart + rangeArcAngle)) {
                                    insideRange = true;
                                    break;
                                }

                                rangeStart += rangeArcAngle;
                            }

                            if (insideRange) {
                                // Keeps the touch angle but moves the highlight point onto the
                                // range ring.
                                this.computePointOnArc(this.touchPoint, this.getContentRect(), (float)this.angleAt(this.touchPoint.x, this.touchPoint.y), this.getRadius() - this.arcInset / 2);
                                highlightValueString = this.buildValueText(totalValue, false);
                            }
                        } else if (progressAngle >= angle) {
                            highlightValueString = this.buildValueText(this.getProgressValue(), true);
                        }
                    } else if (this.gaugeType == 1 || this.gaugeType == 2 || this.gaugeType == 4) {
                        // Snaps the highlight point to the middle of the band at the touch angle.
                        this.computePointOnArc(this.touchPoint, this.getContentRect(), (float)this.angleAt(this.touchPoint.x, this.touchPoint.y), this.getRadius() - this.getArcWidthPercent() * this.getRadius() * 0.5F);
                        highlightValueString = angle > (double)progressAngle
                                ? this.buildValueText(this.getMaxValue(), false)
                                : this.buildValueText(this.getProgressValue(), true);
                    }
                }

                // A null string is stored too, for example a type 3 touch outside every range; the
                // touch is still consumed and redrawn.
                this.setHighlightValueString(highlightValueString);
                this.highlightPoint.x = (float)this.touchPoint.x;
                this.highlightPoint.y = (float)this.touchPoint.y;
                this.invalidate();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Fills the ring sector between containerRect (outer) and progressRect (inner) from startAngle
     * through angle. Callers pass the shared content rectangle as containerRect, which is
     * temporarily changed and then restored.
     */
    public final void drawArcSegment(@NonNull Canvas canvas, @NonNull Paint paint, int paintColor, float startAngle, float angle, @NonNull RectF containerRect, @NonNull RectF progressRect) {
        // Path.arcTo treats the sweep mod 360, so a full ring is drawn as a stroke instead. Left
        // edges 0 and 20 give diff 10: the oval is inset by 10 and stroked 20 wide, covering 0 to
        // 20.
        if ((double)angle >= (double)360.0F) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(paintColor);
            float diff = (progressRect.left - containerRect.left) / (float)2;
            containerRect.inset(diff, diff);
            paint.setStrokeWidth(diff * (float)2);
            canvas.drawArc(containerRect, startAngle, angle, false, paint);
            // Undoes the inset so the caller's rectangle returns to its original size.
            diff = -diff;
            containerRect.inset(diff, diff);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(paintColor);
            this.arcPath.reset();
            this.arcPath.arcTo(containerRect, startAngle, angle);
            // Traces the outer arc forward and the inner arc backward, joined by straight lines,
            // to close the band. When the width percent is exactly 1 the inner arc is skipped.
            if (this.getArcWidthPercent() != 1.0F) {
                this.arcPath.arcTo(progressRect, startAngle + angle, -angle, false);
            }

            canvas.drawPath(this.arcPath, paint);
        }

    }

    /**
     * Draws the target marker and its label, then the min and max labels under the arc ends, then
     * the progress value. The y cursor m carries from the min/max row to the value text.
     */
    public final void drawMarkers(Canvas canvas) {
        this.computePointOnArc(this.touchPoint, this.getContentRect(), this.startAngle, this.getRadius());
        float m;
        if (this.drawTargetValue) {
            this.arcPath.reset();
            // Target angle as a fraction of (max - min) of the sweep. Like the progress fraction,
            // it is offset by min.
            m = this.startAngle + (float)((this.getTargetValue() - this.getMinValue()) / (this.getMaxValue() - this.getMinValue()) * (double)(this.endAngle - this.startAngle));
            if (this.gaugeType == 3) {
                this.targetPaint.setPathEffect(null);
            }

            // touchPoint is set on the inner edge and outerPoint on the outer edge; the marker is
            // the line between them.
            this.computePointOnArc(this.touchPoint, this.getContentRect(), m, this.getRadius() * (1.0F - this.getArcWidthPercent()));
            this.computePointOnArc(this.outerPoint, this.getContentRect(), m, this.getRadius());

            this.targetPaint.setColor(this.getTargetMarkerColor());
            this.arcPath.moveTo((float)this.outerPoint.x, (float)this.outerPoint.y);
            this.arcPath.lineTo((float)this.touchPoint.x, (float)this.touchPoint.y);
            canvas.drawPath(this.arcPath, this.targetPaint);
            this.getValuePaint().setTypeface(this.createTypeface(this.getTargetValueTextStyle()));
            this.getValuePaint().setTextSize(ViewUtils.spToPx(this.getTargetValueTextStyle().textSize));
            this.getValuePaint().setColor(this.getTargetValueTextStyle().color);
            int offsetX = ViewUtils.dpToPx(6.0F);
            int offsetY = ViewUtils.dpToPx(4.0F);
            // Uses the preformatted string if one is set, otherwise the rounded target value.
            String value = this.formattedTargetValue.length() == 0 ? this.formatRounded(this.getTargetValue()) : this.formattedTargetValue;
            int valueWidth = ViewUtils.measureTextWidth(value, this.getValuePaint());
            float valueHeight = ViewUtils.lineHeight(ViewUtils.INSTANCE, this.getValuePaint());
            float angleXSign = (float)Math.cos(Math.toRadians((double)m));
            float angleYSign = (float)Math.sin(Math.toRadians((double)m));
            // Cosine and sine push the label away from the marker. At 180 degrees x = outer.x -
            // width - 6dp, so the label ends to the left, and y is about outer.y - height/2, so it
            // is vertically centred.
            int tX = (int)((float)this.outerPoint.x - (1.0F - angleXSign) * (valueWidth / 2) + Math.signum(angleXSign) * (float)offsetX);
            int tY = (int)((float)this.outerPoint.y - (1.0F - angleYSign) * (valueHeight / (float)2) + (float)offsetY * angleYSign);
            ViewUtils.drawTextAligned(canvas, value, tX, tY, 0.0F, 0.0F, this.getValuePaint());
        }

        // Here the roles swap: touchPoint is on the outer edge and outerPoint on the inner edge at
        // startAngle.
        this.computePointOnArc(this.touchPoint, this.getContentRect(), this.startAngle, this.getRadius());
        this.computePointOnArc(this.outerPoint, this.getContentRect(), this.startAngle, this.getRadius() * (1.0F - this.getArcWidthPercent()));
        // The text row starts below the lower of the two band ends. For start 180 both equal the
        // centre y; for 155 they lie below it.
        m = (float)Math.max(this.touchPoint.y, this.outerPoint.y);
        if (this.drawMinMaxValues) {
            this.getValuePaint().setTypeface(this.createTypeface(this.getMinmaxValueTextStyle()));
            this.getValuePaint().setTextSize(ViewUtils.spToPx(this.getMinmaxValueTextStyle().textSize));
            this.getValuePaint().setColor(this.getMinmaxValueTextStyle().color);
            m += (float)this.minmaxTextOffset;
            // Min label centred under the middle of the band's start edge.
            ViewUtils.drawTextAligned(canvas, this.formatValue(this.getMinValue()), (this.touchPoint.x + this.outerPoint.x) / 2, m, 0.5F, 0.0F, this.getValuePaint());
            this.computePointOnArc(this.touchPoint, this.getContentRect(), this.endAngle, this.getRadius());
            this.computePointOnArc(this.outerPoint, this.getContentRect(), this.endAngle, this.getRadius() * (1.0F - this.getArcWidthPercent()));
            // Max label on the same row under the end edge, using the preformatted string when one
            // is set.
            ViewUtils.drawTextAligned(canvas, this.formattedMaxValue.length() == 0 ? this.formatRounded(this.getMaxValue()) : this.formattedMaxValue, (this.touchPoint.x + this.outerPoint.x) / 2, m, 0.5F, 0.0F, this.getValuePaint());
            // Moves the cursor past this row so gravity 13 places the value text beneath it.
            m += (float)ViewUtils.INSTANCE.measureLineHeight(this.getValuePaint());
        }

        if (this.valueGravity != 11) {
            this.getValuePaint().setTypeface(this.createTypeface(this.getValueTextStyle()));
            this.getValuePaint().setTextSize(ViewUtils.spToPx(this.getValueTextStyle().textSize));
            this.getValuePaint().setColor(this.getValueTextStyle().color);
            this.touchPoint.x = (int)this.getContentRect().centerX();
            this.touchPoint.y = (int)this.getContentRect().centerY();
            float yOffset = 0.5F;
            // Gravity 13 pins the text top under the row; any other value centres it on the
            // content centre.
            if (this.valueGravity == 13) {
                this.touchPoint.y = (int)(m + (float)this.valueTextOffset);
                yOffset = 0.0F;
            }

            ViewUtils.drawTextAligned(canvas, this.formattedProgressValue.length() == 0 ? this.formatRounded(this.getProgressValue()) : this.formattedProgressValue, this.touchPoint.x, this.touchPoint.y, 0.5F, yOffset, this.getValuePaint());
        }

    }

    /**
     * Returns the touch's Canvas angle in the range 0 to 360. The radius terms cancel out.
     * atan2(dx, cy - y) gives a bearing with 0 pointing up, and subtracting 90 moves 0 to 3
     * o'clock. A point straight above the centre gives 0 - 90 + 360 = 270.
     */
    public final double angleAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2((double)(x - this.getContentRect().centerX() - this.getRadius() + this.getRadius()), (double)(this.getContentRect().centerY() - y))) - (double)90.0F;
        if (angle < (double)0.0F) {
            angle += (double)360.0F;
        }

        return angle;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        switch(this.gaugeType) {
            case 1:
            case 2:
            case 4: {
                // Animator phase scales only the drawn sweep, so progress grows in from
                // startAngle.
                float phase = this.getAnimatorPhaseValue();
                float angleDiff = this.endAngle - this.startAngle;
                // Band thickness in pixels; arcRect becomes its inner edge.
                int arcWidth = (int)(this.getArcWidthPercent() * this.getRadius());
                this.arcRect.set(this.getContentRect().left + (float)arcWidth, this.getContentRect().top + (float)arcWidth, this.getContentRect().right - (float)arcWidth, this.getContentRect().bottom - (float)arcWidth);
                canvas.save();
                canvas.clipRect(this.getContentRect());
                // Clamped to the sweep, so phase or progress cannot overdraw past endAngle.
                float progressAngle = Math.max(0.0F, Math.min(this.getProgressValueFactor() * angleDiff * phase, angleDiff));
                this.drawArcSegment(canvas, this.getContentPaint(), this.getFilledColor(), this.startAngle, progressAngle, this.getContentRect(), this.arcRect);
                float remainingStart = this.startAngle + (progressAngle + 0.0F);
                // The unfilled remainder is drawn only when some sweep is left.
                if (this.endAngle - remainingStart > 0.0F) {
                    this.drawArcSegment(canvas, this.getContentPaint(), this.getNonFilledColor(), remainingStart, this.endAngle - remainingStart, this.getContentRect(), this.arcRect);
                }
                canvas.restore();
                // Markers are drawn after restore, so labels outside the content rectangle are not
                // clipped.
                this.drawMarkers(canvas);
                if (this.getIndicator() != null) {
                    GaugeIndicator indicator = this.getIndicator();
                    if (indicator != null) {
                        // Needle pointing at the current progress angle
                        float needleAngle = this.startAngle + progressAngle;
                        float centerX = this.getContentRect().centerX();
                        float centerY = this.getContentRect().centerY();
                        float needleLength = this.getRadius() * this.getIndicator().lengthFactor;
                        // The indicator must be a NeedleIndicator, otherwise this cast throws.
                        GaugeIndicator needle = (NeedleIndicator) indicator;
                        Paint needlePaint = needle.paint;
                        needlePaint.setStyle(Paint.Style.FILL);
                        needlePaint.setColor(needle.color);
                        canvas.save();
                        canvas.translate(centerX, centerY);
                        // Rotating by needleAngle - 360 is the same as rotating by needleAngle, so
                        // the local x axis points at the progress end.
                        canvas.rotate(needleAngle - 360.0F);
                        Path needlePath = needle.path;
                        needlePath.reset();
                        int baseRadius = needle.baseRadius;
                        float negRadius = -baseRadius;
                        needlePath.moveTo(0.0F, negRadius);
                        RectF needleRect = needle.rect;
                        float posRadius = baseRadius;
                        needleRect.set(negRadius, negRadius, posRadius, posRadius);
                        // Half circle of baseRadius behind the pivot, from (0, -r) through (-r, 0)
                        // to (0, r). The path then runs to the tip at needleLength and back to (r,
                        // -r), giving a tapered needle.
                        needlePath.arcTo(needleRect, 270.0F, -180.0F);
                        float tipStart = needleLength - 0.0F;
                        needlePath.lineTo(tipStart, 0.0F);
                        needleRect.set(tipStart, 0.0F, needleLength, 0.0F);
                        needlePath.arcTo(needleRect, 90.0F, -180.0F);
                        needlePath.lineTo(posRadius, negRadius);
                        needlePath.close();
                        canvas.drawPath(needlePath, needlePaint);
                        canvas.restore();
                    }
                }

                // Drawn last, so the highlight sits on top of the arc, markers and needle.
                this.drawHighlight(canvas);
                break;
            }
            case 3: {
                List ranges = this.ranges;
                if (ranges != null && !ranges.isEmpty()) {
                    canvas.save();
                    canvas.clipRect(this.getContentRect());
                    float phase = this.getAnimatorPhaseValue();
                    float angleDiff = this.endAngle - this.startAngle;
                    // The range ring spans from the content edge inward by arcInset.
                    this.arcRect.set(this.getContentRect().left + (float)this.arcInset, this.getContentRect().top + (float)this.arcInset, this.getContentRect().right - (float)this.arcInset, this.getContentRect().bottom - (float)this.arcInset);
                    float accumAngle = this.startAngle;
                    float progressAngle = this.getProgressValueFactor() * angleDiff + accumAngle;
                    // Starts as the first range's colour and becomes the colour of the range that
                    // holds the un-animated progress end.
                    int topColor = ((GaugeRange)this.ranges.get(0)).color;
                    Iterator iterator = this.ranges.iterator();

                    while(iterator.hasNext()) {
                        GaugeRange rangeSection = (GaugeRange) iterator.next();
                        // Percentages are used as given; nothing rescales them to fill the sweep.
                        float sizeAngle = rangeSection.percent / 100.0F * angleDiff;
                        this.drawArcSegment(canvas, this.getContentPaint(), rangeSection.color, accumAngle, sizeAngle, this.getContentRect(), this.arcRect);
                        if (progressAngle > accumAngle && progressAngle <= accumAngle + sizeAngle) {
                            topColor = rangeSection.color;
                        }

                        accumAngle += sizeAngle;
                    }

                    // The overlay fills the rest of the band, so with a 20px band and a 5px ring
                    // it spans 5 to 20 px in from the edge.
                    int progressInset = (int) (this.getArcWidthPercent() * this.getRadius()) - this.arcInset;

                    this.progressRect.set(this.arcRect.left + (float) progressInset, this.arcRect.top + (float) progressInset, this.arcRect.right - (float) progressInset, this.arcRect.bottom - (float) progressInset);
                    float arcAngle = this.getProgressValueFactor() * angleDiff * phase;
                    // Caps the animated sweep at the full sweep.
                    float sweepAngle = this.startAngle + arcAngle > this.endAngle ? this.endAngle - this.startAngle : arcAngle;

                    // Alpha 100 out of 255 keeps the ring colour visible under the overlay.
                    this.drawArcSegment(canvas, this.getContentPaint(), Color.argb(100,
                            Color.red(topColor),
                            Color.green(topColor), Color.blue(topColor)), this.startAngle, sweepAngle, this.arcRect, this.progressRect);

                    canvas.restore();
                    this.drawMarkers(canvas);
                    this.drawHighlight(canvas);
                }
                break;
            }
            default:
                return;
        }


    }

    /**
     * Sizes the radius so the arc's vertical extent plus the text rows fit in the height, which is
     * capped at 225dp, and in the width. It then centres a 2r square in that space.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        int availableHeight = Math.min(height, ViewUtils.dpToPx(225.0F));
        // max(sE, sA) + 1 is the arc's height in radii, from the circle's top down to the lower
        // sweep end. Type 1 gives 1, types 2 and 3 about 1.42, and type 4 gives 2.
        float sA = (float)Math.sin(Math.toRadians((double)this.startAngle));
        float sE = (float)Math.sin(Math.toRadians((double)this.endAngle));
        int paddingStart = this.getPaddingLeft();
        int paddingEnd = this.getPaddingRight();
        int extraHeight = 0;
        if (this.valueGravity == 13) {
            this.getValuePaint().setTypeface(this.createTypeface(this.getValueTextStyle()));
            this.getValuePaint().setTextSize(ViewUtils.spToPx(this.getValueTextStyle().textSize));
            extraHeight = (int)ViewUtils.INSTANCE.measureLineHeight(this.getValuePaint()) + this.valueTextOffset;
        }

        if (this.drawMinMaxValues) {
            this.getValuePaint().setTypeface(this.createTypeface(this.getMinmaxValueTextStyle()));
            this.getValuePaint().setTextSize(ViewUtils.spToPx(this.getMinmaxValueTextStyle().textSize));
            extraHeight = extraHeight + (int)ViewUtils.INSTANCE.measureLineHeight(this.getValuePaint()) + this.minmaxTextOffset;
        }

        int contentWidth = width - paddingStart - paddingEnd;
        float maxWidth = (float)contentWidth;
        // Example with px values: available 300, no padding, text rows 60, width 500, type 1:
        // min(240, 500) / 1 = 240, which the next line keeps because width/2 is 250.
        this.setRadius((int)(Math.min((float)(availableHeight - this.getPaddingTop() - this.getPaddingBottom() - extraHeight), maxWidth) / (Math.max(sE, sA) + 1.0F)));
        this.setRadius((int)Math.min((float)this.getRadius(), maxWidth / (float)2));
        float totalHeight = (Math.max(sE, sA) + 1.0F) * (float)this.getRadius() + (float)extraHeight;
        // Adds half of the height that the cap cut off, so the capped block stays centred in the
        // full height.
        float topStart = (float)this.getPaddingTop() + (float)((height - availableHeight) / 2);
        // Centres the arc plus text block; in the example totalHeight is 240 + 60 = 300, leaving
        // no slack.
        this.getContentRect().top = ((float)availableHeight - this.getPaddingTop() - this.getPaddingBottom() - totalHeight) / 2.0F + topStart;
        this.getContentRect().bottom = this.getContentRect().top + (float)(this.getRadius() * 2);
        this.getContentRect().left = (float)(contentWidth / 2 + paddingStart - this.getRadius());
        this.getContentRect().right = this.getContentRect().left + (float)(this.getRadius() * 2);
        // The overshoot is divided by the height factor, and the inset keeps the centre while
        // reducing the radius by the same amount.
        if (this.drawTargetValue) {
            int topOffset = (int)((float)this.getTopOffsetForTargetValue() / (Math.max(sE, sA) + 1.0F));
            this.setRadius(this.getRadius() - topOffset);
            this.getContentRect().inset((float)topOffset, (float)topOffset);
        }

    }

    /**
     * Presets angles, value gravity, min/max labels, height and animation time per type; an
     * unknown type changes only gaugeType. The new angles reach the layout only when onSizeChanged
     * runs again.
     */
    public final void setGaugeType(int newType) {
        this.gaugeType = newType;
        switch(newType) {
            case 1:
                this.startAngle = 180.0F;
                this.endAngle = 360.0F;
                this.valueGravity = 13;
                this.setDrawMinMaxValues(true);
                this.defaultHeight = ViewUtils.dpToPx(160.0F);
                this.setAnimationTime(500);
                break;
            case 2:
                this.startAngle = 155.0F;
                this.endAngle = 385.0F;
                this.valueGravity = 13;
                this.setDrawMinMaxValues(true);
                this.defaultHeight = ViewUtils.dpToPx(160.0F);
                this.setAnimationTime(525);
                break;
            case 3:
                this.startAngle = 155.0F;
                this.endAngle = 385.0F;
                this.valueGravity = 12;
                this.setDrawMinMaxValues(true);
                this.defaultHeight = ViewUtils.dpToPx(160.0F);
                this.setAnimationTime(525);
                break;
            case 4:
                this.startAngle = 90.0F;
                this.endAngle = 450.0F;
                this.valueGravity = 12;
                this.setDrawMinMaxValues(false);
                this.setDrawTargetValue(false);
                this.setAnimationTime(550);
                this.defaultHeight = ViewUtils.dpToPx(160.0F);
        }

    }

    /**
     * Keeps the caller's list itself and does not trigger a redraw.
     */
    public final void setRanges(List<GaugeRange> updateRanges) {
        this.ranges = updateRanges;
    }

    /**
     * Only 13 reserves room, and that happens at the next size change.
     */
    public final void setValueGravity(int gravity) {
        this.valueGravity = gravity;
    }
}

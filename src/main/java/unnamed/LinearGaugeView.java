/*
 * Draws a progress gauge as a horizontal bar in one of three layouts chosen by lineGaugeType: 1
 * puts a target marker and optional min/max labels around the track with the value below, 2 puts
 * "value / max" text above the track, and 3 draws a dashed bar with an end mark and the value
 * beneath. computeHeight sums the chosen layout's line heights into contentHeight, which the type
 * 1 draw reads to place its block vertically. drawGaugeTrack paints the filled and unfilled track
 * and stores its rectangle, which handleTouch hit-tests to show a highlighted value. contentBounds
 * and clipBounds are scratch rectangles shared by drawing and touch handling, and fills scale with
 * the animator phase.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

public final class LinearGaugeView extends ArcGaugeView2 {
    /**
     * Content height in pixels without padding, rebuilt by each UNSPECIFIED pass of computeHeight.
     */
    public int contentHeight;
    /**
     * Built on the first type 3 draw and reused afterwards.
     */
    public DashPathEffect dashEffect;
    /**
     * Layout selector 1, 2 or 3; any other value measures only the value line and draws nothing
     * beyond the base class.
     */
    public int lineGaugeType = 1;
    public final float dashWidth = BarcodeRenderer.dpToPx(1.0f);
    /**
     * Copy of the last rectangle given to drawGaugeTrack; handleTouch hit-tests against it, and
     * the type 3 layout never updates it.
     */
    public final RectF trackBounds = new RectF();
    public final int mediumGap = BarcodeRenderer.dpToPxInt(12);
    public int valueTopPadding = BarcodeRenderer.dpToPxInt(3);
    /**
     * Ratio of the " / max" text size to the value text size in type 2; the setter keeps it
     * strictly between 0 and 1.
     */
    public float totalValueSpanSize = 0.65f;
    public final int extraTextSize = BarcodeRenderer.dpToPxInt(14);
    public final int extraTextColor = Color.parseColor("#a0a0a0");
    public final int smallGap = BarcodeRenderer.dpToPxInt(10);
    public final int dashedHeight = BarcodeRenderer.dpToPxInt(25);
    public final int tinyGap = BarcodeRenderer.dpToPxInt(8);
    /**
     * Rewritten by every draw and by handleTouch, so its contents hold only within one call.
     */
    public final RectF contentBounds = new RectF();
    public final RectF clipBounds = new RectF();
    public final Path linePath = new Path();
    public final int dashGap = BarcodeRenderer.dpToPxInt(3);
    public final int strokeGap = BarcodeRenderer.dpToPxInt(2);

    public LinearGaugeView(Context context) {
        super(context, 0);
        // Results are not used.
        BarcodeRenderer.dpToPx(2.5f);
        BarcodeRenderer.dpToPx(2.5f);
        setTargetMarkerLineWidth(BarcodeRenderer.dpToPxInt(3));
    }

    public static void getLineGaugeType$annotations() {
    }

    /**
     * The result is not clamped: progress 150 in a 0 to 120 range gives 1.25, and equal min and
     * max divide by zero in double arithmetic, giving infinity or NaN rather than an exception.
     */
    private final float getValueProgressInCent() {
        // Divides by max minus min. Example: progress 30, min 0, max 120 gives 0.25.
        return (float) ((getProgressValue() - getMinValue()) / (getMaxValue() - getMinValue()));
    }

    private final void setTotalValueSpanSize(float f) {
        // Both bounds are exclusive, so 0, 1 or anything outside is ignored and the previous ratio
        // stays.
        if ((f > 0.0f) & (f < 1.0f)) {
            this.totalValueSpanSize = f;
        }
    }

    private final void setValueTopPadding(int i) {
        this.valueTopPadding = i;
    }

    @Override
    public final int computeHeight(int i) {
        // Only an UNSPECIFIED spec (mode 0) measures content; EXACTLY and AT_MOST take the default
        // size, after measuring the content height that the type one centring reads.
        if (View.MeasureSpec.getMode(i) != 0) {
            // This call runs the UNSPECIFIED branch only to refresh contentHeight and discards the
            // size it returns; it also leaves valuePaint's typeface and text size changed.
            computeHeight(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return View.getDefaultSize(getSuggestedMinimumHeight(), i);
        }
        // Reset here so that repeated measures do not accumulate.
        this.contentHeight = 0;
        getValuePaint().setTypeface(createTypeface(getValueTextStyle()));
        getValuePaint().setTextSize(BarcodeRenderer.dpToPxInt(getValueTextStyle().textSize));
        // Every layout starts with one value-text line plus the 12dp gap.
        this.contentHeight += (int) (BarcodeRenderer.INSTANCE.measureLineHeight(getValuePaint()) + this.mediumGap);
        int i2 = this.lineGaugeType;
        int i3 = this.strokeGap;
        if (i2 != 1) {
            if (i2 != 2) {
                if (i2 == 3) {
                    // Type 3 reserves the 25dp band that onDraw places above the bar.
                    this.contentHeight += this.dashedHeight;
                }
            } else {
                getValuePaint().setTextSize(this.extraTextSize);
                // Type 2 adds a line measured at the 14dp extra text size, an 8dp gap and two
                // stroke gaps.
                this.contentHeight += (int) (BarcodeRenderer.INSTANCE.measureLineHeight(getValuePaint()) + this.tinyGap + (i3 * 2));
            }
        } else {
            // Type 1 adds two dash gaps and three stroke gaps (12dp at the default 3dp and 2dp).
            // It then adds the target line, the optional min/max line and the top padding.
            this.contentHeight = (this.dashGap * 2) + (i3 * 3) + this.contentHeight;
            getValuePaint().setTypeface(createTypeface(getTargetValueTextStyle()));
            getValuePaint().setTextSize(BarcodeRenderer.dpToPxInt(getTargetValueTextStyle().textSize));
            this.contentHeight = ((int) BarcodeRenderer.INSTANCE.measureLineHeight(getValuePaint())) + this.contentHeight;
            if (this.drawMinMaxValues) {
                getValuePaint().setTypeface(createTypeface(getMinmaxValueTextStyle()));
                getValuePaint().setTextSize(BarcodeRenderer.dpToPxInt(getMinmaxValueTextStyle().textSize));
                this.contentHeight = ((int) BarcodeRenderer.INSTANCE.measureLineHeight(getValuePaint())) + this.contentHeight;
            }
            this.contentHeight += this.valueTopPadding;
        }
        int paddingBottom = getPaddingBottom() + getPaddingTop() + this.contentHeight;
        int suggestedMinimumHeight = getSuggestedMinimumHeight();
        // Example: content of 80px with 8px top and bottom padding gives 96, unless the suggested
        // minimum is larger.
        return suggestedMinimumHeight > paddingBottom ? suggestedMinimumHeight : paddingBottom;
    }

    public final int getLineGaugeType() {
        return this.lineGaugeType;
    }

    @Override
    public double getMaxValue() {
        return super.getMaxValue();
    }

    @Override
    public double getProgressValue() {
        return super.getProgressValue();
    }

    @Override
    public final boolean handleTouch(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        if (!isFocused()) {
            requestFocus();
        }
        this.contentBounds.set(this.trackBounds);
        // A negative vertical inset grows the hit area 10dp above and below the track;
        // horizontally it matches the track.
        this.contentBounds.inset(0.0f, -BarcodeRenderer.dpToPxInt(10));
        if (this.contentBounds.contains(x, y)) {
            // The text is chosen by comparing the touch position with the unanimated fill end.
            // With a 200px track and fraction 0.25 the fill ends 50px in, so a touch 40px in
            // highlights the progress value and one 60px in highlights the max.
            setHighlightValueString(this.trackBounds.width() * getValueProgressInCent() > x - this.trackBounds.left ? buildValueText(Double.valueOf(getProgressValue()), true) : buildValueText(Double.valueOf(getMaxValue()), false));
            // The highlight point follows the finger horizontally but is pinned a quarter of the
            // way down the track.
            float top = this.trackBounds.top + (this.trackBounds.height() * 0.25f);
            this.touchPoint.x = x;
            this.touchPoint.y = top;
            invalidate();
            return true;
        }
        // Touches outside the widened track drop any highlight and are reported as not handled.
        clearHighlightValue();
        return false;
    }

    public final void setLineGaugeType(int i) {
        // Stores the passed type; only an argument of 1 also hides min/max and sets 12dp top
        // padding.
        this.lineGaugeType = i;
        // Switching later to another type leaves these two changes in place.
        if (i == 1) {
            setDrawMinMaxValues(false);
            setValueTopPadding(BarcodeRenderer.dpToPxInt(12));
        }
    }

    @Override
    public void setMaxValue(double d) {
        super.setMaxValue(d);
    }

    @Override
    public void setProgressValue(double d) {
        super.setProgressValue(d);
    }

    /**
     * Draws the track in two clipped passes with the same round-capped 12dp stroke: the unfilled
     * colour to the right of the animated fill end, then the filled colour to the left of it.
     */
    public final void drawGaugeTrack(Canvas canvas, RectF rectF) {
        this.trackBounds.set(rectF);
        // Scaling by the animator phase makes the fill grow from the left as the animation runs.
        float animatorPhaseValue = getAnimatorPhaseValue();
        getContentPaint().setStyle(Paint.Style.STROKE);
        getContentPaint().setStrokeWidth(this.mediumGap);
        getContentPaint().setStrokeCap(Paint.Cap.ROUND);
        getContentPaint().setStrokeJoin(Paint.Join.BEVEL);
        getContentPaint().setColor(getNonFilledColor());
        // Half the stroke width, found by integer division. Round caps reach this far past each
        // endpoint, so endpoints are inset by it to keep the caps inside the rectangle.
        float f2 = this.mediumGap / 2;
        canvas.save();
        this.clipBounds.set(rectF.left + (getValueProgressInCent() * animatorPhaseValue * rectF.width()), rectF.top, rectF.right, rectF.bottom);
        canvas.clipRect(this.clipBounds);
        // Clamping keeps the start point inside the rectangle at zero or full progress, and the
        // clip hides whatever falls under the filled part. Example: a rect from 0 to 200 with half
        // width 6 and fraction 0.25 gives clip left 50 and a line from 50 to 194.
        this.clipBounds.left = Math.max(rectF.left + f2, this.clipBounds.left);
        this.clipBounds.left = Math.min((rectF.right - 1.0f) - f2, this.clipBounds.left);
        canvas.drawLine(this.clipBounds.left, this.clipBounds.centerY(), rectF.right - f2, this.clipBounds.centerY(), getContentPaint());
        canvas.restore();
        getContentPaint().setColor(getFilledColor());
        canvas.save();
        this.clipBounds.set(rectF.left, rectF.top, rectF.left + (getValueProgressInCent() * animatorPhaseValue * rectF.width()), rectF.bottom);
        float f3 = this.clipBounds.right;
        float f4 = this.clipBounds.right;
        float f5 = 1.0f + rectF.left;
        float f6 = f2 + f5;
        canvas.clipRect(this.clipBounds);
        // The end point is clamped to between left plus 1 plus half width and right minus half
        // width. At fraction 0.25 on a 0 to 200 rect, the line runs from 6 to 50 and the clip cuts
        // its round cap flat at 50. At fraction 0 the clip has zero width and no filled part
        // shows.
        this.clipBounds.right = Math.max(f6, f4);
        this.clipBounds.right = Math.min(rectF.right - f2, this.clipBounds.right);
        canvas.drawLine(rectF.left + f2, this.clipBounds.centerY(), this.clipBounds.right, this.clipBounds.centerY(), getContentPaint());
        canvas.restore();
        this.clipBounds.right = f3;
        // Leaves the shared scratch rectangle empty.
        this.clipBounds.setEmpty();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float f;
        // Base-class drawing comes first, and each layout below paints over it.
        super.onDraw(canvas);
        int i = this.lineGaugeType;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return;
                }
                if (this.dashEffect == null) {
                    // Dash pattern of one dashWidth on and 3dp off.
                    this.dashEffect = new DashPathEffect(new float[]{this.dashWidth, BarcodeRenderer.dpToPx(3.0f)}, 0.0f);
                }
                float animatorPhaseValue = getAnimatorPhaseValue();
                this.contentBounds.left = getPaddingLeft();
                this.contentBounds.right = canvas.getWidth() - getPaddingRight();
                this.contentBounds.top = getPaddingTop() + this.dashedHeight;
                this.contentBounds.bottom = this.contentBounds.top + this.mediumGap;
                this.clipBounds.set(this.contentBounds);
                // The fill end uses the same unclamped fraction as getValueProgressInCent, times
                // the phase. Width 300 and progress 60 in a 0 to 120 range at phase 1 put it 150px
                // in.
                this.clipBounds.right = (float) (this.clipBounds.left + (((getProgressValue() - getMinValue()) / (getMaxValue() - getMinValue())) * animatorPhaseValue * this.clipBounds.width()));
                getContentPaint().setStyle(Paint.Style.STROKE);
                getContentPaint().setStrokeWidth(this.contentBounds.height());
                getContentPaint().setColor(getNonFilledColor());
                this.linePath.reset();
                // The path runs from the right edge back to the fill end, so only the unfilled
                // span is dashed, with each dash as thick as the bar.
                this.linePath.moveTo(this.contentBounds.right, this.contentBounds.centerY());
                this.linePath.lineTo(this.clipBounds.right, this.contentBounds.centerY());
                // The previous path effect is restored right after drawing, so later strokes on
                // the shared paint are solid.
                PathEffect pathEffect = getContentPaint().getPathEffect();
                getContentPaint().setPathEffect(this.dashEffect);
                canvas.drawPath(this.linePath, getContentPaint());
                getContentPaint().setPathEffect(pathEffect);
                // End mark at the right edge, one dashWidth wide. Its thickness is the band height
                // plus the bar height, centred half that above the bar bottom, so it spans from
                // the top padding down to the bar bottom.
                int i2 = this.dashedHeight + this.mediumGap;
                getContentPaint().setStrokeWidth(i2);
                float f2 = this.contentBounds.right;
                float f3 = (this.contentBounds.bottom - (i2 / 2)) - 0.0f;
                canvas.drawLine(f2, f3, f2 - this.dashWidth, f3, getContentPaint());
                getValuePaint().setColor(getNonFilledColor());
                getValuePaint().setTextSize(this.extraTextSize);
                // A non-empty preformatted max string wins over the rounded max, here and in the
                // other layouts. This label is anchored 10dp in from the right edge at the
                // top-padding line.
                BarcodeRenderer.drawTextAligned(canvas, this.formattedMaxValue.length() == 0 ? formatRounded(getMaxValue()) : this.formattedMaxValue, this.contentBounds.right - BarcodeRenderer.dpToPxInt(10), this.contentBounds.bottom - i2, 1.0f, 0.0f, getValuePaint());
                getValuePaint().setColor(getValueTextStyle().textColor);
                getValuePaint().setTextSize(BarcodeRenderer.dpToPxInt(getValueTextStyle().textSize));
                int i3 = (int) (this.contentBounds.bottom + this.smallGap + 0.0f);
                // The shown number is progress times phase, truncated: 87.6 at phase 0.5 gives 43.
                BarcodeRenderer.drawTextAligned(canvas, formatValue((long) (getProgressValue() * animatorPhaseValue)), this.contentBounds.centerX(), i3, 0.5f, 0.0f, getValuePaint());
                getContentPaint().setStyle(Paint.Style.FILL);
                getContentPaint().setColor(getFilledColor());
                canvas.drawRoundRect(this.clipBounds, 0.0f, 5.0f, getContentPaint());
                int dpToPxInt = BarcodeRenderer.dpToPxInt(1);
                getContentPaint().setStyle(Paint.Style.STROKE);
                getContentPaint().setStrokeWidth(dpToPxInt);
                int dpToPx = BarcodeRenderer.dpToPx(3.0f);
                // A 1dp line marks the fill end, inset by half its width and overhanging the bar
                // by 3dp at the top and bottom.
                float f4 = this.clipBounds.right - (dpToPxInt / 2);
                canvas.drawLine(f4, this.clipBounds.top - dpToPx, f4, this.clipBounds.bottom + dpToPx, getContentPaint());
                return;
            }
            if (getExtraTextPaint() == null) {
                // Created once; flag 1 is Paint.ANTI_ALIAS_FLAG.
                setExtraTextPaint(new TextPaint(1));
            }
            getValuePaint().setColor(getValueTextStyle().textColor);
            getValuePaint().setTextSize(BarcodeRenderer.dpToPxInt(getValueTextStyle().textSize));
            getExtraTextPaint().setColor(this.extraTextColor);
            // Example: a 20dp value size with the default 0.65 gives about 13dp for the " / max"
            // text.
            getExtraTextPaint().setTextSize(BarcodeRenderer.dpToPxInt(getValueTextStyle().textSize) * this.totalValueSpanSize);
            String formatRounded = this.formattedProgressValue.length() == 0 ? formatRounded(getProgressValue()) : this.formattedProgressValue;
            String concat = " / ".concat(this.formattedMaxValue.length() == 0 ? formatRounded(getMaxValue()) : this.formattedMaxValue);
            float measureTextWidth = BarcodeRenderer.measureTextWidth(formatRounded, getValuePaint());
            float paddingLeft = getPaddingLeft();
            float paddingTop = getPaddingTop();
            BarcodeRenderer.drawBounds.setEmpty();
            // Reuses the shared static drawBounds. The text bounds height sets one baseline,
            // shared by both texts, so the value sits just below the top padding.
            getValuePaint().getTextBounds(formatRounded, 0, formatRounded.length(), BarcodeRenderer.drawBounds);
            canvas.drawText(formatRounded, paddingLeft, BarcodeRenderer.drawBounds.height() + paddingTop, getValuePaint());
            // The max text starts 3dp past the measured width of the value text.
            canvas.drawText(concat, paddingLeft + measureTextWidth + BarcodeRenderer.dpToPxInt(3), BarcodeRenderer.drawBounds.height() + paddingTop, getExtraTextPaint());
            this.contentBounds.left = getPaddingLeft();
            this.contentBounds.right = canvas.getWidth() - getPaddingRight();
            // The track top lies 10dp below the text baseline.
            this.contentBounds.top = BarcodeRenderer.drawBounds.height() + getPaddingTop() + this.smallGap;
            this.contentBounds.bottom = this.contentBounds.top + this.mediumGap;
            // This call also updates trackBounds, so touch highlighting follows this layout.
            drawGaugeTrack(canvas, this.contentBounds);
            return;
        }
        int paddingTop2 = getPaddingTop();
        int i4 = this.contentHeight;
        // Vertical start of the type 1 block, derived from the inner height, the contentHeight of
        // the last measure and the top padding; the target label is drawn at this y.
        int b = ToastUtil.centeredOffset(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), i4, 2, paddingTop2);
        getValuePaint().setTypeface(createTypeface(getTargetValueTextStyle()));
        getValuePaint().setColor(getTargetValueTextStyle().textColor);
        getValuePaint().setTextSize(BarcodeRenderer.dpToPxInt(getTargetValueTextStyle().textSize));
        this.contentBounds.left = getPaddingLeft();
        this.contentBounds.right = getMeasuredWidth() - getPaddingRight();
        // The track sits below one target-text line plus 1.5 stroke gaps and one dash gap.
        this.contentBounds.top = b + BarcodeRenderer.INSTANCE.measureLineHeight(getValuePaint()) + (this.strokeGap * 1.5f) + this.dashGap;
        this.contentBounds.bottom = this.contentBounds.top + this.mediumGap;
        // Reset first so that settings left on the shared paint by other drawing do not leak into
        // the track.
        getContentPaint().reset();
        drawGaugeTrack(canvas, this.contentBounds);
        if (this.drawTargetValue) {
            // Unlike progress, the target fraction is clamped to 0 to 1, so a target of 150 in a 0
            // to 120 range puts the marker at the right edge.
            float min = Math.max(0.0f, Math.min((float) ((getTargetValue() - getMinValue()) / (getMaxValue() - getMinValue())), 1.0f));
            getContentPaint().reset();
            getContentPaint().setStyle(Paint.Style.STROKE);
            getContentPaint().setColor(getTargetMarkerColor());
            getContentPaint().setStrokeWidth(getTargetMarkerLineWidth());
            getContentPaint().setStrokeCap(Paint.Cap.ROUND);
            float left = this.contentBounds.left;
            int markerX = (int) (this.contentBounds.width() * min + left);
            // The pixel position is truncated and clamped into the track again; the marker
            // overhangs the track by one stroke gap above and below.
            float max = (int) Math.max(this.contentBounds.left, Math.min(this.contentBounds.right, markerX));
            float f5 = this.strokeGap;
            canvas.drawLine(max, this.contentBounds.top - f5, max, this.contentBounds.bottom + f5, getContentPaint());
            // The label is anchored at the marker's x, at the block's starting y above the track.
            BarcodeRenderer.drawTextAligned(canvas, this.formattedTargetValue.length() == 0 ? formatRounded(getTargetValue()) : this.formattedTargetValue, max, b, 0.5f, 0.0f, getValuePaint());
        }
        if (this.drawMinMaxValues) {
            getValuePaint().setTypeface(createTypeface(getMinmaxValueTextStyle()));
            getValuePaint().setColor(getMinmaxValueTextStyle().textColor);
            getValuePaint().setTextSize(BarcodeRenderer.dpToPxInt(getMinmaxValueTextStyle().textSize));
            // f is the gap before the value text: the min/max line height when those labels show,
            // otherwise valueTopPadding.
            f = BarcodeRenderer.INSTANCE.measureLineHeight(getValuePaint());
            // The min label uses formatValue with no preformatted override, unlike the max label;
            // both sit one stroke gap plus one dash gap below the track.
            BarcodeRenderer.drawTextAligned(canvas, formatValue(getMinValue()), this.contentBounds.left, this.contentBounds.bottom + this.strokeGap + this.dashGap, 0.0f, 0.0f, getValuePaint());
            BarcodeRenderer.drawTextAligned(canvas, this.formattedMaxValue.length() == 0 ? formatRounded(getMaxValue()) : this.formattedMaxValue, this.contentBounds.right, this.contentBounds.bottom + this.strokeGap + this.dashGap, 1.0f, 0.0f, getValuePaint());
        } else {
            f = this.valueTopPadding;
        }
        float f6 = this.contentBounds.bottom + this.dashGap + this.strokeGap + f;
        getValuePaint().setTypeface(createTypeface(getValueTextStyle()));
        getValuePaint().setColor(getValueTextStyle().textColor);
        getValuePaint().setTextSize(BarcodeRenderer.dpToPxInt(getValueTextStyle().textSize));
        BarcodeRenderer.drawTextAligned(canvas, this.formattedProgressValue.length() == 0 ? formatRounded(getProgressValue()) : this.formattedProgressValue, this.contentBounds.centerX(), f6, 0.5f, 0.0f, getValuePaint());
        // The highlight is drawn last so it sits above the track and labels.
        drawHighlight(canvas);
    }
}

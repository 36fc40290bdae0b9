/*
 * Abstract base for a gauge view that holds a value range, a progress value, a target value,
 * colors and text styles, and leaves height measuring (computeHeight) and touch logic
 * (handleTouch) to subclasses. The constructor builds a ValueHighlighter and sets up its padding,
 * text size, arrow height and fill color, then makes the view focusable and creates the
 * GestureDetectorWrapper that onTouchEvent feeds. Whenever highlightValueString is non-empty,
 * drawHighlight paints a bubble with an arrow that points at highlightPosition, reusing the
 * highlighter's rect, path and paints on each call. Losing focus clears that string. formatValue,
 * formatRounded and buildValueText turn numbers into the label text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * The view registers itself as its own focus listener in the constructor, so onFocusChange below
 * receives its focus changes.
 */
public abstract class ArcGaugeView2 extends View implements View.OnFocusChangeListener {

    /**
     * Shared buffer for buildValueText. It is cleared at the start of each call, so only the
     * returned String keeps a result.
     */
    public final StringBuilder textBuilder = new StringBuilder();
    public final RectF contentRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
    /**
     * drawHighlight reads x and y from this point as the spot the bubble's arrow tip must touch.
     */
    public final PointF highlightPosition;
    /**
     * Pattern "0.#" keeps at most one fraction digit and drops a zero fraction, so 3.0 prints as
     * "3" and 2.5 as "2.5".
     */
    public final DecimalFormat valueFormat = new DecimalFormat("0.#");
    public final GestureDetectorWrapper touchHandler;
    public Context mContext;
    public Paint contentPaint;
    public TextPaint valuePaint;
    public TextPaint extraTextPaint;
    public int radius;
    public ShapeDrawState indicator;
    public int nonFilledColor = Color.parseColor("#f0f0f0");
    public int filledColor = Color.parseColor("#db3236");
    /**
     * Fraction of the gauge given to the arc width. setArcWidthPercent accepts only values in (0,
     * 1], and the constructor sets it to 0.3.
     */
    public float arcWidthPercent;
    public double minValue;
    public double maxValue = 100.0;
    public double progressValue;
    /**
     * minValue still has its default 0.0 when this initializer runs, so targetValue starts at 0.0.
     */
    public double targetValue = minValue;
    /**
     * The constructor sets this to 1.0. Subclasses can read it through getAnimatorPhaseValue.
     */
    public float animatorPhaseValue;

    public TextStyleSpec valueTextStyle = new TextStyleSpec();
    public TextStyleSpec minmaxValueTextStyle = new TextStyleSpec();

    public TextStyleSpec targetValueTextStyle = new TextStyleSpec();

    public int targetMarkerColor = Color.parseColor("#dfdfdf");
    public int targetMarkerLineWidth;

    public String displayName;
    public String formattedProgressValue;
    public String formattedMaxValue;
    public String formattedTargetValue;
    public boolean drawMinMaxValues;
    public boolean drawTargetValue;
    /**
     * formatValue reads this: 100 adds a percent sign, 1000 divides by a thousand and adds "k",
     * and any other value prints the number plainly.
     */
    public int valueFormatType;
    public TypefaceProvider2 typefaceProvider;
    public final ValueHighlighter highlighter;
    public String highlightValueString;
    /**
     * The constructor sets this to 550. Only setAnimationTime changes it afterwards.
     */
    public int animationTime;

    public ArcGaugeView2(Context context, int attrs) {
        // No AttributeSet is passed, so only the attrs value, given as the default style
        // attribute, and code defaults configure the view.
        super(context, null, attrs);
        this.arcWidthPercent = 0.3F;
        this.animatorPhaseValue = 1.0F;
        this.highlightPosition = new PointF();
        this.displayName = "";
        this.formattedProgressValue = "";
        this.animationTime = 550;
        this.targetMarkerLineWidth = DimensionUtils.dpToPx(1.0F);
        this.formattedMaxValue = "";
        this.formattedTargetValue = "";
        this.contentPaint = new Paint(1);
        this.valuePaint = new TextPaint(1);
        // Resets progress and target to minValue, which is still 0.0 at this point, so both start
        // at the bottom of the range.
        this.progressValue = this.targetValue = this.minValue;
        // The listener must exist before the GestureDetectorWrapper is created at the end of this
        // constructor.
        MultiTargetGestureListener gestureListenerInit = new MultiTargetGestureListener(this, 0);
        this.setMContext(context);
        // The highlighter must exist before the steps below, because they write its padding, text
        // size, arrow height and fill color.
        this.highlighter = new ValueHighlighter(this);
        // The bubble gets 10dp of padding on the left, top and right and 6dp on the bottom.
        // drawHighlight adds this padding to the text size.
        int paddingLeft = (int) ValueHighlighter.dpToPx(10.0F);
        int paddingTop = (int) ValueHighlighter.dpToPx(10.0F);
        int paddingRight = (int) ValueHighlighter.dpToPx(10.0F);
        int paddingBottom = (int) ValueHighlighter.dpToPx(6.0F);
        ValueHighlighter valueHighlighter;
        if ((valueHighlighter = this.highlighter) == null) {
            MediaUtils2.throwUninitializedProperty("highlighter");
            throw null;
        } else {
            valueHighlighter.padding.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
            if ((valueHighlighter = this.highlighter) == null) {
                MediaUtils2.throwUninitializedProperty("highlighter");
                throw null;
            } else {
                valueHighlighter.textPaint.setTextSize(ValueHighlighter.dpToPx(13.0F));
                if ((valueHighlighter = this.highlighter) == null) {
                    MediaUtils2.throwUninitializedProperty("highlighter");
                    throw null;
                } else {
                    // arrowHeight is reserved inside the bubble's height, on the top when flipped
                    // and on the bottom otherwise.
                    valueHighlighter.arrowHeight = DimensionUtils.dpToPx(8.0F);
                    if ((valueHighlighter = this.highlighter) == null) {
                        MediaUtils2.throwUninitializedProperty("highlighter");
                        throw null;
                    } else {
                        // The attrs parameter is no longer needed, so it is reused here to hold
                        // the bubble fill color.
                        attrs = Color.parseColor("#D0000000");
                        valueHighlighter.fillPaint.setColor(attrs);
                        // Focus in touch mode lets the view take focus when touched. When that
                        // focus is lost, onFocusChange calls clearHighlightValue.
                        this.setFocusable(true);
                        this.setFocusableInTouchMode(true);
                        this.setOnFocusChangeListener(this);
                        this.touchHandler = new GestureDetectorWrapper(context, gestureListenerInit);
                    }
                }
            }
        }
    }

    public static void getValueFormatType$annotations() {
    }

    /**
     * Calls invalidate only when a non-empty string was shown, so clearing an already empty
     * highlight causes no redraw.
     */
    public final void clearHighlightValue() {
        if (this.highlightValueString != null && this.highlightValueString.length() != 0) {
            this.highlightValueString = null;
            this.invalidate();
        }
    }

    /**
     * Sizes the bubble from the text, places it above the touch point (or below it when it would
     * cross the top edge), keeps it inside the view's horizontal margins, traces a rounded path
     * with an arrow, then draws the path and the text in translated coordinates.
     */
    public final void drawHighlight(Canvas canvas) {
        String highlightValue = this.highlightValueString;
        if (highlightValue != null && highlightValue.length() != 0) {
            ValueHighlighter valueHighlighter;
            if ((valueHighlighter = this.highlighter) == null) {
                MediaUtils2.throwUninitializedProperty("highlighter");
                throw null;
            } else {
                valueHighlighter.text = this.highlightValueString == null ? "" : this.highlightValueString;

                // Measure the bubble around the text
                float minWidth = ValueHighlighter.dpToPx(60.0F);
                Rect padding = valueHighlighter.padding;
                // Sets the minimum bubble height. At density 1 this is 8 + 12 + 10 + 6 = 36 px.
                float minHeight = valueHighlighter.arrowHeight + ValueHighlighter.dpToPx(12.0F) + (float) padding.top + (float) padding.bottom;
                float baseHeight = valueHighlighter.arrowHeight + padding.top + padding.bottom;
                Paint textPaint = valueHighlighter.textPaint;
                Paint.FontMetrics fontMetrics = valueHighlighter.fontMetrics;
                textPaint.getFontMetrics(fontMetrics);
                float textHeight = fontMetrics.descent - fontMetrics.ascent + baseHeight;
                Rect bounds = valueHighlighter.bounds;
                // setEmpty zeroes left and top, so from here on width() equals right and height()
                // equals bottom.
                bounds.setEmpty();
                String text = valueHighlighter.text;
                Rect textBounds = valueHighlighter.textBounds;
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                // The width is the larger of the text width and 60dp, plus the left and right
                // padding. For example, 40px of text at density 1 gives max(40, 60) + 10 + 10 =
                // 80.
                bounds.right = (int) Math.max(textBounds.width(), minWidth);
                bounds.right = (int) (Math.max(minWidth, bounds.right) + padding.left + padding.right);
                // The height is the larger of the 12dp minimum and the real font height, each
                // including the arrow and vertical padding.
                bounds.bottom = (int) Math.max(minHeight, textHeight);

                // Place the bubble above the touch point, or below it when it does not fit above
                PointF touchPoint = this.highlightPosition;
                float x = touchPoint.x;
                float y = touchPoint.y;
                Path path = valueHighlighter.path;
                int arrowWidth = valueHighlighter.arrowWidth;
                View view = valueHighlighter.view;
                int edgeMargin = valueHighlighter.edgeMargin;
                int horizontalMargin = valueHighlighter.horizontalMargin;
                PointF origin = valueHighlighter.position;
                // Flipped when the bubble would run above the view's top edge. It is then placed
                // with its top at the touch point and its arrow pointing up.
                valueHighlighter.flipped = y - bounds.height() < 0.0F;
                // The bubble starts centered on x, and arrowOffset starts at its center. The two
                // branches below shift the bubble inward while moving the arrow the other way.
                origin.x = x - bounds.width() / 2;
                origin.y = !valueHighlighter.flipped ? y - bounds.height() : y;
                float arrowOffset = bounds.width() / 2;
                float margin = horizontalMargin;
                if (origin.x < margin) {
                    // Example with width 80, x = 30 and horizontalMargin 8: origin.x starts at
                    // -10, arrowOffset becomes 40 - 18 = 22, and origin.x becomes 8, so the tip
                    // stays at 8 + 22 = 30.
                    arrowOffset -= margin - origin.x;
                    origin.x = margin;
                } else if (bounds.width() / 2 + x > view.getWidth() - horizontalMargin) {
                    // overflow is how far the right edge passes viewWidth - horizontalMargin.
                    // Moving the bubble left by that amount and the arrow right by the same amount
                    // keeps the tip on x.
                    float overflow = x + bounds.width() / 2 - view.getWidth() + margin;
                    arrowOffset += overflow;
                    origin.x -= overflow;
                }
                // Keeps the arrow between edgeMargin and width - edgeMargin - arrowWidth so it
                // stays off the rounded corners. Because min runs before max, edgeMargin wins when
                // that range is empty.
                float clampedOffset = Math.min(arrowOffset, bounds.width() - edgeMargin - arrowWidth);
                float edge = edgeMargin;
                int arrowX = (int) Math.max(clampedOffset, edge);

                // Rounded rectangle with the arrow on the side facing the touch point
                path.reset();
                int left = bounds.left;
                boolean flipped = valueHighlighter.flipped;
                // The body rectangle leaves out arrowHeight on the side where the arrow is drawn,
                // so the arrow tip lands on bounds.top or bounds.bottom.
                int top = bounds.top + (flipped ? valueHighlighter.arrowHeight : 0);
                int right = bounds.right;
                int bottom = bounds.bottom - (flipped ? 0 : valueHighlighter.arrowHeight);
                int arrowCenter;
                // arrowX is never below edgeMargin, so this centered fallback applies only when
                // edgeMargin is zero or less.
                if (arrowX <= 0) {
                    arrowCenter = (right - left) / 2;
                } else {
                    arrowCenter = arrowX + left;
                }
                float leftF = left;
                float innerLeft = leftF + edge;
                float topF = top;
                // The outline is traced clockwise, starting just right of the top-left corner.
                // Each corner is a quadratic curve with its control point at the true corner, and
                // edge serves as the corner radius.
                path.moveTo(innerLeft, topF);
                if (valueHighlighter.flipped) {
                    float center = arrowCenter;
                    float halfArrow = arrowWidth / 2.0F;
                    path.lineTo(center - halfArrow, topF);
                    // The tip sits at local y 0, which is the touch point's y because origin.y
                    // equals y when flipped.
                    path.lineTo(center, bounds.top);
                    path.lineTo(halfArrow + center, topF);
                }
                float rightF = right;
                float innerRight = rightF - edge;
                path.lineTo(innerRight, topF);
                float innerTop = topF + edge;
                path.quadTo(rightF, topF, rightF, innerTop);
                float bottomF = bottom;
                float innerBottom = bottomF - edge;
                path.lineTo(rightF, innerBottom);
                path.quadTo(rightF, bottomF, innerRight, bottomF);
                if (!valueHighlighter.flipped) {
                    float center = arrowCenter;
                    float halfArrow = arrowWidth / 2.0F;
                    path.lineTo(halfArrow + center, bottomF);
                    // The tip sits at bounds.bottom, which after translation equals the touch
                    // point's y because origin.y is y - height.
                    path.lineTo(center, bounds.bottom);
                    path.lineTo(center - halfArrow, bottomF);
                }
                path.lineTo(innerLeft, bottomF);
                path.quadTo(leftF, bottomF, leftF, innerBottom);
                path.lineTo(leftF, innerTop);
                path.quadTo(leftF, topF, innerLeft, topF);
                path.close();

                float paddingTop = padding.top;
                float textTop = valueHighlighter.flipped ? paddingTop + valueHighlighter.arrowHeight : paddingTop;
                // Saving and restoring to this count undoes the translate, so later drawing on the
                // canvas is not shifted.
                int save = canvas.save();
                canvas.translate(origin.x, origin.y);
                canvas.drawPath(path, valueHighlighter.fillPaint);
                // Overwrites textBounds with the bounds of "A" and uses its height as the cap
                // height, placing the baseline that far below textTop.
                textPaint.getTextBounds("A", 0, 1, textBounds);
                canvas.drawText(valueHighlighter.text, padding.left, textTop + textBounds.height(), textPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * onMeasure passes the raw height MeasureSpec here, despite the parameter name, and uses the
     * result directly as the measured height.
     */
    public abstract int computeHeight(int widthSize);

    // Format type 100 appends a percent sign, 1000 shows the value in thousands
    public final String formatValue(double value) {
        long wholeValue = (long) value;
        int formatType = this.valueFormatType;
        Object[] args;
        if (value == (double) wholeValue) {
            if (formatType != 100) {
                if (formatType != 1000) {
                    args = new Object[]{wholeValue};
                    return String.format("%d", Arrays.copyOf(args, 1));
                } else {
                    args = new Object[]{value / (double) 1000};
                    String thousands = String.format("%.2f", Arrays.copyOf(args, 1));
                    return thousands + "k";
                }
            } else {
                args = new Object[]{wholeValue};
                String percent = String.format("%d", Arrays.copyOf(args, 1));
                return percent + "%";
            }
        } else if (formatType != 100) {
            if (formatType != 1000) {
                args = new Object[]{value};
                return String.format("%.2f", Arrays.copyOf(args, 1));
            } else {
                args = new Object[]{value / (double) 1000};
                String thousands = String.format("%.2f", Arrays.copyOf(args, 1));
                return thousands + "k";
            }
        } else {
            args = new Object[]{value};
            String percent = String.format("%.2f", Arrays.copyOf(args, 1));
            return percent + "%";
        }
    }

    /**
     * The non-null provider must be an ElementRenderer, otherwise the cast throws
     * ClassCastException. A null provider falls back to TypefaceLoader's default lookup.
     */
    public final Typeface createTypeface(TextStyleSpec style) {
        Typeface typeface;
        FontFamilySpec fontSpec = style.createFont();
        TypefaceProvider2 provider;
        if ((provider = this.typefaceProvider) != null) {
            Context context = this.getMContext();
            typeface = ((ElementRenderer) provider).getFont(context, fontSpec);
        } else {
            typeface = TypefaceLoader.resolveDefaultTypeface(this.getMContext(), fontSpec);
        }
        return typeface;
    }

    // Rounds to two decimal places before formatting
    public final String formatRounded(double value) {
        double scale = (int) Math.pow(10.0, 2.0);
        double rounded = DiffCallbackBase.round(value * scale) / scale;
        return this.valueFormat.format(rounded);
    }

    /**
     * With withDisplayName the text is "name : " followed by formattedProgressValue, or by the
     * rounded value when that string is empty. Otherwise it is "Range : " followed by the rounded
     * value. A null value throws on unboxing, except in the first case when formattedProgressValue
     * is non-empty.
     */
    public final String buildValueText(Double value, boolean withDisplayName) {
        StringBuilder builderValue = this.textBuilder;
        builderValue.setLength(0);
        if (withDisplayName) {
            builderValue.append(this.displayName);
            builderValue.append(" : ");
            Double progress = value;
            String formattedProgress = this.formattedProgressValue;
            builderValue.append(formattedProgress.length() == 0 ? this.formatRounded(progress.doubleValue()) : formattedProgress);
        } else {
            builderValue.append("Range : ");
            builderValue.append(this.formatRounded(value.doubleValue()));
        }

        return builderValue.toString();
    }

    public final float getAnimatorPhaseValue() {
        return this.animatorPhaseValue;
    }

    public final float getArcWidthPercent() {
        return this.arcWidthPercent;
    }

    public final Paint getContentPaint() {
        return this.contentPaint;
    }

    public final RectF getContentRect() {
        return this.contentRect;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final TextPaint getExtraTextPaint() {
        return this.extraTextPaint;
    }

    public final int getFilledColor() {
        return this.filledColor;
    }

    public final String getFormattedMaxValue() {
        return this.formattedMaxValue;
    }

    public final String getFormattedProgressValue() {
        return this.formattedProgressValue;
    }

    public final String getFormattedTargetValue() {
        return this.formattedTargetValue;
    }

    public final String getHighlightValueString() {
        return this.highlightValueString;
    }

    public final ShapeDrawState getIndicator() {
        return this.indicator;
    }

    public final Context getMContext() {
        Context context;
        if ((context = this.mContext) == null) {
            MediaUtils2.throwUninitializedProperty("mContext");
            throw null;
        } else {
            return context;
        }
    }

    /**
     * Not final, unlike most accessors here, so subclasses can override how the maximum and,
     * below, the progress are read and written.
     */
    public double getMaxValue() {
        return this.maxValue;
    }

    public final double getMinValue() {
        return this.minValue;
    }

    public final TextStyleSpec getMinmaxValueTextStyle() {
        return this.minmaxValueTextStyle;
    }

    public final int getNonFilledColor() {
        return this.nonFilledColor;
    }

    public double getProgressValue() {
        return this.progressValue;
    }

    public final int getRadius() {
        return this.radius;
    }

    public final int getTargetMarkerColor() {
        return this.targetMarkerColor;
    }

    public final int getTargetMarkerLineWidth() {
        return this.targetMarkerLineWidth;
    }

    public final double getTargetValue() {
        return this.targetValue;
    }

    public final TextStyleSpec getTargetValueTextStyle() {
        return this.targetValueTextStyle;
    }

    public final TypefaceProvider2 getTypefaceProvider() {
        return this.typefaceProvider;
    }

    public final int getValueFormatType() {
        return this.valueFormatType;
    }

    public final TextPaint getValuePaint() {
        return this.valuePaint;
    }

    public final TextStyleSpec getValueTextStyle() {
        return this.valueTextStyle;
    }

    public abstract boolean handleTouch(MotionEvent event);

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        view.getClass();
        if (!hasFocus) {
            this.clearHighlightValue();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec with the suggested minimum as the fallback, while
        // the height comes entirely from the subclass.
        this.setMeasuredDimension(View.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), this.computeHeight(heightMeasureSpec));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view consumes every event of a gesture, starting with
        // ACTION_DOWN, and the detector keeps receiving the rest of it.
        event.getClass();
        if (this.touchHandler != null) {
            GestureDetectorWrapper handler = this.touchHandler;
            handler.handleTouch(event);
        }

        return true;
    }

    public final void setAnimationTime(int ms) {
        this.animationTime = ms;
    }

    public final void setAnimatorPhaseValue(float value) {
        this.animatorPhaseValue = value;
    }

    /**
     * Values outside (0, 1], such as 0 or 1.5, are ignored silently and the previous width stays.
     */
    public final void setArcWidthPercent(float value) {
        if ((value > 0.0F && value <= 1.0F)) {
            this.arcWidthPercent = value;
        }

    }

    public final void setContentPaint(Paint value) {
        // This getClass() call, like the ones in the other object setters, throws
        // NullPointerException for null before any field changes.
        value.getClass();
        this.contentPaint = value;
    }

    /**
     * A positive radius clips the view to a CornerOutlineProvider outline. Zero or less switches
     * the outline to the plain view bounds.
     */
    public final void setCornerRadius(int cornerRadiusDp) {
        if (cornerRadiusDp > 0) {
            CornerOutlineProvider outlineProvider = new CornerOutlineProvider(cornerRadiusDp, this);
            this.setClipToOutline(true);
            this.setOutlineProvider(outlineProvider);
        } else {
            this.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

    }

    public final void setDisplayName(String value) {
        value.getClass();
        this.displayName = value;
    }

    public final void setDrawMinMaxValues(boolean value) {
        this.drawMinMaxValues = value;
    }

    public final void setDrawTargetValue(boolean value) {
        this.drawTargetValue = value;
    }

    public final void setExtraTextPaint(TextPaint value) {
        this.extraTextPaint = value;
    }

    public final void setFilledColor(int value) {
        this.filledColor = value;
    }

    public final void setFormattedMaxValue(String value) {
        value.getClass();
        this.formattedMaxValue = value;
    }

    public final void setFormattedProgressValue(String value) {
        value.getClass();
        this.formattedProgressValue = value;
    }

    public final void setFormattedTargetValue(String value) {
        value.getClass();
        this.formattedTargetValue = value;
    }

    public final void setHighlightValueString(String value) {
        this.highlightValueString = value;
    }

    public final void setIndicator(ShapeDrawState value) {
        this.indicator = value;
    }

    public final void setMContext(Context value) {
        value.getClass();
        this.mContext = value;
    }

    public void setMaxValue(double value) {
        this.maxValue = value;
    }

    public final void setMinValue(double value) {
        this.minValue = value;
    }

    public final void setMinmaxValueTextStyle(TextStyleSpec value) {
        value.getClass();
        this.minmaxValueTextStyle = value;
    }

    public final void setNonFilledColor(int value) {
        this.nonFilledColor = value;
    }

    public void setProgressValue(double value) {
        this.progressValue = value;
    }

    public final void setRadius(int value) {
        this.radius = value;
    }

    public final void setTargetMarkerColor(int value) {
        this.targetMarkerColor = value;
    }

    public final void setTargetMarkerLineWidth(int value) {
        this.targetMarkerLineWidth = value;
    }

    public final void setTargetValue(double value) {
        this.targetValue = value;
    }

    public final void setTargetValueTextStyle(TextStyleSpec value) {
        value.getClass();
        this.targetValueTextStyle = value;
    }

    /**
     * Stores the provider, then re-resolves the default regular font through it, or through
     * TypefaceLoader when it is null, and applies that font to the highlighter's text paint. The
     * ElementRenderer cast rule from createTypeface applies here too.
     */
    public final void setTypefaceProvider(TypefaceProvider2 provider) {
        Typeface typeface;
        this.typefaceProvider = provider;
        ValueHighlighter valueHighlighter;
        if ((valueHighlighter = this.highlighter) == null) {
            MediaUtils2.throwUninitializedProperty("highlighter");
            throw null;
        } else {
            FontFamilySpec fontSpec = new FontFamilySpec(FontFamily.DEFAULT, FontStyle.REGULAR);
            if ((provider = this.typefaceProvider) != null) {
                Context context = this.getMContext();
                typeface = ((ElementRenderer) provider).getFont(context, fontSpec);
            } else {
                typeface = TypefaceLoader.resolveDefaultTypeface(this.getMContext(), fontSpec);
            }

            valueHighlighter.textPaint.setTypeface(typeface);
        }
    }

    public final void setValueFormatType(int value) {
        this.valueFormatType = value;
    }

    public final void setValuePaint(TextPaint value) {
        value.getClass();
        this.valuePaint = value;
    }

    public final void setValueTextStyle(TextStyleSpec value) {
        value.getClass();
        this.valueTextStyle = value;
    }
}

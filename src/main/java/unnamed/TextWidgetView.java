/*
 * Draws an editable text box on an overlay, sized around its wrapped text and kept inside the
 * overlay's content area. invalidateBounds must run first: it styles the text paint from the model
 * config, rebuilds the StaticLayout when text, width or size change, repositions the box, and sets
 * up either the outline painter or the selection border. drawContent and drawOverlay then paint
 * the background or border and the text, translating the canvas to the box's corner before drawing
 * text. The SelectionOverlayDrawer from borderPainter serves both as the border painter and as the
 * element's transformer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.zoho.quartz.R;

public final class TextWidgetView extends OverlayElement {
    /**
     * The same RectF object as the model's spec bounds, so changes here change the model's box
     * too.
     */
    public final RectF bounds;
    /**
     * Area the box must stay inside, filled by the overlay view in invalidateBounds.
     */
    public final RectF contentBounds;
    public final LazyValue borderPainter;
    /**
     * Space between the box edge and the text, applied on every side.
     */
    public final float padding;
    public final TextPaint textPaint;
    public final LazyValue textPainter;
    public final RectF textBounds;
    public final RectShape3 textBox;
    /**
     * Built only in invalidateBounds; each draw path that reads it throws while it is still unset.
     */
    public StaticLayout textLayout;
    /**
     * lastText, lastTextSize and lastWidth hold the inputs of the last layout build, so unchanged
     * input skips the rebuild.
     */
    public String lastText;
    public int lastTextSize;
    public float lastWidth;
    public final ParcelableRequest model;

    public TextWidgetView(final Context context, final ParcelableRequest parcelableRequest) {
        super(context, parcelableRequest);
        context.getClass();
        parcelableRequest.getClass();
        this.model = parcelableRequest;
        // Both painters are created on first getValue, not here.
        this.borderPainter = new LazyValue(new ContextInitializer(context, 5));
        this.padding = context.getResources().getDimension(R.dimen.editor_text_widget_padding);
        this.textPaint = new TextPaint(1);
        this.textPainter = new LazyValue(new ContextInitializer(context, 6));
        this.lastText = new String();
        this.textBounds = new RectF();
        this.contentBounds = new RectF();
        this.textBox = new RectShape3(new RectF());
        this.bounds = parcelableRequest.spec.bounds;
    }

    /**
     * Returns the lazily created painter, cast to OutlinePainter on every access.
     */
    public final OutlinePainter getTextPainter() {
        return (OutlinePainter) this.textPainter.getValue();
    }

    @Override // unnamed.OverlayElement
    public final void drawContent(Canvas canvas) {
        // Without a filled background, the selection border is drawn around the box grown by
        // padding on each side and the method returns; filled modes instead draw the painter in
        // STROKE style.
        if (this.model.config.fillMode != TextBackground.FILL && this.model.config.fillMode != TextBackground.TRANSPARENT_FILL) {
            RectF bounds = this.bounds;
            float f = this.padding;
            // Insetting by a negative amount grows the rect; the inset after drawing restores it,
            // otherwise the shared model bounds would grow by padding on every draw.
            bounds.inset(-f, -f);
            ((SelectionOverlayDrawer) this.borderPainter.getValue()).drawSelection(this.bounds, canvas, getOverlayScale(), 0.0f);
            this.bounds.inset(f, f);
            return;
        }
        canvas.save();
        // The painter draws in coordinates relative to the box's top-left corner, matching
        // textBounds.
        canvas.translate(this.bounds.left, this.bounds.top);
        getTextPainter().style = FillMode.STROKE;
        OutlinePainter textPainter = getTextPainter();
        StaticLayout staticLayout = this.textLayout;
        if (staticLayout != null) {
            textPainter.draw(canvas, staticLayout, this.textBounds, this.textPaint.getTextSize());
            canvas.restore();
        } else {
            MediaUtils2.throwUninitializedProperty("textLayout");
            throw null;
        }
    }

    /**
     * Returns the same drawer that paints the border, so the handle color set in invalidateBounds
     * applies to it.
     */
    @Override // unnamed.OverlayElement
    public final ElementTransformer getTransformer() {
        return (SelectionOverlayDrawer) this.borderPainter.getValue();
    }

    @Override // unnamed.OverlayElement
    public final void invalidateBounds() {
        int typefaceStyle;

        ParcelableRequest parcelableRequest = this.model;
        Context context = this.context;
        int textSize = parcelableRequest.config.textSize;
        context.getClass();
        // The configured text size is converted through DimensionUtils.applyDimension and
        // truncated to whole pixels before use.
        this.textPaint.setTextSize((int) DimensionUtils.applyDimension(context, 1, textSize));
        this.textPaint.setColor(this.model.config.color);
        // Font styles map to the Typeface constants NORMAL 0, BOLD 1, ITALIC 2 and BOLD_ITALIC 3.
        switch (this.model.config.fontStyle) {
            case REGULAR:
                typefaceStyle = 0;
                break;
            case BOLD:
                typefaceStyle = 1;
                break;
            case ITALIC:
                typefaceStyle = 2;
                break;
            case BOLD_ITALIC:
                typefaceStyle = 3;
                break;
            default:
                ErrorLogger.unreachable();
                return;
        }
        this.textPaint.setTypeface(Typeface.defaultFromStyle(typefaceStyle));
        ((SelectionOverlayDrawer) this.borderPainter.getValue()).handleColor = BitmapUtils.applyAlpha(this.model.config.color, 0.85f);
        // With no overlay view attached, contentBounds keeps whatever it held before.
        if (this.overlayView != null) {
            this.overlayView.fillBounds(this.contentBounds);
        }
        float width = this.contentBounds.width();
        float f = this.padding;
        float f2 = 2;
        // Wrap width is the content width less padding on both sides: content 400 wide with
        // padding 12 gives 376.
        float f3 = (width - (f * f2)) + 0.0f;
        // A change in any of the three triggers a rebuild; otherwise the layout and the box
        // position are kept.
        if (!MediaUtils2.areEqual(this.lastText, this.model.text) || f3 != this.lastWidth || this.lastTextSize != this.model.config.textSize) {
            this.lastWidth = f3;
            this.lastTextSize = this.model.config.textSize;
            this.lastText = this.model.text;
            this.textLayout = StaticLayout.Builder.obtain(this.model.text, 0, this.model.text.length(), this.textPaint, FloatRounding.round(f3)).build();
            // Box height is the laid-out text height plus padding top and bottom.
            float height = (f * f2) + this.textLayout.getHeight();
            StaticLayout staticLayout = this.textLayout;
            if (staticLayout == null) {
                MediaUtils2.throwUninitializedProperty("textLayout");
                throw null;
            }
            int lineCount = staticLayout.getLineCount();
            float f4 = 0.0f;
            // Box width follows the widest line, not the wrap width, so short text gets a narrow
            // box.
            for (int i = 0; i < lineCount; i++) {
                StaticLayout staticLayout2 = this.textLayout;
                if (staticLayout2 != null) {
                    f4 = Math.max(f4, staticLayout2.getLineWidth(i));
                } else {
                    MediaUtils2.throwUninitializedProperty("textLayout");
                    throw null;
                }
            }
            float f5 = f4 + (this.padding * f2);
            float centerX = this.bounds.centerX() - (f5 / f2);
            float centerY = this.bounds.centerY() - (height / f2);
            RectShape3 rectShape3 = this.textBox;
            rectShape3.rect.set(centerX, centerY, f5 + centerX, height + centerY);
            RectShape3 rectShape32 = this.textBox;
            RectF rectF = rectShape32.rect;
            float width2 = rectF.width();
            RectF rectF2 = rectShape32.rect;
            float height2 = rectF2.height();
            // Shifts the box left or up only when it overflows the right or bottom edge, e.g.
            // right 412 against content right 400 moves it by -12.
            float min = Math.min(this.contentBounds.right - rectF2.right, 0.0f);
            float min2 = Math.min(this.contentBounds.bottom - rectF2.bottom, 0.0f);
            rectF2.offset(min, min2);
            // Then pins top and left inside the content area and cuts bottom and right at the
            // content edge, so a box larger than the area is clipped rather than moved off it.
            rectF2.top = Math.max(this.contentBounds.top, rectF2.top);
            rectF2.bottom = Math.min(this.contentBounds.bottom, rectF2.top + height2);
            rectF2.left = Math.max(this.contentBounds.left, rectF2.left);
            rectF2.right = Math.min(this.contentBounds.right, rectF2.left + width2);
            applyBounds(rectShape32, false);
        }
        // Filled backgrounds configure the painter and hide the border; other modes show the
        // border instead.
        if (this.model.config.fillMode == TextBackground.FILL || this.model.config.fillMode == TextBackground.TRANSPARENT_FILL) {
            float width3 = this.bounds.width() - (f * f2);
            float height3 = this.bounds.height() - (f2 * f);
            // textBounds is relative to the box's corner, since drawing translates the canvas
            // there first.
            this.textBounds.set(f, f, width3, height3);
            getTextPainter().backgroundShape = this.model.config.backgroundShape;
            getTextPainter().outlineColor = BitmapUtils.applyAlpha(this.model.config.color, 0.85f);
            OutlinePainter textPainter = getTextPainter();
            FillMode painterStyle;
            switch (this.model.config.fillMode) {
                case NONE:
                    painterStyle = FillMode.NONE;
                    break;
                case FILL:
                    painterStyle = FillMode.FILL;
                    break;
                case OUTLINE:
                    painterStyle = FillMode.STROKE;
                    break;
                case TRANSPARENT_FILL:
                    painterStyle = FillMode.TRANSPARENT_FILL;
                    break;
                default:
                    ErrorLogger.unreachable();
                    return;
            }
            textPainter.style = painterStyle;
            getTextPainter().setTextColor(this.textPaint.getColor());
            getTextPainter().needsUpdate = true;
            ((SelectionOverlayDrawer) this.borderPainter.getValue()).drawBorder = false;
            return;
        }
        ((SelectionOverlayDrawer) this.borderPainter.getValue()).drawBorder = true;
    }

    @Override // unnamed.OverlayElement
    public final boolean containsPoint(float f, float f2) {
        // Hit testing uses the box without padding, so touches in the padded border ring fall
        // outside.
        return this.bounds.contains(f, f2);
    }

    @Override // unnamed.OverlayElement
    public final void drawOverlay(Canvas canvas) {
        // Filled backgrounds are painted first, below the text drawn next.
        if (this.model.config.fillMode == TextBackground.FILL || this.model.config.fillMode == TextBackground.TRANSPARENT_FILL) {
            canvas.save();
            canvas.translate(this.bounds.left, this.bounds.top);
            TextBackground fillMode = this.model.config.fillMode;
            TextBackground fill = TextBackground.FILL;
            if (fillMode == fill) {
                getTextPainter().style = FillMode.FILL;
            } else if (fillMode == TextBackground.TRANSPARENT_FILL) {
                getTextPainter().style = FillMode.TRANSPARENT_FILL;
            }
            OutlinePainter textPainter = getTextPainter();
            StaticLayout staticLayout = this.textLayout;
            if (staticLayout != null) {
                textPainter.draw(canvas, staticLayout, this.textBounds, this.textPaint.getTextSize());
                canvas.restore();
            } else {
                MediaUtils2.throwUninitializedProperty("textLayout");
                throw null;
            }
        }
        canvas.save();
        // Text is clipped to the box and offset by padding from its corner.
        canvas.clipRect(this.bounds);
        canvas.translate(this.bounds.left + this.padding, this.bounds.top + this.padding);
        // The outline mode first draws the text stroked in white at one density-independent pixel,
        // then the filled pass draws over it.
        if (this.model.config.fillMode == TextBackground.OUTLINE) {
            StaticLayout staticLayout = this.textLayout;
            if (staticLayout == null) {
                MediaUtils2.throwUninitializedProperty("textLayout");
                throw null;
            }
            staticLayout.getPaint().setStyle(Paint.Style.STROKE);
            StaticLayout staticLayout2 = this.textLayout;
            if (staticLayout2 == null) {
                MediaUtils2.throwUninitializedProperty("textLayout");
                throw null;
            }
            Context context = this.context;
            context.getClass();
            staticLayout2.getPaint().setStrokeWidth((int) TypedValue.applyDimension(1, 1.0f, context.getResources().getDisplayMetrics()));
            StaticLayout staticLayout3 = this.textLayout;
            if (staticLayout3 == null) {
                MediaUtils2.throwUninitializedProperty("textLayout");
                throw null;
            }
            staticLayout3.getPaint().setColor(-1);
            StaticLayout staticLayout4 = this.textLayout;
            if (staticLayout4 == null) {
                MediaUtils2.throwUninitializedProperty("textLayout");
                throw null;
            }
            staticLayout4.draw(canvas);
        }
        StaticLayout staticLayout5 = this.textLayout;
        if (staticLayout5 == null) {
            MediaUtils2.throwUninitializedProperty("textLayout");
            throw null;
        }
        // The layout shares textPaint, so style and color are reset here to undo the outline pass
        // before the filled text is drawn.
        staticLayout5.getPaint().setStyle(Paint.Style.FILL);
        StaticLayout staticLayout6 = this.textLayout;
        if (staticLayout6 == null) {
            MediaUtils2.throwUninitializedProperty("textLayout");
            throw null;
        }
        staticLayout6.getPaint().setColor(this.model.config.color);
        StaticLayout staticLayout7 = this.textLayout;
        if (staticLayout7 != null) {
            staticLayout7.draw(canvas);
            canvas.restore();
        } else {
            MediaUtils2.throwUninitializedProperty("textLayout");
            throw null;
        }
    }
}

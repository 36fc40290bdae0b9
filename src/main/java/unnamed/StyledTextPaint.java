/*
 * TextPaint that remembers the last blend mode, color, brush, shadow, draw style and decoration it
 * applied. Each update compares the new value with the stored one and touches the paint only when
 * they differ. Color and shader brush exclude each other: a new color clears the brush, size and
 * shader, and a shader brush clears the color. A PaintDelegate is created on first use and reused
 * for operations routed through it.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

/** TextPaint that can be updated and reused. */
public final class StyledTextPaint extends TextPaint {
    public PaintDelegate paintDelegate;
    public TextDecor textDecoration;
    public int blendMode;
    public TextShadow shadow;
    public PackedColor color;
    public PaintBrush brush;
    public DerivedState shaderState;
    public PackedSize brushSize;
    public DrawStyleSpec drawStyle;

    public StyledTextPaint(int i) {
        super(i);
    }

    /**
     * Created on first use and kept, so every later call shares one delegate.
     */
    public final PaintDelegate getPaintDelegate() {
        PaintDelegate delegate = this.paintDelegate;
        if (delegate != null) {
            return delegate;
        }
        return this.paintDelegate = new PaintDelegate(this);
    }

    public final void updateBlendMode(int blendMode) {
        // The stored mode starts at 0, so a first request for 0 is skipped.
        if (blendMode == this.blendMode) {
            return;
        }
        getPaintDelegate().setBlendMode(blendMode);
        this.blendMode = blendMode;
    }

    public final void updateBrush(PaintBrush brush, long size, float alpha) {
        // Clearing the brush also drops the cached shader state and removes the shader from the
        // paint.
        if (brush == null) {
            this.shaderState = null;
            this.brush = null;
            this.brushSize = null;
            setShader(null);
            return;
        }
        if (brush instanceof SolidBrush) {
            // A solid brush is applied as a plain color with alpha applied, which also clears any
            // shader.
            updateColor(ColorMath.copyWithAlpha(((SolidBrush) brush).color, alpha));
            return;
        }
        if (brush instanceof ShaderBrush) {
            cached: {
                // The existing derived shader is reused when both the brush and the size match the
                // cached ones.
                if (CheckUtils.areEqual(this.brush, brush)) {
                    PackedSize current = this.brushSize;
                    if (current == null ? false : PackedSize.equalsValue(current.value, size)) {
                        break cached;
                    }
                }
                // 9205357640488583168L is the packed "unspecified" size
                if (size != 9205357640488583168L) {
                    this.brush = brush;
                    this.brushSize = new PackedSize(size);
                    this.shaderState = StateFactory.derivedOf(new BrushShaderLambda(brush, size, 0));
                }
            }
            PaintDelegate delegate = getPaintDelegate();
            DerivedState state = this.shaderState;
            // Reading the derived state's value produces the shader for the current brush and
            // size.
            delegate.setShader(state != null ? (Shader) state.getValue() : null);
            // Clearing the stored color makes a later updateColor with the same value apply it
            // again.
            this.color = null;
            PaintAlpha.setAlpha(this, alpha);
            return;
        }
        BranchErrors.noMatch();
    }

    public final void updateColor(long color) {
        PackedColor current = this.color;
        // 16L is the packed "unspecified" color
        if ((current == null ? true : !PackedColor.equalsValue(current.value, color)) && color != 16L) {
            this.color = new PackedColor(color);
            setColor(ColorConversions.toArgb(color));
            this.shaderState = null;
            this.brush = null;
            this.brushSize = null;
            setShader(null);
        }
    }

    public final void updateDrawStyle(DrawStyleSpec style) {
        // A null style is ignored, and an equal style does nothing.
        if (style != null && !CheckUtils.areEqual(this.drawStyle, style)) {
            this.drawStyle = style;
            if (style.equals(FillStyle.INSTANCE)) {
                setStyle(Paint.Style.FILL);
                return;
            }
            if (style instanceof StrokeStyle) {
                // Stroke mode sets width, miter, join and cap, and resets any path effect.
                getPaintDelegate().setStyle(1);
                PaintDelegate delegate = getPaintDelegate();
                StrokeStyle stroke = (StrokeStyle) style;
                delegate.setStrokeWidth(stroke.width);
                PaintDelegate miterDelegate = getPaintDelegate();
                float miter = stroke.miter;
                miterDelegate.paint.setStrokeMiter(miter);
                getPaintDelegate().setStrokeJoin(stroke.join);
                getPaintDelegate().setStrokeCap(stroke.cap);
                getPaintDelegate().setPathEffect(null);
                return;
            }
            BranchErrors.noMatch();
        }
    }

    public final void updateShadow(TextShadow shadow) {
        if (shadow != null && !CheckUtils.areEqual(this.shadow, shadow)) {
            this.shadow = shadow;
            // The NONE shadow removes the shadow layer.
            if (shadow.equals(TextShadow.NONE)) {
                clearShadowLayer();
                return;
            }
            TextShadow current = this.shadow;
            float blurRadius = current.blurRadius;
            // A radius of 0 would remove the layer on Android, so the smallest positive float is
            // used instead. The x offset is unpacked from the high 32 bits and the y offset from
            // the low 32 bits.
            setShadowLayer(blurRadius == 0.0f ? Float.MIN_VALUE : blurRadius,
                    Float.intBitsToFloat((int) (current.offset >> 32)),
                    Float.intBitsToFloat((int) (this.shadow.offset & 4294967295L)),
                    ColorConversions.toArgb(this.shadow.color));
        }
    }

    public final void updateTextDecoration(TextDecor decoration) {
        if (decoration != null && !CheckUtils.areEqual(this.textDecoration, decoration)) {
            this.textDecoration = decoration;
            int mask = decoration.mask;
            // Bit value 1 turns on underline and bit value 2 turns on strike-through. For example,
            // mask 3 sets both and mask 2 sets only strike-through.
            setUnderlineText((mask | 1) == mask);
            int currentMask = this.textDecoration.mask;
            setStrikeThruText((currentMask | 2) == currentMask);
        }
    }
}

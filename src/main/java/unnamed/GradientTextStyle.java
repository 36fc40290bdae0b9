/*
 * Text span that paints characters with a shader derived from a gradient brush, at a given alpha.
 * The shader comes from a derived state built on this span. sizeState holds a packed size that
 * starts at the value passed here.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    public final float alpha;
    public final GradientBrush brush;
    public final ListStateBuilder sizeState;
    public final DerivedValueState shader;

    public GradientTextStyle(GradientBrush brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        this.sizeState = StateFactory.mutableState(new PackedSize2(9205357640488583168L));
        this.shader = StateFactory.derivedState(new MultiTaskRunner(this, 20));
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // Alpha is applied to the paint before the shader is set, and the derived shader value is
        // read again on each draw.
        ColorValues.applyAlpha(textPaint, this.alpha);
        textPaint.setShader((Shader) this.shader.getValue());
    }
}

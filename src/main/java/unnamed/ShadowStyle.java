package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

/**
 * Shadow settings (blur radius, offset and colour) with helpers to apply them
 * to a paint, scale the shadow's alpha and transform the shadow by a matrix.
 * Matrix transformations reuse a scratch array.
 */
public final class ShadowStyle {
    /**
     * Blur radius of the shadow.
     */
    public float shadowRadius = 0.0f;
    /**
     * Horizontal shadow offset.
     */
    public float shadowDx = 0.0f;
    /**
     * Vertical shadow offset.
     */
    public float shadowDy = 0.0f;
    /**
     * Shadow color encoded as ARGB. Its alpha is combined with the given text alpha
     * when the shadow is applied.
     */
    public int shadowColor = 0;
    /**
     * Reusable scratch array for matrix transformations, allocated on first use.
     */
    public float scratchPoints[] = null;

    /**
     * Copies the shadow values but not the scratch array, so the two instances never share it.
     */
    public ShadowStyle(ShadowStyle other) {
        this.shadowRadius = other.shadowRadius;
        this.shadowDx = other.shadowDx;
        this.shadowDy = other.shadowDy;
        this.shadowColor = other.shadowColor;
        // scratchPoints stays null and will be allocated on first use
    }

    public ShadowStyle() {
        // All fields have default values
    }

    /**
     * Applies the shadow configuration to a paint. Combines the shadow's own alpha
     * with the alpha derived from the given value. If the resulting alpha is zero
     * or less, the shadow layer is cleared. The radius is never below Float.MIN_VALUE.
     *
     * @param textColor Value whose alpha, via ColorUtil.toAlpha(), modulates shadow opacity
     * @param p The paint to configure with shadow settings
     */
    public final void applyShadow(int textColor, ShadowPaint p) {
        // Combine shadow's own alpha with the text's alpha for final shadow opacity
        int alpha = Color.alpha(this.shadowColor);
        // Product of the two alphas on a 0–255 scale, e.g. shadow 128 and text 255 give 128, and
        // text 128 gives 64.
        int textAlpha = ColorUtil.toAlpha(textColor);
        // Not used further in this method.
        Matrix sharedMatrix = MatrixUtil.SHARED_MATRIX;
        alpha = (int) (alpha / 255.0f * textAlpha / 255.0f * 255.0f);

        // setShadowLayer with radius 0 would remove the shadow, so Float.MIN_VALUE keeps a
        // zero-blur shadow drawn.
        if (alpha > 0)
            p.setShadowLayer(
                Math.max(shadowRadius,
                    Float.MIN_VALUE),
                shadowDx, shadowDy,
                Color.argb(alpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor)));
        else
            p.clearShadowLayer();
    }

    /**
     * Scales the shadow's alpha by the given factor, preserving the shadow's RGB color.
     *
     * @param factor Alpha multiplier, converted with ColorUtil.toAlpha()
     */
    public final void setShadowAlpha(int factor) {
        // Calculate new alpha by scaling current alpha by factor
        int alpha = Color.alpha(this.shadowColor);
        // Rounded rather than cut off, e.g. alpha 200 with factor alpha 128 gives 100.
        alpha = Math.round((alpha * ColorUtil.toAlpha(factor)) / 255.0f);
        // Reconstruct ARGB with new alpha and preserved RGB components
        this.shadowColor =
            Color.argb(alpha, Color.red(this.shadowColor), Color.green(this.shadowColor), Color.blue(this.shadowColor));
    }

    /**
     * Applies a matrix transformation to the shadow offset and blur radius, using
     * scratchPoints to avoid allocations.
     *
     * @param m The transformation matrix to apply
     */
    public final void transformShadow(Matrix m) {
        // Allocated once and reused, so this method does not allocate on each call.
        if (scratchPoints == null)
            scratchPoints = new float[2];

        // Load shadow offset into scratch array for matrix transformation
        scratchPoints[0] = shadowDx;
        scratchPoints[1] = shadowDy;
        // Map the offset as a vector, so translation is ignored
        m.mapVectors(scratchPoints);
        // Rotation and scale change the offset direction and length.
        shadowDx = scratchPoints[0];
        shadowDy = scratchPoints[1];
        // Map the blur radius through the matrix
        shadowRadius = m.mapRadius(shadowRadius);
    }
}

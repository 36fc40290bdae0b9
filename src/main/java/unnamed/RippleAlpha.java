/*
 * Immutable value of four ripple alphas compared field by field. equals uses float ==, hashCode
 * folds the four Float hashes into one int, and toString names all four.
 */
package unnamed;

/**
 * Alpha values of a ripple for the dragged, focused, hovered and pressed states.
 */
public final class RippleAlpha
{
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha,
                float pressedAlpha)
    {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) return true;
        if (!(other instanceof RippleAlpha)) return false;

        RippleAlpha rippleAlpha = (RippleAlpha) other;
        // Fields are compared with float ==, so two distinct instances holding NaN are never
        // equal.
        return draggedAlpha == rippleAlpha.draggedAlpha && focusedAlpha == rippleAlpha.focusedAlpha && hoveredAlpha == rippleAlpha.hoveredAlpha && pressedAlpha == rippleAlpha.pressedAlpha;
    }

    @Override
    public final int hashCode()
    {
        // draggedAlpha's hash is scaled by 31 first, and pressedAlpha's hash is added last without
        // scaling.
        int result = Float.hashCode(draggedAlpha) * 31;
        result = ViewAndMathUtils.hashMixFloat(result, this.focusedAlpha, 31);
        result = ViewAndMathUtils.hashMixFloat(result, hoveredAlpha, 31);
        result = (Float.hashCode(pressedAlpha) + result);
        return result;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = ObjectUtils.buildFloatPairString("RippleAlpha(draggedAlpha=", draggedAlpha, ", focusedAlpha=", focusedAlpha, ", hoveredAlpha=");
        sb.append(hoveredAlpha);
        sb.append(", pressedAlpha=");
        sb.append(pressedAlpha);
        sb.append(")");
        return sb.toString();
    }
}

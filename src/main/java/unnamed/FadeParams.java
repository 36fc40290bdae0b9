/*
 * Immutable value pairing a float alpha with an animation spec, compared and hashed by both
 * fields. Equality tests alpha with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
 * hashCode calls animationSpec.hashCode(), so the spec must be non-null there.
 */
package unnamed;

public final class FadeParams {
    public final float alpha;
    public final SizeState animationSpec;

    public FadeParams(float alpha, SizeState animationSpec) {
        this.alpha = alpha;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FadeParams)) {
            return false;
        }
        FadeParams fadeParams = (FadeParams) obj;
        return Float.compare(this.alpha, fadeParams.alpha) == 0 && MediaUtils2.areEqual(this.animationSpec, fadeParams.animationSpec);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * alphaHash + specHash. For example, alpha 0.0f hashes to 0, leaving only
        // the spec's hash.
        return this.animationSpec.hashCode() + (Float.hashCode(this.alpha) * 31);
    }

    @Override
    public final String toString() {
        return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ")";
    }
}

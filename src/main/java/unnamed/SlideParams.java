/*
 * Immutable pair of a slide offset function and an animation spec, compared, hashed and printed as
 * a value.
 */
package unnamed;

public final class SlideParams {
    public final SizeState animationSpec;
    public final UnaryFunction slideOffset;

    public SlideParams(SizeState animationSpec, UnaryFunction slideOffset) {
        this.slideOffset = slideOffset;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SlideParams)) {
            return false;
        }
        SlideParams slideParams = (SlideParams) other;
        // Equality depends on the function object's own equals.
        if (!ObjectUtils.areEqual(this.slideOffset, slideParams.slideOffset) || !ObjectUtils.areEqual(this.animationSpec, slideParams.animationSpec)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Neither field may be null, since both are dereferenced: the hash is
        // slideOffset.hashCode() * 31 + animationSpec.hashCode().
        int hash = this.slideOffset.hashCode() * 31;
        return this.animationSpec.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Prints with the name Slide, not SlideParams.
        return "Slide(slideOffset=" + this.slideOffset + ", animationSpec=" + this.animationSpec + ')';
    }
}

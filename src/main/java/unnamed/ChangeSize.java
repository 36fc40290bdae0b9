/*
 * Immutable description of a size change (alignment, size function, animation spec and clip flag),
 * with field-by-field equality.
 */
package unnamed;

public final class ChangeSize {
    public final TimeResolver alignment;
    public final UnaryFunction size;
    public final SizeState animationSpec;
    public final boolean clip;

    public ChangeSize(TimeResolver alignment, UnaryFunction size, SizeState animationSpec, boolean clip) {
        this.alignment = alignment;
        this.size = size;
        this.animationSpec = animationSpec;
        this.clip = clip;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChangeSize)) return false;
        ChangeSize changeSize = (ChangeSize) o;
        // equals tolerates null fields through areEqual.
        if (!MediaUtils2.areEqual(this.alignment, changeSize.alignment)) return false;
        if (!MediaUtils2.areEqual(this.size, changeSize.size)) return false;
        if (!MediaUtils2.areEqual(this.animationSpec, changeSize.animationSpec)) return false;
        return this.clip == changeSize.clip;
    }

    @Override
    public final int hashCode() {
        // hashCode calls alignment.hashCode and animationSpec.hashCode directly, so both must be
        // non-null; the hash is (combineHash(alignmentHash*31, 31, size) + animationSpecHash)*31 +
        // the clip hash.
        return Boolean.hashCode(this.clip) +
                ((this.animationSpec.hashCode() +
                        ListUtil.combineHash(this.alignment.hashCode() * 31, 31, this.size)) * 31);
    }

    @Override
    public final String toString() {
        return "ChangeSize(alignment=" + this.alignment + ", size=" + this.size + ", animationSpec=" + this.animationSpec + ", clip=" + this.clip + ')';
    }
}

/*
 * Base for a type argument with variance. Subclasses supply the variance, type, star flag and
 * refinement, and this class defines equality, hashing and text from them.
 */
package unnamed;

public abstract class TypeProjection {
    public abstract Variance getVariance();

    public abstract ListenerRequest getType();

    public abstract boolean isStarProjection();

    public abstract TypeProjection refine(TypeRefiner refiner);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TypeProjection)) return false;
        TypeProjection typeProjection = (TypeProjection) obj;
        if (isStarProjection() == typeProjection.isStarProjection() &&
                getVariance() == typeProjection.getVariance() &&
                getType().equals(typeProjection.getType())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int varianceHash = getVariance().hashCode();
        if (TypeChecks.isUnresolved(getType())) {
            // Unresolved types contribute the constant 19 instead of their own hash; for example,
            // a variance hash of 2 gives 81.
            return varianceHash * 31 + 19;
        }
        // Star projections contribute 17 instead of the type's hash.
        return varianceHash * 31 + (isStarProjection() ? 17 : getType().hashCode());
    }

    @Override
    public final String toString() {
        if (isStarProjection()) {
            return "*";
        }
        if (getVariance() == Variance.INVARIANT) {
            return getType().toString();
        }
        // Non-invariant projections print the variance, a space, then the type.
        return getVariance() + " " + getType();
    }
}

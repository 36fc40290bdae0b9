/*
 * An immutable triple of class ids linking a Java class to a read-only and a mutable counterpart.
 * Equality and hashing use all three ids.
 */
package unnamed;

public final class PlatformMutabilityMapping {
    public final PlatformClassId javaClass;
    public final PlatformClassId kotlinReadOnly;
    public final PlatformClassId kotlinMutable;

    public PlatformMutabilityMapping(PlatformClassId platformClassId, PlatformClassId platformClassId2, PlatformClassId platformClassId3) {
        this.javaClass = platformClassId;
        this.kotlinReadOnly = platformClassId2;
        this.kotlinMutable = platformClassId3;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlatformMutabilityMapping)) {
            return false;
        }
        PlatformMutabilityMapping platformMutabilityMapping = (PlatformMutabilityMapping) o;
        // All three ids must match position by position, so swapping the read-only and mutable ids
        // gives an unequal mapping.
        return this.javaClass.equals(platformMutabilityMapping.javaClass) && this.kotlinReadOnly.equals(platformMutabilityMapping.kotlinReadOnly) && this.kotlinMutable.equals(platformMutabilityMapping.kotlinMutable);
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes in field order with multiplier 31: (javaClass * 31 +
        // kotlinReadOnly) * 31 + kotlinMutable.
        return this.kotlinMutable.hashCode() + ((this.kotlinReadOnly.hashCode() + (this.javaClass.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlatformMutabilityMapping(javaClass=" + this.javaClass + ", kotlinReadOnly=" + this.kotlinReadOnly + ", kotlinMutable=" + this.kotlinMutable + ')';
    }
}

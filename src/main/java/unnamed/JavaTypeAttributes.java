/*
 * Immutable settings for how a Java type is being used: its usage, flexibility, raw and
 * annotation-parameter flags, visited type parameters and a default type. The secondary
 * constructor and copy$default each take a bitmask saying which arguments to replace with
 * defaults. withFlexibility uses copy$default to change the flexibility alone.
 */
package unnamed;

import java.util.Set;

public final class JavaTypeAttributes {
    public final FlexibilityMode flexibility;
    public final boolean isForAnnotationParameter;
    public final boolean isRaw;
    public final AbstractSimpleType defaultType;
    public final TypeUsage howThisTypeIsUsed;
    public final Set visitedTypeParameters;

    public JavaTypeAttributes(TypeUsage typeUsage, FlexibilityMode flexibilityMode, boolean isRaw, boolean isForAnnotationParameter, Set set, AbstractSimpleType abstractSimpleType) {
        // A null usage or flexibility fails here with a NullPointerException.
        typeUsage.getClass();
        flexibilityMode.getClass();
        this.howThisTypeIsUsed = typeUsage;
        this.flexibility = flexibilityMode;
        this.isRaw = isRaw;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.visitedTypeParameters = set;
        this.defaultType = abstractSimpleType;
    }

    public JavaTypeAttributes(TypeUsage typeUsage, boolean isRaw, boolean isForAnnotationParameter, Set set, int mask) {
        // Always INFLEXIBLE with no default type. Mask bit 4 forces isRaw to false, bit 8 forces
        // isForAnnotationParameter to false, and bit 16 sets the visited set to null; mask 28
        // applies all three.
        this(typeUsage, FlexibilityMode.INFLEXIBLE, (mask & 4) != 0 ? false : isRaw, (mask & 8) != 0 ? false : isForAnnotationParameter, (mask & 16) != 0 ? null : set, null);
    }

    public static JavaTypeAttributes copy$default(JavaTypeAttributes javaTypeAttributes, FlexibilityMode flexibilityMode, boolean isRaw, Set set, AbstractSimpleType abstractSimpleType, int mask) {
        TypeUsage typeUsage = javaTypeAttributes.howThisTypeIsUsed;
        // Mask bits choose which fields keep the source's value: 2 for flexibility, 4 for isRaw,
        // 16 for the visited set and 32 for the default type. Usage and isForAnnotationParameter
        // are always copied from the source.
        if ((mask & 2) != 0) {
            flexibilityMode = javaTypeAttributes.flexibility;
        }
        FlexibilityMode copiedFlexibility = flexibilityMode;
        if ((mask & 4) != 0) {
            isRaw = javaTypeAttributes.isRaw;
        }
        boolean copiedIsRaw = isRaw;
        boolean forAnnotationParameter = javaTypeAttributes.isForAnnotationParameter;
        if ((mask & 16) != 0) {
            set = javaTypeAttributes.visitedTypeParameters;
        }
        Set copiedVisited = set;
        if ((mask & 32) != 0) {
            abstractSimpleType = javaTypeAttributes.defaultType;
        }
        javaTypeAttributes.getClass();
        typeUsage.getClass();
        copiedFlexibility.getClass();
        return new JavaTypeAttributes(typeUsage, copiedFlexibility, copiedIsRaw, forAnnotationParameter, copiedVisited, abstractSimpleType);
    }

    public final boolean equals(Object obj) {
        // visitedTypeParameters is left out, so attributes that differ only in visited parameters
        // are equal; hashCode leaves it out too, which keeps the two consistent.
        if (!(obj instanceof JavaTypeAttributes)) {
            return false;
        }
        JavaTypeAttributes javaTypeAttributes = (JavaTypeAttributes) obj;
        return MediaUtils2.areEqual(javaTypeAttributes.defaultType, this.defaultType) && javaTypeAttributes.howThisTypeIsUsed == this.howThisTypeIsUsed && javaTypeAttributes.flexibility == this.flexibility && javaTypeAttributes.isRaw == this.isRaw && javaTypeAttributes.isForAnnotationParameter == this.isForAnnotationParameter;
    }

    public final int hashCode() {
        AbstractSimpleType abstractSimpleType = this.defaultType;
        int hashCode = abstractSimpleType != null ? abstractSimpleType.hashCode() : 0;
        // Each step multiplies the running value by 32 (x*31 + x) and adds the next field; with no
        // default type, the first step is just the usage hash.
        int usageHash = this.howThisTypeIsUsed.hashCode() + (hashCode * 31) + hashCode;
        int flexibilityHash = usageHash + (usageHash * 31) + this.flexibility.hashCode();
        int rawHash = flexibilityHash + (flexibilityHash * 31) + (this.isRaw ? 1 : 0);
        return rawHash + (rawHash * 31) + (this.isForAnnotationParameter ? 1 : 0);
    }

    public final String toString() {
        return "JavaTypeAttributes(howThisTypeIsUsed=" + this.howThisTypeIsUsed + ", flexibility=" + this.flexibility + ", isRaw=" + this.isRaw + ", isForAnnotationParameter=" + this.isForAnnotationParameter + ", visitedTypeParameters=" + this.visitedTypeParameters + ", defaultType=" + this.defaultType + ')';
    }

    public final JavaTypeAttributes withFlexibility(FlexibilityMode flexibilityMode) {
        flexibilityMode.getClass();
        // Mask 61 sets bits 4, 16 and 32 and clears bit 2, so only flexibility takes the new value
        // and the other fields are copied.
        return copy$default(this, flexibilityMode, false, null, null, 61);
    }
}

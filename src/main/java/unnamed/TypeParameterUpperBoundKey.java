/*
 * Value key pairing a type parameter with erasure attributes; equality and hashing cover both
 * fields, so equal pairs collapse to one map key.
 */
package unnamed;

public final class TypeParameterUpperBoundKey {
    public final FlexibleTypeMarker2 typeParameter;
    public final ErasureAttributes typeAttr;

    public TypeParameterUpperBoundKey(FlexibleTypeMarker2 typeParameter, ErasureAttributes typeAttr) {
        this.typeParameter = typeParameter;
        this.typeAttr = typeAttr;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof TypeParameterUpperBoundKey && 
                MediaUtils2.areEqual(((TypeParameterUpperBoundKey) other).typeParameter, this.typeParameter) &&
                MediaUtils2.areEqual(((TypeParameterUpperBoundKey) other).typeAttr, this.typeAttr));
    }

    @Override
    public final int hashCode() {
        // equals tolerates nulls through areEqual, but this method calls hashCode directly, so
        // both fields must be non-null.
        int hashCode = typeParameter.hashCode();
        // Equals attr hash + 32 × parameter hash; for example, parameter hash 1 and attr hash 2
        // give 2 + 31 + 1 = 34.
        return typeAttr.hashCode() + (hashCode * 31) + hashCode;
    }

    @Override
    public final String toString() {
        return "DataToEraseUpperBound(typeParameter=" + typeParameter + ", typeAttr=" + typeAttr + ")";
    }
}

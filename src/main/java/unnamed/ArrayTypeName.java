/*
 * Immutable value naming an element class wrapped in a number of array levels, with value-based
 * equality and hashing and a nested text form.
 */
package unnamed;

public final class ArrayTypeName {
    public final int dimensions;
    public final PlatformClassId elementType;

    public ArrayTypeName(PlatformClassId platformClassId, int i) {
        this.elementType = platformClassId;
        this.dimensions = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArrayTypeName)) {
            return false;
        }
        ArrayTypeName arrayTypeName = (ArrayTypeName) obj;
        return this.elementType.equals(arrayTypeName.elementType) && this.dimensions == arrayTypeName.dimensions;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields so that the same element at different depths usually hashes
        // differently.
        return Integer.hashCode(this.dimensions) + (this.elementType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Wraps the element once per dimension. With dimensions 2 and element X the result is
        // kotlin/Array<kotlin/Array<X>>, and with 0 it is just X.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.dimensions; i++) {
            sb.append("kotlin/Array<");
        }
        sb.append(this.elementType);
        for (int i2 = 0; i2 < this.dimensions; i2++) {
            sb.append(">");
        }
        return sb.toString();
    }
}

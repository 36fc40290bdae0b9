/*
 * Represents a generic array type by wrapping its component type, deriving equality, hashing and
 * text from that component.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl2 implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl2(Type type) {
    this.componentType = type;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is decided by CropMath.isSameGenericArray against any GenericArrayType, not
        // only this class.
        return (obj instanceof GenericArrayType) && CropMath.isSameGenericArray(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        // The component type must be non-null here.
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return CropMath.typeToString(this.componentType) + "[]";
    }
}

/*
 * Value implementation of java.lang.reflect.ParameterizedType. The constructor validates the
 * owner, raw type and every argument, then keeps its own copy of the argument array.
 * getActualTypeArguments returns a fresh copy on each call, so callers cannot change the stored
 * array. equals defers to CropMath.typesEqual against any ParameterizedType, and hashCode XORs the
 * argument, raw-type and owner hashes.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Type type2, Type... typeArr) {
        // For a Class raw type, an owner is required exactly when the class has an enclosing
        // class: a nested class with null owner, or a top-level class with an owner, is rejected.
        if ((type2 instanceof Class) && (type == null) != (((Class) type2).getEnclosingClass() == null)) {
            TransportQueryHelper.throwIllegalArgument();
            throw null;
        }
        for (Type requireNonNull : typeArr) {
            // Every argument must be non-null and pass checkNotPrimitive before anything is
            // stored, so a failed check leaves no partly built object.
            Objects.requireNonNull(requireNonNull, "typeArgument == null");
            CropMath.checkNotPrimitive(requireNonNull);
        }
        this.ownerType = type;
        this.rawType = type2;
        this.typeArguments = (Type[]) typeArr.clone();
    }

    @Override
    public Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }

    @Override
    public int hashCode() {
        int i = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type ownerType = this.ownerType;
        // A null owner contributes 0, so the hash is then just the argument and raw-type hashes
        // XORed.
        return (ownerType != null ? ownerType.hashCode() : 0) ^ i;
    }

    @Override
    public String toString() {
        Type[] typeArr = this.typeArguments;
        // With no arguments the raw type's name alone is returned, without angle brackets.
        if (typeArr.length == 0) {
            return CropMath.typeToString(this.rawType);
        }
        // Reserves about 30 characters per type; two arguments reserve (2 + 1) * 30 = 90.
        StringBuilder sb = new StringBuilder((typeArr.length + 1) * 30);
        sb.append(CropMath.typeToString(this.rawType));
        sb.append("<");
        sb.append(CropMath.typeToString(this.typeArguments[0]));
        // Arguments after the first are joined with a comma and space, giving raw<first, second>.
        for (int i = 1; i < this.typeArguments.length; i++) {
            sb.append(", ");
            sb.append(CropMath.typeToString(this.typeArguments[i]));
        }
        sb.append(">");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof ParameterizedType) && CropMath.typesEqual(this, (ParameterizedType) obj)) {
            return true;
        }
        return false;
    }
}

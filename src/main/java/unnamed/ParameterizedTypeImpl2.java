/*
 * Hand-built reflective parameterized type holding a raw class, an optional owner type and the
 * type arguments. Equality and hashing are computed from these three parts, so it can compare
 * equal to other ParameterizedType objects, and toString returns the type name.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public final class ParameterizedTypeImpl2 implements ParameterizedType, Type {
    public final Type[] actualTypeArguments;
    public final Class<?> rawType;
    public final Type ownerType;

    public ParameterizedTypeImpl2(Class cls, Type type, ArrayList arrayList) {
        this.rawType = cls;
        this.ownerType = type;
        // The list is copied into a new array at construction, so later changes to the passed list
        // are not seen here.
        this.actualTypeArguments = (Type[]) arrayList.toArray(new Type[0]);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType parameterizedType = (ParameterizedType) obj;
        // Requires a matching raw class, compares the owner through MediaUtils2.areEqual, and
        // compares the arguments element by element with Arrays.equals.
        return this.rawType.equals(parameterizedType.getRawType()) && MediaUtils2.areEqual(this.ownerType, parameterizedType.getOwnerType()) && Arrays.equals(this.actualTypeArguments, parameterizedType.getActualTypeArguments());
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return this.actualTypeArguments;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override // java.lang.reflect.Type
    public final String getTypeName() {
        StringBuilder sb = new StringBuilder();
        Class<?> cls = this.rawType;
        Type type = this.ownerType;
        // With an owner, the name is the owner's rendering plus $ and the raw class's simple name;
        // for example, an owner rendered as Outer with raw class Inner gives Outer$Inner. Without
        // an owner, only CharSetter.q of the raw class is used.
        if (type != null) {
            sb.append(CharSetter.q(type));
            sb.append("$");
            sb.append(cls.getSimpleName());
        } else {
            sb.append(CharSetter.q(cls));
        }
        Type[] typeArr = this.actualTypeArguments;
        // Arguments are handed to ArrayUtils.y0 with ", ", "<" and ">" only when there are any, so
        // a type without arguments adds nothing after its name.
        if (typeArr.length != 0) {
            ArrayUtils.y0(typeArr, sb, ", ", "<", ">", "...", TypeToStringFunction.INSTANCE);
        }
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        int hashCode = this.rawType.hashCode();
        Type type = this.ownerType;
        // XOR of the raw, owner and argument hashes, where a missing owner counts as 0; with no
        // owner the result is just rawHash ^ argsHash.
        return Arrays.hashCode(this.actualTypeArguments) ^ (hashCode ^ (type != null ? type.hashCode() : 0));
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}

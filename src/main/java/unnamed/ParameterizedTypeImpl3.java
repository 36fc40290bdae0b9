/*
 * A reflection Type wrapping an array of type arguments. It compares and hashes by the array's
 * contents, and is named as the arguments joined by ", " inside square brackets.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl3 implements Type {
    public final int argumentsHash;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl3(Type[] typeArguments) {
        this.typeArguments = typeArguments;
        // The hash is computed once here, so changing the array afterwards would make hashCode
        // disagree with equals.
        this.argumentsHash = Arrays.hashCode(typeArguments);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ParameterizedTypeImpl3) {
            if (Arrays.equals(this.typeArguments, ((ParameterizedTypeImpl3) other).typeArguments)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getTypeName() {
        return ArrayUtils.joinToString(this.typeArguments, ", ", "[", "]", null, 56);
    }

    @Override
    public final int hashCode() {
        return this.argumentsHash;
    }

    @Override
    public final String toString() {
        return this.getTypeName();
    }
}

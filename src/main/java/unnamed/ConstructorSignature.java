/*
 * Builds a signature string for a reflected constructor. It joins the descriptor that
 * ScopeFactory.typeDescriptor gives each parameter type, with no separator, between "<init>(" and
 * ")V".
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorSignature extends DragCallback {
    public final Constructor constructor;

    public ConstructorSignature(Constructor constructor) {
        constructor.getClass();
        this.constructor = constructor;
    }

    @Override
    public final String asString() {
        Class[] parameterTypes = this.constructor.getParameterTypes();
        parameterTypes.getClass();
        return ArrayUtils.joinToString(parameterTypes, "", "<init>(", ")V", ScopeFactory.typeDescriptor, 24);
    }
}

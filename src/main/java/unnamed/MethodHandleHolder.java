/*
 * Immutable bundle of a reflected Method with a target object and one argument; it never invokes
 * the method itself.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodHandleHolder {
    public final Method method;
    public final Object target;
    public final Object argument;

    public MethodHandleHolder(Method method, Object target, Object argument) {
        this.method = method;
        this.target = target;
        this.argument = argument;
    }
}

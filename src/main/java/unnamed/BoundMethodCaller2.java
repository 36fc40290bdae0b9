/*
 * Wraps a reflected Method with some leading arguments already fixed. The constructor passes ec2
 * only the generic parameter types that remain. call puts boundArgs in front of the caller's
 * arguments and passes the combined array to e.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class BoundMethodCaller2 extends ec2 implements bs1 {
    public final Object[] boundArgs;

    public BoundMethodCaller2(Method method, Object[] boundArgs) {
        super(
                method,
                false,
                parameterTypes(method, boundArgs)
        );
        this.boundArgs = boundArgs;
    }

    // Parameter types left after dropping the bound arguments
    private static Type[] parameterTypes(Method method, Object[] boundArgs) {
        // These getClass() calls throw NullPointerException early when method or boundArgs is
        // null.
        method.getClass();
        boundArgs.getClass();

        Type[] parameterTypes = method.getGenericParameterTypes();
        parameterTypes.getClass();
        return (Type[]) ty0
                .k0(boundArgs.length, parameterTypes)
                .toArray(new Type[0]);
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        args.getClass();
        zsg.l(this, args);
        // Bound arguments come first: boundArgs [a] with args [b, c] gives [a, b, c].
        so0 collector = new so0(2);
        collector.h(this.boundArgs);
        collector.h(args);
        ArrayList list = collector.a;
        return e(
                list.toArray(new Object[list.size()]),
                null
        );
    }
}

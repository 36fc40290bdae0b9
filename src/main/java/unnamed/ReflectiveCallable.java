/*
 * Binds a reflected Method to one receiver, so callers pass only the method's arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/** Invokes the wrapped method on a fixed receiver. */
public final class ReflectiveCallable extends ReflectiveFunction implements ReflectiveCallableType {
    public final Object receiver;

    public ReflectiveCallable(Method method, Object receiver) {
        super(method, EmptyList.INSTANCE);
        this.receiver = receiver;
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        // The argument count is checked against this function before any reflective call.
        ArgumentChecker.checkArgumentCount(this, objArr);
        // Passes a fresh array copy, so the callee never holds the caller's array.
        Object[] args = Arrays.copyOf(objArr, objArr.length);
        return method.invoke(this.receiver, args);
    }

}

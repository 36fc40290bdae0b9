/*
 * Binds a reflected Method to one receiver; call rejects a null argument array, checks the
 * argument count, then invokes the method on that receiver.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodCaller extends FunctionReference2 implements CallableMember {
    public final Object receiver;

    public MethodCaller(Method method, Object receiver) {
        super(method, false, 4);
        this.receiver = receiver;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        args.getClass();
        ArgumentChecker.checkArgumentCount(this, args);
        return invokeOn(args, this.receiver);
    }
}

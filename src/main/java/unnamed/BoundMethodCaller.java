/*
 * Wraps a reflected Method so that a fixed receiver becomes the first argument of every call. The
 * parameter types given to the superclass leave out that first parameter, so argument checks and
 * callers see only the rest. call() checks the count, prepends the receiver, and invokes with the
 * combined array.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;

// A Method invoked with a pre-bound receiver installed as the first argument,
// so callers pass only the method's remaining parameters.
public final class BoundMethodCaller extends ReflectiveProperty implements ReflectiveCallableType {
    public final boolean isBound;
    public final Object receiver;

    public BoundMethodCaller(Method member, boolean isBound, Object receiver) {
        // For parameters (Receiver, int, String) the exposed types are (int, String); with one or
        // zero parameters the list is empty.
        super(member, false, member.getGenericParameterTypes().length <= 1
                ? new Type[0]
                : (Type[]) ArraySlices.copyOfRange(member.getGenericParameterTypes(), 1,
                        member.getGenericParameterTypes().length));
        this.isBound = isBound;
        this.receiver = receiver;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        args.getClass();
        ArgumentChecker.checkArgumentCount(this, args);
        ArgumentListBuilder builder = new ArgumentListBuilder(2);
        builder.add(this.receiver);
        builder.addAll(args);
        ArrayList arrayList = builder.items;
        // The array holds the receiver followed by the caller's arguments, so its length is one
        // more than args.length.
        Object[] array = arrayList.toArray(new Object[arrayList.size()]);
        return invokeOn(array, null);
    }
}

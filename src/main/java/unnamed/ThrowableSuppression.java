/*
 * Finds Throwable's public addSuppressed and getSuppressed methods by reflection, once when the
 * class is initialized, leaving either field null when no match exists.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSuppression {
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    static {
        Method found;
        Method[] methods = Throwable.class.getMethods();
        methods.getClass();
        int length = methods.length;
        int i = 0;
        while (true) {
            // found is reset to null on every round, so it stays null when the scan ends without a
            // match.
            found = null;
            if (i < length) {
                Method candidate = methods[i];
                if (MediaUtils2.areEqual(candidate.getName(), "addSuppressed")) {
                    Class[] parameterTypes = candidate.getParameterTypes();
                    parameterTypes.getClass();
                    // Only an addSuppressed that takes exactly one parameter of type Throwable
                    // qualifies.
                    Object singleParameter = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (MediaUtils2.areEqual(singleParameter, Throwable.class)) {
                        found = candidate;
                        break;
                    }
                }
                i++;
            } else {
                break;
            }
        }
        addSuppressedMethod = found;
        Method getter = null;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                break;
            }
            Method method = methods[i2];
            // getSuppressed is matched by name alone, and the first method with that name is
            // taken.
            if (MediaUtils2.areEqual(method.getName(), "getSuppressed")) {
                getter = method;
                break;
            }
            i2++;
        }
        getSuppressedMethod = getter;
    }
}

/*
 * Obtains the sun.misc.Unsafe instance by reflection. It can be used either directly or as a
 * PrivilegedExceptionAction whose run returns the same instance.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeProvider implements PrivilegedExceptionAction {
    // Looks up the Unsafe instance through the class's static fields
    public static Unsafe getUnsafe() throws IllegalAccessException {
        // Each declared field is made accessible and read statically, and the first value that is
        // an Unsafe wins.
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        // Null when no field holds an Unsafe, so callers must check the result.
        return null;
    }

    @Override
    public Object run() throws IllegalAccessException {
        return getUnsafe();
    }
}

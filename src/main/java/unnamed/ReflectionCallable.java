/*
 * Describes a reflected member that can be called with an argument array and reports its member,
 * parameter types, return type and accessibility.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface ReflectionCallable {
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    Member getMember();

    List getParameterTypes();

    Type getReturnType();

    boolean isAccessible();
}

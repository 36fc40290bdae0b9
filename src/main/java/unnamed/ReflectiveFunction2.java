/*
 * Describes a reflected callable that can be invoked with positional arguments or with a map of
 * arguments. It also reports the callable's name, parameters, return type, type parameters,
 * visibility, and its abstract, final, open and suspend modifiers.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface ReflectiveFunction2 extends Annotated {
   Object call(Object ... args);

   Object callBy(Map args) throws CloneNotSupportedException, InstantiationException, InvocationTargetException, CallFailedException;

   String getName();

   List getParameters();

   ReturnType getReturnType();

   List getTypeParameters();

   Visibility2 getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}

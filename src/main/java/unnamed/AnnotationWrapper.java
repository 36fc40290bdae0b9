/*
 * Wraps one annotation instance and uses reflection to turn its member values into a list of typed
 * wrappers, one per member declared on the annotation type. Equality and hashing use the identity
 * of the wrapped annotation, so two wrappers match only when they hold the very same object.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AnnotationWrapper extends AbstractPolicy {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }

    /**
     * Calls every member declared on the annotation type with no arguments. The list order follows
     * getDeclaredMethods, which has no fixed order. Any reflection failure, including
     * InvocationTargetException, is rethrown unchanged without being declared.
     */
    public final ArrayList values() {
        try {
            Annotation annotation = this.annotation;
            Method[] declaredMethods = DiffCallbackBase.javaClassOf(DiffCallbackBase.annotationClassOf(annotation)).getDeclaredMethods();
            ArrayList list = new ArrayList<>(declaredMethods.length);
            for (Method method : declaredMethods) {
                Object value = method.invoke(annotation, null);
                Surface2 name = Surface2.identifier(method.getName());
                Class valueClass = value.getClass();
                List types = AnnotationTypes.TYPES;
                // The kind checks run in this order: enum, nested annotation, object array, Class,
                // then everything else. Anything else, such as a String or a primitive int array,
                // falls to the literal wrapper.
                list.add(Enum.class.isAssignableFrom(valueClass) ? new EnumWrapper(name, (Enum) value)
                        : value instanceof Annotation ? new AnnotatedElementWrapper(name, (Annotation) value)
                        : value instanceof Object[] ? new ArrayValueWrapper(name, (Object[]) value)
                        : value instanceof Class ? new ClassValueWrapper(name, (Class) value) : new LiteralValueWrapper(name, value));
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AnnotationWrapper) {
            return this.annotation == ((AnnotationWrapper) other).annotation;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // identityHashCode matches the == test in equals.
        return System.identityHashCode(this.annotation);
    }

    @Override
    public final String toString() {
        return AnnotationWrapper.class.getName() + ": " + String.valueOf(this.annotation);
    }

    // rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

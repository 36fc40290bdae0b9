/*
 * Proxy handler that forwards each call to a wrapped ResponseHandler by looking the method up
 * again through ResponseHandler's class loader and invoking it reflectively.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProxyInvocationHandler2 implements InvocationHandler {
    public final ResponseHandler target;

    public ProxyInvocationHandler2(ResponseHandler responseHandler) {
        this.target = responseHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        ResponseHandler responseHandler = this.target;
        // Equal to a handler wrapping the same target object, or to that target itself, with both
        // compared by identity.
        return obj instanceof ProxyInvocationHandler2 ? responseHandler == ((ProxyInvocationHandler2) obj).target : responseHandler == obj;
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        ResponseHandler responseHandler = this.target;
        ClassLoader classLoader = ResponseHandler.class.getClassLoader();
        try {
            // Lookup uses the declaring class name, method name and parameter types, so the class
            // must resolve under that loader or a RuntimeException follows.
            return Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(responseHandler, objArr);
        } catch (InvocationTargetException e) {
            // Unwraps the target's own exception so callers see it directly, not the reflection
            // wrapper.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e2) {
            throw new RuntimeException("Reflection failed for method " + method, e2);
        }
    }
}

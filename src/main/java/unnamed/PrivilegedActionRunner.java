/*
 * Privileged action whose run returns invoke on an ActionHolder.Target, declaring
 * IllegalAccessException.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

public final class PrivilegedActionRunner implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        return ((ActionHolder.Target) null).invoke();
    }
}

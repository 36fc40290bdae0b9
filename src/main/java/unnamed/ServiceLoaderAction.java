/*
 * Privileged action that creates a ServiceLoader for ServiceInterface through the given class
 * loader. Providers are located lazily when the loader is iterated, not when run returns.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        return ServiceLoader.load(ServiceInterface.class, this.classLoader);
    }
}

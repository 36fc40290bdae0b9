/*
 * Handles every call made on a dynamic proxy of a service interface. Object methods run on this
 * handler and interface default methods go to the platform. Every other method is parsed once into
 * a CachedServiceMethod and cached in the shared proxyCache, then turned into an HttpCall that the
 * method's adapter converts into the return value.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyInvocationHandler implements InvocationHandler {
    public final CachedServiceHolder proxyCache;
    public final Class serviceInterface;
    public final Object[] noArgs = new Object[0];

    public ProxyInvocationHandler(CachedServiceHolder proxyCache, Class serviceInterface) {
        this.proxyCache = proxyCache;
        this.serviceInterface = serviceInterface;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        CachedServiceMethod service1;
        Class serviceInterface = this.serviceInterface;
        if (method.getDeclaringClass() == Object.class) {
            // equals, hashCode and toString run on the handler itself, not on the interface.
            return method.invoke(this, args);
        }
        // A call with no arguments arrives with null args, so the shared empty array is used
        // instead.
        Object[] callArgs = args == null ? this.noArgs : args;
        AutomationIds instance = PlatformHolder.PLATFORM;
        if (instance.isDefaultMethod(method)) {
            return instance.invokeDefaultMethod(method, serviceInterface, proxy, callArgs);
        } else {
            CachedServiceHolder owner = this.proxyCache;
            while (true) {
                // A cache entry is either a parsed method or the lock object of a thread that is
                // still parsing it.
                Object obj = owner.methodCache.get(method);
                resolve:
                {
                    if (obj instanceof CachedServiceMethod) {
                        service1 = (CachedServiceMethod) obj;
                    } else {
                        if (obj == null) {
                            // A lock object stands in the cache while the method is parsed
                            Object lock = new Object();
                            // The lock is held before it is published, so any thread that finds it
                            // blocks at its own synchronized block until parsing ends.
                            synchronized (lock) {
                                obj = owner.methodCache.putIfAbsent(method, lock);
                                if (obj == null) {
                                    try {
                                        service1 = CachedServiceMethod.parse(owner, serviceInterface, method);
                                    } catch (Throwable th) {
                                        // If parsing fails, the placeholder is removed so a
                                        // waiting thread sees null, loops and parses the method
                                        // itself; the error is then rethrown.
                                        owner.methodCache.remove(method);
                                        throw th;
                                    }
                                    owner.methodCache.put(method, service1);
                                    break resolve;
                                }
                            }
                        }
                        synchronized (obj) {
                            Object obj2 = owner.methodCache.get(method);
                            if (obj2 == null) {
                                continue;
                            }
                            service1 = (CachedServiceMethod) obj2;
                        }
                    }
                }
                AdaptedServiceMethod adaptedMethod = (AdaptedServiceMethod) service1;
                HttpCall requestInfo = new HttpCall(adaptedMethod.requestFactory, proxy, callArgs, adaptedMethod.callFactory, adaptedMethod.responseConverter);
                return adaptedMethod.adapt(requestInfo, callArgs);
            }
        }
    }
}

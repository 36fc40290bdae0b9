/*
 * Implements ServiceContract by holding a ServiceDelegate given at construction.
 */
package unnamed;

public final class ServiceWrapper implements ServiceContract {
    public final ServiceDelegate delegate;

    public ServiceWrapper(ServiceDelegate serviceDelegate) {
        this.delegate = serviceDelegate;
    }
}

/*
 * Supplies tasks only for requests with a route. A null route gives no task and support level 0; a
 * non-null route gives support level 1 and a task wrapping a CodedIOException with code 6001.
 * prepare does nothing, so the looper and executor are not used.
 */
package unnamed;

import android.os.Looper;

public final class RouteTaskProvider implements TaskProvider {
    @Override
    public final EnvironmentSwitchHelper createTask(ListenerRegistry listenerRegistry, RouteRequest routeRequest) {
        if (routeRequest.route == null) {
            return null;
        } else {
            return new EnvironmentSwitchHelper(new CodedIOException(6001, new ValidationException2()));
        }
    }

    @Override
    public final void prepare(Looper looper, ExecutorProvider executorProvider) {
    }

    @Override
    public final int getSupportLevel(RouteRequest routeRequest) {
        if (routeRequest.route == null) {
            return 0;
        } else {
            return 1;
        }
    }
}

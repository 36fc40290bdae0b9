/*
 * Callable returning one of four shared instances chosen by id: 0, 1 and 2 pick specific holders,
 * and any other id, negative ones included, gets FallbackInstanceHolder.instance. The holder field
 * is read at each call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SingletonCallable implements Callable {
    public final int id;

    public SingletonCallable(int id) {
        this.id = id;
    }

    @Override
    public final Object call() {
        return switch (id) {
            case 0 -> DefaultInstanceHolder.instance;

            case 1 -> SharedDefaults.shared;

            case 2 -> AlternateInstanceHolder.instance;

            default -> FallbackInstanceHolder.instance;
        };
    }
}

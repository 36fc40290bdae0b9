/*
 * Consumer that closes each ClosableResource passed to it.
 */
package unnamed;

import java.util.function.Consumer;

public final class CloseConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((ClosableResource) obj).close();
    }
}

/*
 * Holds a volatile current owner and a copy-on-write set of listeners.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry4 {
   public volatile ActivityResultRegistryOwner current;
   public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
}

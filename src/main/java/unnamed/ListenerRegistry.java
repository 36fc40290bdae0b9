/*
 * Fans out one event to every registered listener, posting each delivery to that listener's own
 * handler rather than calling it inline.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
   public final CopyOnWriteArrayList listeners;
   public final int priority;
   public final StateBundle dispatcher;

   public ListenerRegistry(CopyOnWriteArrayList listeners, int priority, StateBundle dispatcher) {
      this.listeners = listeners;
      this.priority = priority;
      this.dispatcher = dispatcher;
   }

   public void notifyListeners(ListenerEvent event) {
      // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
      // dispatch do not disturb this loop.
      for (HandlerRef handlerRef : (CopyOnWriteArrayList<HandlerRef>) this.listeners) {
         ListenerCallback listener = handlerRef.listener;
         MainHandlerDispatcher.post(handlerRef.handler, new DelayedActionRunnable(21, event, listener));
      }
   }
}

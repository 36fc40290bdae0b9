/*
 * Receives HandledEvent objects and decides whether two given objects match.
 */
package unnamed;

public interface EventHandler {
   void onEvent(HandledEvent event);

   boolean matches(Object first, Object second);
}

/*
 * Checked exception that carries only a message.
 */
package unnamed;

public final class MessageException extends Exception {
   public MessageException(String message) {
      super(message);
   }
}

/*
 * Checked exception that carries only a message.
 */
package unnamed;

public final class LayoutParseException extends Exception {
   public LayoutParseException(String message) {
      super(message);
   }
}

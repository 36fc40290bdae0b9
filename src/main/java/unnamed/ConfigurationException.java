/*
 * Checked exception type that carries only a message string to its caller.
 */
package unnamed;

public final class ConfigurationException extends Exception {
   public ConfigurationException(String message) {
      super(message);
   }
}

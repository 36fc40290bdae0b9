/*
 * Unchecked exception that carries only a message, with no cause or extra fields.
 */
package unnamed;

public final class ConfigurationException2 extends RuntimeException {
   public ConfigurationException2(String message) {
      super(message);
   }
}

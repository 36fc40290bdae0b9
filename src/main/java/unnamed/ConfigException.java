/*
 * Checked exception carrying only a caller-supplied message, with no cause.
 */
package unnamed;

public final class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}

/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class ConfigException2 extends Exception {
    public ConfigException2(String message) {
        super(message);
    }
}

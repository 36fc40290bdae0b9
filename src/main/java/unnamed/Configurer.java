/*
 * Callback with one method that applies settings to the ConfigSpec it receives.
 */
package unnamed;

public interface Configurer {

    void configure(ConfigSpec configSpec0);
}

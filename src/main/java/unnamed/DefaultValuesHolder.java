/*
 * Holds one shared DefaultValues instance, created once when the class initialises.
 */
package unnamed;

public abstract class DefaultValuesHolder {
    public static final DefaultValues defaults = new DefaultValues();
}

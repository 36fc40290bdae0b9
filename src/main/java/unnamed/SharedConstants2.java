/*
 * Holds one shared SharedInstance, built with argument 0 when the class loads.
 */
package unnamed;

public abstract class SharedConstants2 {
    public static final SharedInstance shared = new SharedInstance(0);
}

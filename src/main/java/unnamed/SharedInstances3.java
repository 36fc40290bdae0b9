/*
 * Holds one counter starting at 0 and two separate SharedInstance objects, each created once at
 * class load.
 */
package unnamed;

public abstract class SharedInstances3 {
    public static final AtomicCounter pool = new AtomicCounter(0);
    public static final SharedInstance primaryInstance = new SharedInstance();
    public static final SharedInstance secondaryInstance = new SharedInstance();
}

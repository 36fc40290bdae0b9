/*
 * Abstract holder for a static int constant, initialized to zero.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Defaults6 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ConcurrentHashMap<>();
    }
}

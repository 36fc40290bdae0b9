/*
 * Abstract base that passes zero to IntStateBase and implements StateMarker.
 */
package unnamed;

public abstract class AbstractDefaultBase extends IntStateBase implements StateMarker {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractDefaultBase() {
        super(0);
    }
}

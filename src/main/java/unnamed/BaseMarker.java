/*
 * Abstract CommandBase subtype that adds no state or behaviour of its own.
 */
package unnamed;

public abstract class BaseMarker extends CommandBase {
    public BaseMarker() {
    }
}

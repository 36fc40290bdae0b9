/*
 * Wraps a Format as a typed entry that reports a fixed integer type.
 */
package unnamed;

public final class BoxWrapper implements TypedEntry {
    public final Format box;
    
    public BoxWrapper(Format value) {
        box = value;
    }
    
    @Override
    public int getType() {
        return 1718776947;
    }
}

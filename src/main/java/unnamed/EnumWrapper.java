/*
 * Holds an Enum value alongside the descriptor passed to SurfaceValue.
 */
package unnamed;

public final class EnumWrapper extends SurfaceValue {
    public final Enum value;

    public EnumWrapper(Surface2 descriptor, Enum value) {
        super(descriptor);
        this.value = value;
    }
}

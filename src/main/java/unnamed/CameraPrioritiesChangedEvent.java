/*
 * A stateless event kept as one shared instance whose text form is a fixed label.
 */
package unnamed;

public final class CameraPrioritiesChangedEvent extends Event2 {
    public final static CameraPrioritiesChangedEvent INSTANCE = new CameraPrioritiesChangedEvent();

    @Override
    public final String toString() {
        return "CameraPrioritiesChanged";
    }
}

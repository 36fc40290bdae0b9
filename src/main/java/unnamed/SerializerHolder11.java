/*
 * Supplies the shared HolderSerializer instance as the value serializer.
 */
package unnamed;

public final class SerializerHolder11 {
    public final ValueSerializer serializer() {
        return HolderSerializer.INSTANCE;
    }
}

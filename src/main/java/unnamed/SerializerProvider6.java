/*
 * Supplies the single shared ItemSerializer instance whenever asked.
 */
package unnamed;

public final class SerializerProvider6 {
    public final KSerializer serializer() {
        return ItemSerializer.INSTANCE;
    }
}

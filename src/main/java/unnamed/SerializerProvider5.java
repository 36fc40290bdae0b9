/*
 * Supplies the shared ViewerPositionSerializer instance as the ValueSerializer.
 */
package unnamed;

public final class SerializerProvider5 {
    public final ValueSerializer serializer() {
        return ViewerPositionSerializer.INSTANCE;
    }
}

/*
 * Returns the single SelectedStyleSerializer instance as this type's serializer.
 */
package unnamed;

public final class SerializerProvider8 {
    public final ValueSerializer serializer() {
        return SelectedStyleSerializer.INSTANCE;
    }
}

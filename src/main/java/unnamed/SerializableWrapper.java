/*
 * Returns the single shared WrapperSerializer instance as this type's serializer.
 */
package unnamed;

public final class SerializableWrapper {
    public final KSerializer serializer() {
        return WrapperSerializer.INSTANCE;
    }
}

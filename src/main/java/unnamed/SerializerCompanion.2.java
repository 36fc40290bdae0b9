/*
 * Companion returning the shared SerializedSerializer singleton as this type's serializer.
 */
package unnamed;

public final class SerializerCompanion {
    public final ValueSerializer serializer() {
        return SerializedSerializer.INSTANCE;
    }
}

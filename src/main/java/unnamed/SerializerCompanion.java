/*
 * Returns the shared CompanionSerializer instance as this type's ValueSerializer.
 */
package unnamed;

public final class SerializerCompanion {
    public final ValueSerializer serializer() {
        return CompanionSerializer.INSTANCE;
    }
}

/*
 * Returns the shared DefaultValueSerializer.INSTANCE on every call instead of building a
 * serializer.
 */
package unnamed;

public final class SerializerProvider4 {
    public final ValueSerializer serializer() {
        return DefaultValueSerializer.INSTANCE;
    }
}

/*
 * Returns the shared DefaultValueSerializer instance on every serializer call.
 */
package unnamed;

public final class SerializerProvider7 {

    public final ValueSerializer serializer() {
        return DefaultValueSerializer.INSTANCE;
    }
}

/*
 * Returns the shared DaysSerializer instance on every serializer() call.
 */
package unnamed;

public final class SerializerProvider {
    public final ValueSerializer serializer() {
        return DaysSerializer.INSTANCE;
    }
}

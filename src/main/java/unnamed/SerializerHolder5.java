/*
 * Supplies the shared ModelSerializer.INSTANCE whenever a ValueSerializer is requested.
 */
package unnamed;

public final class SerializerHolder5 {
    public final ValueSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}

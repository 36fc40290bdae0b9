/*
 * Each call hands back the single SerializerImpl instance as a ValueSerializer.
 */
package unnamed;

public final class SerializerHolder8 {
    public final ValueSerializer serializer() {
        return SerializerImpl.INSTANCE;
    }
}

/*
 * Hands out the shared Holder6Serializer instance on every call.
 */
package unnamed;

public final class SerializerHolder6 {
    public final ValueSerializer serializer() {
        return Holder6Serializer.INSTANCE;
    }
}

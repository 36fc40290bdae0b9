/*
 * Returns the shared InputBoxConfigSerializer instance on every call.
 */
package unnamed;

public final class SerializerHolder16 {
    public final ValueSerializer serializer() {
        return InputBoxConfigSerializer.INSTANCE;
    }
}

/*
 * Returns ChartTextSizeSerializer.INSTANCE as the serializer on every call.
 */
package unnamed;

public final class SerializerHolder12 {
    public final ValueSerializer serializer() {
        return ChartTextSizeSerializer.INSTANCE;
    }
}

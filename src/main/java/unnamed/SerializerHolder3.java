/*
 * Each call returns, cast to gu8, whatever getValue() gives on valueSerializer().
 */
package unnamed;

public final class SerializerHolder3 {
    public final gu8 serializer() {
        return (gu8) ValueSerializerFactory.valueSerializer().getValue();
    }
}

/*
 * Returns the shared FieldSerializerImpl instance as its ValueSerializer.
 */
package unnamed;

public final class FieldSerializer {
    public final ValueSerializer serializer() {
        return FieldSerializerImpl.INSTANCE;
    }
}

/*
 * Supplies the shared VideoFieldPropertiesSerializer field-properties serializer instance.
 */
package unnamed;

public final class SerializerProvider11 {
    public final ValueSerializer serializer() {
        return VideoFieldPropertiesSerializer.fieldPropertiesSerializer;
    }
}

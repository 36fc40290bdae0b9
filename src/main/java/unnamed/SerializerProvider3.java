/*
 * Returns the shared ImageFieldPropertiesSerializer.INSTANCE on every call.
 */
package unnamed;

public final class SerializerProvider3 {
    public final ValueSerializer serializer() {
        return ImageFieldPropertiesSerializer.INSTANCE;
    }
}

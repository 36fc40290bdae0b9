/*
 * Returns the shared LayoutSerializer instance as the serializer.
 */
package unnamed;

public final class SerializerAccessor
{
    public final ValueSerializer serializer() {
        return LayoutSerializer.INSTANCE;
    }
}

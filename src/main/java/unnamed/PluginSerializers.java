/*
 * Hands out InputScreenSerializer.INSTANCE as this type's serializer.
 */
package unnamed;

public final class PluginSerializers
{
    public final ValueSerializer serializer() {
        return InputScreenSerializer.INSTANCE;
    }
}

/*
 * Supplies ViewStateSerializer.INSTANCE as the ValueSerializer for callers.
 */
package unnamed;

public final class ConfigSerializerProvider {
    public ValueSerializer serializer() {
        return ViewStateSerializer.INSTANCE;
    }
}

/*
 * Companion whose serializer() returns the single GaugeTextStyleSerializer instance.
 */
package unnamed;

public final class SerializerCompanion4 {
    public final ValueSerializer serializer() {
        return GaugeTextStyleSerializer.INSTANCE;
    }
}

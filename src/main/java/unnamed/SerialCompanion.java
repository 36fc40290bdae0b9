/*
 * Returns the value of Alignment2.serializer(), cast to ValueSerializer.
 */
package unnamed;

public final class SerialCompanion {
    public final ValueSerializer serializer() {
        return (ValueSerializer) Alignment2.serializer().getValue();
    }
}

/*
 * Each serializer() call returns the shared ClientActionSerializer instance as a ValueSerializer.
 */
package unnamed;

public final class SerializerHolder10 {

    public ValueSerializer serializer() {
        return ClientActionSerializer.INSTANCE;
    }
}

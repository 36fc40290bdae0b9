/*
 * Returns the single AlignSerializer instance whenever a serializer is requested.
 */
package unnamed;

public final class SerializerHolder15 {

    public final ValueSerializer serializer() {
        return AlignSerializer.INSTANCE;
    }
}

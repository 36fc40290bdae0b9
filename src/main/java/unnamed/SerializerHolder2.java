/*
 * serializer() returns the shared GeneratedSerializer2.INSTANCE on every call.
 */
package unnamed;

public final class SerializerHolder2 {
    public final ValueSerializer serializer() {
        return GeneratedSerializer2.INSTANCE;
    }
}

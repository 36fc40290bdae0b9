/*
 * Returns the shared TitleTextStyleSerializer instance on every call.
 */
package unnamed;

public final class SerializerHolder {
    public final ValueSerializer serializer() {
        return TitleTextStyleSerializer.INSTANCE;
    }
}

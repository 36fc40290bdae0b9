/*
 * Returns the same ServerActionResponseSerializer singleton on every serializer() call.
 */
package unnamed;

public final class ServerActionResponseCompanion {
    public final ValueSerializer serializer() {
        return ServerActionResponseSerializer.INSTANCE;
    }
}

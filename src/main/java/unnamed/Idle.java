/*
 * Shared stateless PermissionRequester instance exposed as IDLE, printed as Idle().
 */
package unnamed;

public final class Idle extends PermissionRequester {
    public static final Idle IDLE = new Idle();

    @Override
    public final String toString() {
        return "Idle()";
    }
}

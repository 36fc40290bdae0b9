/*
 * BaseRequest subclass that owns its own CameraController and prints as RequestCloseAll.
 */
package unnamed;

public final class RequestCloseAll extends BaseRequest {
    public final CameraController requestQueue = new CameraController();

    @Override
    public final String toString() {
        return "RequestCloseAll";
    }
}

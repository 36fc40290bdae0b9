/*
 * Controller request naming an id to close, with a CameraController completion created for each
 * request.
 */
package unnamed;

public final class CloseByIdRequest extends ControllerRequest {
    public final String requestId;
    public final CameraController completion;

    public CloseByIdRequest(final String requestId) {
        super();
        // Throws NullPointerException for a null id.
        requestId.getClass();
        this.requestId = requestId;
        completion = new CameraController();
    }

    @Override
    public final String toString() {
        return "RequestCloseById(" + CacheKey.asString(requestId) + ")";
    }
}

/*
 * Forwards capture outcomes to a CameraController. A completed capture calls handleCompletion with
 * null, while a failed or aborted capture builds a CaptureException and passes it to reportError.
 * Failures carry code 2 and aborts carry code 3, so the controller can tell the two apart.
 */
package unnamed;

public final class CameraCaptureCallback implements CaptureRequestListener {
    public final CameraController cameraSession;

    public CameraCaptureCallback(CameraController camera) {
        cameraSession = camera;
    }

    @Override
    public final void onCaptureCompleted(RequestMetadata request, long frameNumber, FrameInfo result) {
        cameraSession.handleCompletion(null);
    }

    // An exception is created from the failed request
    @Override
    public final void onCaptureFailed(RequestMetadata request, long frameNumber, RowContainer failure) {
        // The reason number in the message comes from failure.getRowCount().
        String errorMessage = "Capture request failed with reason " + failure.getRowCount();

        CaptureException e = new CaptureException(errorMessage, 2, null);

        cameraSession.reportError(e);
    }

    // The pending capture fails because the camera was closed
    @Override
    public final void onCaptureAborted(CaptureResult2 lastCompletedFrameNumber) {
        String errorMessage = "Capture request is cancelled because camera is closed";

        CaptureException e = new CaptureException(errorMessage, 3, null);

        cameraSession.reportError(e);
    }
}

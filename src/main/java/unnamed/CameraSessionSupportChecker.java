/*
 * Holds a camera2 device setup for one camera id and answers whether a session configuration is
 * supported, returning a Logger3 built with 1 when supported and 2 when not. Checked exceptions
 * from the camera calls are rethrown unchanged through sneakyThrow rather than wrapped.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.SessionConfiguration;

public final class CameraSessionSupportChecker implements PendingInput {
    public final CameraDevice.CameraDeviceSetup cameraSetup;

    public CameraSessionSupportChecker(CameraManager cameraManager, String cameraId) {
        try {
            this.cameraSetup = cameraManager.getCameraDeviceSetup(cameraId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Logger3 isSessionConfigurationSupported(SessionConfiguration config) {
        try {
            int support = cameraSetup.isSessionConfigurationSupported(config) ? 1 : 2;
            // the build timestamp is parsed but its value is not used
            String buildDate = System.getProperty("ro.build.date.utc");
            if (buildDate != null) {
                try {
                    Long.parseLong(buildDate);
                } catch (NumberFormatException e) {}
            }
            // The second argument is 3 on every call.
            return new Logger3(support, 3);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked camera exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter lets a checked Throwable leave without a throws clause;
        // this method never returns normally, so the throw at each call site is not reached.
        throw (T) thrown;
    }
}

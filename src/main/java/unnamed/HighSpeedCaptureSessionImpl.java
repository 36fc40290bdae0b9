/*
 * Wraps a constrained high-speed camera capture session and lets callers request it by type.
 * getService returns the raw high-speed session when asked for that class and passes every other
 * type to the parent wrapper.
 */
package unnamed;

import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.os.Handler;

public final class HighSpeedCaptureSessionImpl extends CameraCaptureSessionWrapper {

    public final CameraConstrainedHighSpeedCaptureSession highSpeedSession;

    public HighSpeedCaptureSessionImpl(SelectionHandler captureSession, CameraConstrainedHighSpeedCaptureSession session, KeyedEventDispatcher configCompat, Handler compatQuirks) {
        super(captureSession, session, configCompat, compatQuirks);
        this.highSpeedSession = session;
    }

    @Override
    public Object getService(ReflectType kclass) {
        // Throws NullPointerException at once if kclass is null.
        kclass.getClass();
        // Matches against the Kotlin class reference obtained through ImplementationLoader, not
        // the Java class directly.
        if (kclass.equals(ImplementationLoader.implementation.getKotlinClass(CameraConstrainedHighSpeedCaptureSession.class))) {
            return this.highSpeedSession;
        }
        return super.getService(kclass);
    }
}

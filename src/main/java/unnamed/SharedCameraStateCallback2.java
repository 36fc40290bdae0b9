/*
 * Wraps a capture session state callback so each session event goes both to the wrapped callback
 * and to the SharedCamera. The wrapped callback is reached through a DispatchTask2 posted on the
 * Handler, and the SharedCamera through a per-event method. Each task carries the callback, the
 * session, an event number and a constant 6. The event numbers are 3 for configured, 4 for
 * configure failed, 5 for ready, 6 for active and 7 for closed.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;

import com.google.ar.core.SharedCamera;

public final class SharedCameraStateCallback2 extends CameraCaptureSession.StateCallback {
    public static final int DEFAULT_STATE = 0;
    public final CameraCaptureSession.StateCallback callback;
    public final Handler handler;
    public final SharedCamera sharedCamera;

    public SharedCameraStateCallback2(SharedCamera sharedCamera, Handler handler, CameraCaptureSession.StateCallback callback) {
        this.handler = handler;
        this.callback = callback;
        this.sharedCamera = sharedCamera;
    }

    @Override
    public final void onActive(CameraCaptureSession cameraCaptureSession) {
        // The SharedCamera is called directly on the current thread, while the wrapped callback
        // runs whenever the Handler's looper processes the posted task.
        this.handler.post(new DispatchTask2(this.callback, cameraCaptureSession, 6, 6));
        this.sharedCamera.g(cameraCaptureSession);
    }

    @Override
    public final void onClosed(CameraCaptureSession cameraCaptureSession) {
        this.handler.post(new DispatchTask2(this.callback, cameraCaptureSession, 7, 6));
        this.sharedCamera.h(cameraCaptureSession);
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        this.handler.post(new DispatchTask2(this.callback, cameraCaptureSession, 4, 6));
        this.sharedCamera.i(cameraCaptureSession);
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        this.handler.post(new DispatchTask2(this.callback, cameraCaptureSession, 3, 6));
        SharedCamera sharedCamera = this.sharedCamera;
        sharedCamera.j(cameraCaptureSession);
        // After the configured event, c() also runs on the SharedCamera, but only when the a field
        // of n()'s result is non-null.
        if (sharedCamera.n().a != null) {
            sharedCamera.c();
        }
    }

    @Override
    public final void onReady(CameraCaptureSession cameraCaptureSession) {
        this.handler.post(new DispatchTask2(this.callback, cameraCaptureSession, 5, 6));
        this.sharedCamera.k(cameraCaptureSession);
    }
}

/*
 * Wraps a SelectionHandler device and gates every request and session creation on a closed flag
 * read under a private lock. When closed, session creation calls signal onFinished to the supplied
 * callback and return false, and request builders return null; otherwise the call goes to the
 * device while the lock is still held. handleCode, onClosed, onClosing, unwrapAs and getCameraId
 * forward without taking the lock or reading the flag.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class ClosableCaptureSession implements CameraCaptureSessionCallbacks {

    public final SelectionHandler device;

    /**
     * Held across both the closed check and the forwarded call, so for any other code
     * synchronizing on this object the two happen as one step.
     */
    public final Object lock;

    /**
     * Read only under the lock in this class; every create method checks it before touching the
     * device.
     */
    public boolean closed;

    public ClosableCaptureSession(SelectionHandler cameraCaptureSessionCompat) {
        this.device = cameraCaptureSessionCompat;
        this.lock = new Object();
    }

    @Override
    public final CaptureRequest.Builder createReprocessCaptureRequest(TotalCaptureResult totalCaptureResult) throws CameraAccessException {
        synchronized (this.lock) {
            // A closed wrapper answers with null instead of throwing, so callers must handle a
            // null builder.
            return this.closed ? null : this.device.createReprocessCaptureRequest(totalCaptureResult);
        }
    }

    @Override
    public final void handleCode(int i) {
        // Forwarded with no lock and no closed check, so it still reaches the device after
        // closing.
        this.device.handleCode(i);
    }

    @Override
    public final boolean createCaptureSession(SessionConfig2 sessionConfig2) {
        synchronized (this.lock) {
            if (this.closed) {
                // The callback carried in the config gets its end signal even though no session is
                // created.
                sessionConfig2.callback.onFinished();
                return false;
            }
            return this.device.createCaptureSession(sessionConfig2);
        }
    }

    @Override
    public final boolean createSessionWithSurfaces(ArrayList arrayList, ProgressController pluginErrorDetector) {
        // getClass() throws NullPointerException for a null callback before the lock is taken,
        // whether or not the wrapper is closed.
        pluginErrorDetector.getClass();
        synchronized (this.lock) {
            if (this.closed) {
                ((CaptureSessionCallback) pluginErrorDetector).onFinished();
                return false;
            }
            return this.device.createSessionWithSurfaces(arrayList, pluginErrorDetector);
        }
    }

    @Override
    public final boolean createSessionWithOutputs(List list, ProgressController pluginErrorDetector) {
        pluginErrorDetector.getClass();
        synchronized (this.lock) {
            if (this.closed) {
                // Unlike the sibling methods, onFinished is called on the ProgressController
                // directly, with no cast.
                pluginErrorDetector.onFinished();
                return false;
            }
            return this.device.createSessionWithOutputs(list, pluginErrorDetector);
        }
    }

    @Override
    public final void onClosed() {
        this.device.onClosed();
    }

    @Override
    public final boolean createHighSpeedSession(ArrayList arrayList, ProgressController pluginErrorDetector) {
        pluginErrorDetector.getClass();
        synchronized (this.lock) {
            if (this.closed) {
                ((CaptureSessionCallback) pluginErrorDetector).onFinished();
                return false;
            }
            return this.device.createHighSpeedSession(arrayList, pluginErrorDetector);
        }
    }

    @Override
    public final CaptureRequest.Builder createCaptureRequest(int i) throws CameraAccessException {
        synchronized (this.lock) {
            return this.closed ? null : this.device.createCaptureRequest(i);
        }
    }

    @Override
    public final boolean createSessionWithConfig(SessionConfig sessionConfig, ArrayList arrayList, ProgressController pluginErrorDetector) {
        pluginErrorDetector.getClass();
        synchronized (this.lock) {
            if (this.closed) {
                ((CaptureSessionCallback) pluginErrorDetector).onFinished();
                return false;
            }
            return this.device.createSessionWithConfig(sessionConfig, arrayList, pluginErrorDetector);
        }
    }

    @Override
    public final void onClosing() {
        this.device.onClosing();
    }

    @Override
    public final Object unwrapAs(ReflectType lambdaContextElement) {
        // Null-checks the requested type, then delegates; the closed flag plays no part here.
        lambdaContextElement.getClass();
        return this.device.unwrapAs(lambdaContextElement);
    }

    @Override
    public final boolean createReprocessableSession(InputConfiguration inputConfiguration, ArrayList arrayList, ProgressController pluginErrorDetector) {
        pluginErrorDetector.getClass();
        synchronized (this.lock) {
            if (this.closed) {
                ((CaptureSessionCallback) pluginErrorDetector).onFinished();
                return false;
            }
            return this.device.createReprocessableSession(inputConfiguration, arrayList, pluginErrorDetector);
        }
    }

    @Override
    public final boolean createExtensionSession(InputSurface inputSurface) throws CameraAccessException {
        synchronized (this.lock) {
            if (this.closed) {
                // The input surface's own callback is finished, as with the config in
                // createCaptureSession.
                inputSurface.callback.onFinished();
                return false;
            }
            return this.device.createExtensionSession(inputSurface);
        }
    }

    @Override
    public final String getCameraId() {
        // Reads the device's cameraId field directly, with no lock or closed check.
        return this.device.cameraId;
    }
}

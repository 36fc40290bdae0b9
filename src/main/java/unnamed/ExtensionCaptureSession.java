/*
 * Adapts a camera2 CameraExtensionSession to the CaptureSessionAdapter interface. Single captures
 * and repeating requests are forwarded to the platform session on the supplied executor, with each
 * listener wrapped in an ExtensionCaptureCallback. Operations the extension session lacks are
 * emulated or refused: a burst becomes sequential single captures, and a repeating burst is
 * accepted only when it holds one request. CameraAccessException and common argument or security
 * failures are turned into numeric codes and passed to the CameraErrorReporter with the host's
 * camera id; IllegalStateException is swallowed without a report, and in every handled case the
 * call returns null or false.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;

public final class ExtensionCaptureSession implements CaptureSessionAdapter {
    /**
     * Supplies the camera id attached to every error report, and is returned unchanged by getHost.
     */
    public final ConversationListener host;
    public final CameraExtensionSession cameraSession;
    public final CameraErrorReporter errorReporter;
    /**
     * The platform session delivers ExtensionCaptureCallback events on this executor, for both
     * capture and setRepeatingRequest.
     */
    public final Executor executor;
    public final AtomicFlag sessionState;
    public final HashMap callbacks;

    @Override
    public void close() throws CameraAccessException {
        // This delegates directly, so unlike the other calls a CameraAccessException here reaches
        // the caller instead of being reported.
        cameraSession.close();
    }

    @Override
    public boolean isReusable() {
        return false;
    }

    @Override
    public ConversationListener getHost() {
        return host;
    }

    @Override
    public Integer captureBurst(ArrayList requests, CaptureListener cb) throws CameraAccessException {
        // getClass() acts as a null check: a null list throws NullPointerException before any
        // request is sent.
        requests.getClass();

        // Each request goes through capture on its own, so each gets its own callback wrapper and
        // error handling. A request whose failure capture reports (by returning null) does not
        // stop the loop.
        for (Object req : requests) {
            capture((CaptureRequest) req, cb);
        }

        // There is no burst sequence id, so null is returned even when every capture succeeded.
        return null;
    }

    @Override
    public boolean supportsRepeatingBurst(List captureRequest) {
        // The list is ignored, so a repeating burst is reported unsupported for any input,
        // including the single-request case that setRepeatingBurst accepts.
        return false;
    }

    @Override
    public Integer setRepeatingBurst(ArrayList requests, CaptureListener cb) throws
            CameraAccessException {
        requests.getClass();

        // Example: a one-element list is forwarded to setRepeatingRequest and that call's sequence
        // id is returned. A list of zero or two requests logs the warning and submits nothing.
        if (requests.size() == 1) {
            return setRepeatingRequest((CaptureRequest)
                    CollectionsKt.first(requests), cb);
        } else {
            String msg = "CameraExtensionSession does not support setRepeatingBurst for "
                    + "more than one" + "CaptureRequest";

            Logger4.warn(msg);

            return null;
        }
    }

    @Override
    public Surface getInputSurface() {
        return null;
    }

    @Override
    public boolean stopRepeating() {
        // The id is read before the call so the error report can use it.
        String id = host.getCameraId();
        boolean error = false;
        Unit val;

        try {
            cameraSession.stopRepeating();
            val = Unit.INSTANCE;
        } catch (Exception e) {
            if (e instanceof CameraAccessException) {
                e.getMessage();
                int errorCode = 0;
                int reason = ((CameraAccessException) e).getReason();
                // The nested checks map platform reasons to reporter codes. Reason 5
                // (MAX_CAMERAS_IN_USE) gives 2, 4 (CAMERA_IN_USE) gives 1, 2 (CAMERA_DISCONNECTED)
                // gives 6, and 1 (CAMERA_DISABLED) gives 3. Reason 3 (CAMERA_ERROR) passes every
                // check and keeps the initial 0, and any other value gives 11, the same table as
                // the switch in capture.
                if (reason != 5) {
                    if (reason != 4) {
                        if (reason != 3) {
                            if (reason != 2) {
                                if (reason != 1) {
                                    ((CameraAccessException) e).toString();

                                    errorCode = 11;
                                } else {
                                    errorCode = 3;
                                }
                            } else {
                                errorCode = 6;
                            }
                        }
                    } else {
                        errorCode = 1;
                    }
                } else {
                    errorCode = 2;
                }

                // The third argument is true for camera access failures and false for the
                // argument, security and null group below.
                errorReporter.reportError(errorCode, id, true);
            } else if (e instanceof IllegalArgumentException
                    || e instanceof SecurityException
                    || e instanceof UnsupportedOperationException
                    || e instanceof NullPointerException) {
                e.getMessage();
                errorReporter.reportError(9, id, false);
            } else if (!(e instanceof IllegalStateException)) {
                throw (RuntimeException) e;
            }

            val = null;
        }

        // val is set only when stopRepeating returned normally, so the result is true on success
        // and false after any handled exception.
        if (val != null) {
            error = true;
        }

        return error;
    }

    @Override
    public Integer capture(CaptureRequest req, CaptureListener cb)
            throws CameraAccessException {
        req.getClass();
        String id = host.getCameraId();

        try {
            CameraExtensionSession session = cameraSession;
            Executor exec = executor;
            // From API 33 on, the two-argument ExtensionCaptureCallback constructor is used. Older
            // levels pass a fresh empty LinkedHashMap, so no map is shared between calls.
            if (Build.VERSION.SDK_INT >= 33) {
                return session.capture(req, exec, new ExtensionCaptureCallback(this, cb));
            } else {
                return session.capture(req, exec, new ExtensionCaptureCallback(this, cb,
                        new LinkedHashMap()));
            }
        } catch (Exception e) {
            if (e instanceof CameraAccessException) {
                e.getMessage();
                byte reasonCode;
                // Same reason-to-code table as stopRepeating: for example, reason 2 reports 6 and
                // reason 3 reports 0.
                switch (((CameraAccessException) e).getReason()) {
                    case 1:
                        reasonCode = 3;
                        break;
                    case 2:
                        reasonCode = 6;
                        break;
                    case 3:
                        reasonCode = 0;
                        break;
                    case 4:
                        reasonCode = 1;
                        break;
                    case 5:
                        reasonCode = 2;
                        break;
                    default:
                        ((CameraAccessException) e).toString();
                        reasonCode = 11;
                        break;
                }
                errorReporter.reportError(reasonCode, id, true);
            } else if (e instanceof IllegalArgumentException
                    || e instanceof SecurityException
                    || e instanceof UnsupportedOperationException
                    || e instanceof NullPointerException) {
                e.getMessage();
                errorReporter.reportError(9, id, false);
            } else if (!(e instanceof IllegalStateException)) {
                // CameraAccessException is handled above, so only runtime exceptions outside the
                // handled set are rethrown here.
                throw e;
            }
            // A handled failure yields null instead of a sequence id.
            return null;
        }
    }

    @Override
    public Integer setRepeatingRequest(CaptureRequest req, CaptureListener cb)
            throws CameraAccessException {
        req.getClass();
        String id = host.getCameraId();
        try {
            Executor exec = executor;
            CameraExtensionSession session = cameraSession;
            // Mirrors capture: the same API-level split, the same error mapping and a null result
            // on a handled failure. A new repeating request replaces any earlier one in the
            // platform session.
            if (Build.VERSION.SDK_INT >= 33) {
                return session.setRepeatingRequest(req, exec, new ExtensionCaptureCallback(this, cb));
            } else {
                return session.setRepeatingRequest(req, exec, new ExtensionCaptureCallback(this, cb, new LinkedHashMap()));
            }
        } catch (Exception e) {
            if (e instanceof CameraAccessException) {
                e.getMessage();
                byte reasonCode;
                switch (((CameraAccessException) e).getReason()) {
                    case 1:
                        reasonCode = 3;
                        break;
                    case 2:
                        reasonCode = 6;
                        break;
                    case 3:
                        reasonCode = 0;
                        break;
                    case 4:
                        reasonCode = 1;
                        break;
                    case 5:
                        reasonCode = 2;
                        break;
                    default:
                        ((CameraAccessException) e).toString();
                        reasonCode = 11;
                        break;
                }
                errorReporter.reportError(reasonCode, id, true);
            } else if (e instanceof IllegalArgumentException
                    || e instanceof SecurityException
                    || e instanceof UnsupportedOperationException
                    || e instanceof NullPointerException) {
                e.getMessage();
                errorReporter.reportError(9, id, false);
            } else if (!(e instanceof IllegalStateException)) {
                throw e;
            }

            return null;
        }
    }

    @Override
    public Object getAdapter(classRef clazz) {
        clazz.getClass();
        Class typeClass = Logger4.extensionSessionClass();

        // Only the exact class returned by Logger4.extensionSessionClass() unwraps to the platform
        // session. Any other class, a supertype included, gets null.
        if (clazz.equals(Reflection.factory.classOf(typeClass))) {
            return cameraSession;
        }

        return null;
    }

    public ExtensionCaptureSession(SelectionHandler host,
            CameraExtensionSession session, CameraErrorReporter errorReporter, MainThreadExecutor executor) {
        // The getClass() calls null-check host, errorReporter and executor; the session itself is
        // stored without a check.
        host.getClass();
        errorReporter.getClass();
        executor.getClass();
        this.host = host;
        this.cameraSession = session;
        this.errorReporter = errorReporter;
        this.executor = executor;
        // Each construction adds one to the shared SessionMetrics.openSessions counter through its
        // atomic field updater.
        AtomicCounter instance = SessionMetrics.openSessions;
        instance.getClass();
        AtomicCounter.updater.incrementAndGet(instance);
        this.sessionState = new AtomicFlag();
        this.callbacks = new HashMap();
    }
}

/*
 * Adapts the platform's extension-session state callbacks to the app's session model. Each
 * callback wraps the raw CameraExtensionSession in one shared ExtensionCaptureSession and passes
 * it to the SessionHolder listener. It then fires the pending FetchFailureCallback, which runs at
 * most once, and logs the event under the camera id. The closed and configure-failed callbacks
 * also tell the holder the session has finished; the configured callback does not. The wrapper and
 * the one-shot callback sit in two LazyRef fields that all three callbacks share.
 */
package unnamed;

import android.hardware.camera2.CameraExtensionSession;

public final class CameraSessionStateCallback extends CameraExtensionSession.StateCallback {
    public final ExtensionCaptureSession2 captureSessionProvider;
    public final SessionHolder sessionsStateController;
    public final CameraErrorReporter errorReporter;
    public final ActionLog actionLog;
    public final MainThreadExecutor mainThreadExecutor;
    /**
     * Holds the one-shot state callback. Each handler calls getAndSet(null), so only the first
     * handler to run among configured, failed and closed receives it and notifies; later handlers
     * see null.
     */
    public final LazyRef stateCallbackRef;
    /**
     * Starts empty. getOrCreateSession fills it with the first wrapper whose compare-and-set
     * succeeds, and it keeps that wrapper from then on.
     */
    public final LazyRef sessionRef;

    public CameraSessionStateCallback(ExtensionCaptureSession2 captureSessionProvider, SessionHolder sessionsStateController,
            FetchFailureCallback stateCallback, CameraErrorReporter errorReporter, ActionLog actionLog,
            MainThreadExecutor mainThreadExecutor) {
        super();
        this.captureSessionProvider = captureSessionProvider;
        this.sessionsStateController = sessionsStateController;
        this.errorReporter = errorReporter;
        this.actionLog = actionLog;
        this.mainThreadExecutor = mainThreadExecutor;
        stateCallbackRef = new LazyRef(stateCallback);
        sessionRef = new LazyRef(null);
    }

    // Returns the wrapped session, creating it once even when called concurrently.
    public final CameraSession2 getOrCreateSession(CameraExtensionSession session, CameraErrorReporter reporter) {
        LazyRef sessionRef = this.sessionRef;
        CameraSession2 existing = (CameraSession2) sessionRef.getValue();
        if (existing != null) {
            return existing;
        }
        // If two threads race here, both build a wrapper, but only the one whose compareAndSet
        // from null succeeds is kept. The loser re-reads the ref and returns the winner, so every
        // caller gets the same instance.
        ExtensionCaptureSession created = new ExtensionCaptureSession(captureSessionProvider, session, reporter, mainThreadExecutor);
        if (sessionRef.compareAndSet(null, created)) {
            return created;
        }
        Object current = sessionRef.getValue();
        return (CameraSession2) current;
    }

    public final void onClosed(CameraExtensionSession session) {
        CameraErrorReporter reporter = this.errorReporter;
        getOrCreateSession(session, reporter);
        // The call above has already stored the wrapper, so this call returns that same instance.
        CameraSession2 cameraSession = getOrCreateSession(session, reporter);
        SessionHolder controller = this.sessionsStateController;
        controller.listener.onClosed(cameraSession);
        FetchFailureCallback stateCallback = (FetchFailureCallback) stateCallbackRef.getAndSet(null);
        if (stateCallback != null) {
            stateCallback.notifyStateChanged();
        }
        // Runs after the listener and the one-shot callback, so both see the session before the
        // holder is told it finished.
        controller.onSessionFinished();
        ActionLog actionLog = this.actionLog;
        if (actionLog != null) {
            actionLog.logClosed(captureSessionProvider.cameraId);
        }
    }

    public final void onConfigureFailed(CameraExtensionSession session) {
        CameraSession2 cameraSession = getOrCreateSession(session, this.errorReporter);
        SessionHolder controller = this.sessionsStateController;
        controller.listener.onConfigureFailed(cameraSession);
        FetchFailureCallback stateCallback = (FetchFailureCallback) stateCallbackRef.getAndSet(null);
        if (stateCallback != null) {
            stateCallback.notifyStateChanged();
        }
        controller.onSessionFinished();
        ActionLog actionLog = this.actionLog;
        if (actionLog != null) {
            actionLog.logConfigureFailed(captureSessionProvider.cameraId);
        }
    }

    public final void onConfigured(CameraExtensionSession session) {
        CameraSession2 cameraSession = getOrCreateSession(session, this.errorReporter);
        SessionHolder controller = this.sessionsStateController;
        controller.listener.onConfigured(cameraSession);
        FetchFailureCallback stateCallback = (FetchFailureCallback) stateCallbackRef.getAndSet(null);
        if (stateCallback != null) {
            stateCallback.notifyStateChanged();
        }
        // Unlike the closed and failed paths, this path does not call onSessionFinished, so the
        // holder keeps the configured session.
        ActionLog actionLog = this.actionLog;
        if (actionLog != null) {
            actionLog.logConfigured(captureSessionProvider.cameraId);
        }
    }
}

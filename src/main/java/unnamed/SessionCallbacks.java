/*
 * Callbacks for a session's lifecycle and control requests. onFlash, onAbort, onEvent and onStop
 * have default bodies, and onFlash returns an already-completed future holding a
 * SessionDefaultResult. Implementers must supply all the other methods.
 */
package unnamed;

import java.util.ArrayList;

public interface SessionCallbacks {
    /**
     * A shared instance, implicitly static and final as an interface field.
     */
    SessionCallbacksCompanion DEFAULT_CALLBACKS = new SessionCallbacksCompanion();

    default ResultFuture onFlash(int i) {
        return ResultFutures.immediate(new SessionDefaultResult());
    }

    ResultFuture onFocus(PopupAnchor popupAnchor);

    ResultFuture onRegions(ArrayList arrayList, int i, int i2);

    RequestConfig getRequest();

    default void onAbort() {
    }

    void onClosed();

    void onConfigured(SessionResult result);

    default void onEvent(TimestampedQueue it) {
    }

    void onRequest(RequestConfig request);

    void onStart();

    default void onStop() {
    }

    ResultFuture onTorch(boolean z);

    void onMode(int i);

    ResultFuture onZoom(float f);
}

/*
 * Dispatches messages for a BaseConnectionClient on a given Looper: connection failures, a single
 * retry, suspension, and delivery of PendingCallback2 results. Each message carries in arg1 the
 * client's disconnect count from when it was posted, and a mismatch with the current count marks
 * it stale, so its callback is only released. For current messages, the client's connecting state
 * and the message code decide the action. It may report a ConnectionStatus to progressCallbacks
 * and onConnectionFailed, change the client's state, or run the callback's handlers. Each path
 * that handles a callback ends by clearing its pendingResult and removing it from its client's
 * callback list, each step under its own lock.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ConnectionHandler extends com.google.android.gms.internal.common.zzg {
    public final BaseConnectionClient client;

    public ConnectionHandler(BaseConnectionClient baseConnectionClient, Looper looper) {
        super(looper);
        this.client = baseConnectionClient;
    }

    @Override
    public final void handleMessage(Message message) {
        ConnectionStatus connectionResult;
        BaseConnectionClient baseConnectionClient = this.client;
        // The count is read once, so every comparison below uses the same value even if a
        // disconnect happens while the message is being handled.
        int disconnectCount = baseConnectionClient.disconnectCount.get();
        int arg1 = message.arg1;
        int what = message.what;
        if (disconnectCount != arg1) {
            // Stale messages with any other code are dropped outright; codes 1, 2 and 7 carry a
            // callback in obj that still has to leave the client's callback list.
            if (what != 2 && what != 1 && what != 7) {
                return;
            }
            PendingCallback2 staleCallback = (PendingCallback2) message.obj;
            if (staleCallback != null) {
                // The callback's own monitor guards pendingResult, while the client's callback
                // list is locked separately when the entry is removed.
                synchronized (staleCallback) {
                    staleCallback.pendingResult = null;
                }
                BaseConnectionClient staleClient = staleCallback.client;
                synchronized (staleClient.getCallbackList()) {
                    staleClient.getCallbackList().remove(staleCallback);
                }
                return;
            }
        } else if ((what != 1 && what != 7 && (what != 4 || baseConnectionClient.enableLocalFallback()) && message.what != 5)
                || baseConnectionClient.isConnecting()) {
            // Reached when the client is connecting, or when the code is none of 1, 5 and 7 and is
            // not a 4 rejected by enableLocalFallback; otherwise the else branch releases the
            // callback undelivered.
            if (what == 4) {
                // The code from arg2 is recorded first so that getLastConnectionResult below, and
                // later callers, see it.
                baseConnectionClient.setLastConnectionResult(new ConnectionStatus(message.arg2, null, null));
                // Only one retry: if the client can retry and has not yet, it moves to state 3 and
                // no failure is reported.
                if (baseConnectionClient.canRetryConnection() && !baseConnectionClient.hasRetriedConnection()) {
                    baseConnectionClient.replaceState(3, null);
                    return;
                }
                // With no stored result, status 8 is used instead; the same object goes to
                // progressCallbacks and then to onConnectionFailed.
                if (baseConnectionClient.getLastConnectionResult() != null) {
                    connectionResult = baseConnectionClient.getLastConnectionResult();
                } else {
                    connectionResult = new ConnectionStatus(8, null, null);
                }
                baseConnectionClient.progressCallbacks.reportResult(connectionResult);
                baseConnectionClient.onConnectionFailed(connectionResult);
                return;
            }
            // Reports like code 4 but records no new result and never retries.
            if (what == 5) {
                if (baseConnectionClient.getLastConnectionResult() != null) {
                    connectionResult = baseConnectionClient.getLastConnectionResult();
                } else {
                    connectionResult = new ConnectionStatus(8, null, null);
                }
                baseConnectionClient.progressCallbacks.reportResult(connectionResult);
                baseConnectionClient.onConnectionFailed(connectionResult);
                return;
            }
            if (what == 3) {
                Object obj = message.obj;
                // An obj that is not a PendingIntent, including null, yields a status without a
                // resolution.
                PendingIntent pendingIntent = obj instanceof PendingIntent ? (PendingIntent) obj : null;
                ConnectionStatus connectionResult2 = new ConnectionStatus(message.arg2, null, pendingIntent);
                baseConnectionClient.progressCallbacks.reportResult(connectionResult2);
                baseConnectionClient.onConnectionFailed(connectionResult2);
                return;
            }
            if (what == 6) {
                // State 5 is set before the listeners run; replaceStateIfCurrent afterwards moves
                // to state 1 only if the state is still 5, so a change made by a listener is kept.
                baseConnectionClient.replaceState(5, null);
                if (baseConnectionClient.getConnectionCallbacks() != null) {
                    int cause = message.arg2;
                    ((SuspensionListener) ((DelegateHolder) baseConnectionClient.getConnectionCallbacks()).delegate).onSuspended(cause);
                }
                baseConnectionClient.onConnectionSuspended(message.arg2);
                baseConnectionClient.replaceStateIfCurrent(5, 1, null);
                return;
            }
            // Code 2 while not connected falls through to the release below; codes 1 and 7, and 2
            // when connected, deliver the callback; any other code is logged as unknown and
            // ignored.
            if (what != 2 || baseConnectionClient.isConnected()) {
                int currentWhat = message.what;
                if (currentWhat != 2 && currentWhat != 1 && currentWhat != 7) {
                    int length = String.valueOf(currentWhat).length();
                    Log.wtf("GmsClient",
                            ListUtil.buildMessage(currentWhat, "Don't know how to handle message: ", new StringBuilder(length + 34)),
                            new Exception());
                    return;
                }
                PendingCallback2 pendingCallback = (PendingCallback2) message.obj;
                Boolean pendingResult;
                // pendingResult is read under the callback's lock; if it is null no handler runs,
                // but the cleanup below still does.
                synchronized (pendingCallback) {
                    pendingResult = pendingCallback.pendingResult;
                    if (pendingCallback.delivered) {
                        new StringBuilder(pendingCallback.toString().length() + 47);
                    }
                }
                if (pendingResult != null) {
                    BaseConnectionClient owner = pendingCallback.owner;
                    int statusCode = pendingCallback.statusCode;
                    // Status 0 calls handleSuccess, and a false return resets the client to state
                    // 1 and fails with status 8. Any other status also resets to state 1 and
                    // passes that code with the PendingIntent found under "pendingIntent" in
                    // resolutionData, or none if the bundle is null.
                    if (statusCode == 0) {
                        if (!pendingCallback.handleSuccess()) {
                            owner.replaceState(1, null);
                            pendingCallback.handleFailure(new ConnectionStatus(8, null, null));
                        }
                    } else {
                        owner.replaceState(1, null);
                        Bundle bundle = pendingCallback.resolutionData;
                        PendingIntent resolution = bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null;
                        pendingCallback.handleFailure(new ConnectionStatus(statusCode, null, resolution));
                    }
                }
                // Cleanup runs after whichever handler branch ran, including when pendingResult
                // was already null.
                synchronized (pendingCallback) {
                    pendingCallback.delivered = true;
                }
                synchronized (pendingCallback) {
                    pendingCallback.pendingResult = null;
                }
                BaseConnectionClient callbackClient = pendingCallback.client;
                synchronized (callbackClient.getCallbackList()) {
                    callbackClient.getCallbackList().remove(pendingCallback);
                }
                return;
            }
            PendingCallback2 unconnectedCallback = (PendingCallback2) message.obj;
            if (unconnectedCallback != null) {
                synchronized (unconnectedCallback) {
                    unconnectedCallback.pendingResult = null;
                }
                BaseConnectionClient unconnectedClient = unconnectedCallback.client;
                synchronized (unconnectedClient.getCallbackList()) {
                    unconnectedClient.getCallbackList().remove(unconnectedCallback);
                }
                return;
            }
        } else {
            // The callback is released without being delivered.
            PendingCallback2 droppedCallback = (PendingCallback2) message.obj;
            if (droppedCallback != null) {
                synchronized (droppedCallback) {
                    droppedCallback.pendingResult = null;
                }
                BaseConnectionClient droppedClient = droppedCallback.client;
                synchronized (droppedClient.getCallbackList()) {
                    droppedClient.getCallbackList().remove(droppedCallback);
                }
                return;
            }
        }
    }
}

/*
 * Runs one registration call against a remote client and reports the outcome to an ErrorSink
 * callback. runTask invokes the registration's remote call with the client and the callback. A
 * RemoteException becomes a Status passed to onFailure, runtime errors go straight to the
 * callback, and a DeadObjectException propagates to the caller. On success the callback and its
 * result are stored in the executor's pending map and a listener is added to its task.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class RegisterTask extends AbstractLayoutMeasure {
    public final ErrorSink callback;
    public final ConfigBase registration;
    public final StatusMapper feature;

    public RegisterTask(int type, ConfigBase registration, ErrorSink callback, StatusMapper feature) {
        super(type);
        this.callback = callback;
        this.registration = registration;
        this.feature = feature;
        // Type 2 cannot be combined with an enabled registration; an argument error is reported,
        // and throw null raises NullPointerException if that call returns.
        if (type == 2) {
            boolean opt = registration.enabled;
            if (opt) {
                Logger8.argumentError(
                        "Best-effort write calls cannot pass methods that should auto-resolve"
                                + " missing features.");
                throw null;
            }
        }
    }

    @Override
    public final void onFailure(Status status) {
        ((DataSourceType) this.feature).getClass();
        StatusException exceptionStatus = AbstractSuspendTask.toException(status);
        this.callback.fail(exceptionStatus);
    }

    @Override
    public final void onException(Exception e) {
        this.callback.fail(e);
    }

    @Override
    public final void onSuccess(ListenerRegistry executor, boolean success) {
        Boolean res = Boolean.valueOf(success);
        // pending is used as a Map keyed by callback, so registering the same callback again
        // overwrites its earlier result.
        Map syncExecutor = (Map) executor.pending;
        ErrorSink taskCbWrapper = this.callback;
        syncExecutor.put(taskCbWrapper, res);
        // The added listener receives both the executor and the callback.
        taskCbWrapper.task.addListener(new TaggedHolder(executor, taskCbWrapper));
    }

    @Override
    public final void runTask(ApiCallbacks callback) {
        try {
            ErrorSink callbackField = this.callback;
            try {
                // Lets the DeadObjectException catch below compile
                if (false) {
                    throw (DeadObjectException) null;
                }
                ConfigBase registration = this.registration;
                SignInClient client = callback.client;
                ((RemoteCall) ((ListItemSpan) registration).parentArray.remoteCall).accept(client, callbackField);
                return;
            } catch (DeadObjectException e) {
                // DeadObjectException is a RemoteException subclass, so it must be caught first to
                // propagate instead of becoming an ordinary failure status.
                throw e;
            } catch (RemoteException e) {
                onFailure(StatusHelper.fromRemoteException(e));
                return;
            } catch (RuntimeException e) {
                callbackField.fail(e);
                return;
            }
        } catch (Throwable thrown) {
            // Any other throwable is rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final VersionInfo2[] getChildren(ApiCallbacks callback) {
        return this.registration.handlers;
    }

    @Override
    public final boolean isVisible(ApiCallbacks callback) {
        return this.registration.enabled;
    }

    @Override
    public final int getLayoutType(ApiCallbacks element) {
        return this.registration.priority;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

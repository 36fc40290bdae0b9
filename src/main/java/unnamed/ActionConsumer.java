/*
 * Runs one of four cleanup or notification actions on an incoming value. The action is picked by
 * kind, and the two captured arguments are read as objects that depend on that kind. Kind 0
 * releases a surface and its texture. Kinds 1 and 2 close a surface handle and, if the registry
 * still maps a surface to it, stop the registry's worker and release that surface. Kind 3 records
 * the first error on a media session, and any other kind passes a configuration change to a layout
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionConsumer implements ValueConsumer2 {
    /**
     * Chooses the branch taken in accept; every value other than 0 to 3 falls to the default
     * branch.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public ActionConsumer(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                ((Surface) this.arg1).release();
                ((SurfaceTexture) this.arg2).release();
                return;
            case 1: {
                SurfaceRegistry surfaceRegistry = (SurfaceRegistry) this.arg1;
                SurfaceHandle surfaceHandle = (SurfaceHandle) this.arg2;
                CloseEvent closeEvent = (CloseEvent) value;
                // The handle is closed before its entry is removed from the map, so any surface
                // found is released only after the handle is closed.
                surfaceHandle.close();
                Surface surface = (Surface) surfaceRegistry.surfaces.remove(surfaceHandle);
                if (surface != null) {
                    SurfaceWorker surfaceWorker = surfaceRegistry.worker;
                    // Sets the worker's flag and waits for its thread to end before releasing the
                    // surface, so the release never overlaps that thread; a handle with no entry
                    // stops nothing.
                    ThreadUtils.setFlag((AtomicBoolean) surfaceWorker.flag, true);
                    ThreadUtils.join((Thread) surfaceWorker.thread);
                    surfaceWorker.releaseSurface(surface, true);
                    return;
                }
                return;
            }
            case 2: {
                // Same steps as kind 1, applied to the second registry type.
                SurfaceRegistry2 surfaceRegistry = (SurfaceRegistry2) this.arg1;
                SurfaceHandle surfaceHandle = (SurfaceHandle) this.arg2;
                CloseEvent closeEvent = (CloseEvent) value;
                surfaceHandle.close();
                Surface surface = (Surface) surfaceRegistry.surfaces.remove(surfaceHandle);
                if (surface != null) {
                    SurfaceWorker surfaceWorker = surfaceRegistry.worker;
                    ThreadUtils.setFlag((AtomicBoolean) surfaceWorker.flag, true);
                    ThreadUtils.join((Thread) surfaceWorker.thread);
                    surfaceWorker.releaseSurface(surface, true);
                    return;
                }
                return;
            }
            case 3: {
                MediaPlayerSession mediaPlayerSession = (MediaPlayerSession) this.arg1;
                FutureCompleterHolder futureCompleterHolder = (FutureCompleterHolder) this.arg2;
                Throwable error = (Throwable) value;
                // Only the first error is kept: once pendingError is set, later errors change
                // neither the state nor the completer.
                if (mediaPlayerSession.pendingError == null) {
                    // An EncoderException maps to ERROR_ENCODER; any other throwable maps to
                    // ERROR_SOURCE.
                    if (error instanceof EncoderException) {
                        mediaPlayerSession.setErrorState(EncoderState.ERROR_ENCODER);
                    } else {
                        mediaPlayerSession.setErrorState(EncoderState.ERROR_SOURCE);
                    }
                    mediaPlayerSession.pendingError = error;
                    mediaPlayerSession.notifyStateChanged(true);
                    // The held future is completed with null only after the state change has been
                    // announced.
                    futureCompleterHolder.setValue(null);
                    return;
                }
                return;
            }
            default: {
                ConfigHost configHost = (ConfigHost) this.arg1;
                Activity activity = (Activity) this.arg2;
                Configuration configuration = (Configuration) value;
                LayoutChangeListener layoutListener = configHost.layoutListener;
                // With no listener the change is dropped; the configuration value itself is never
                // read, and the layout is resolved again from the activity.
                if (layoutListener != null) {
                    layoutListener.onActivityConfigChanged(activity, configHost.resolve(activity));
                    return;
                }
                return;
            }
        }
    }
}

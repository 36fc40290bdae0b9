/*
 * Rebuilds a camera use case's session after a change, in a way chosen by type. Type 0 treats
 * target as a CameraController and argument as its EventSource. If a camera is bound, it calls
 * checkMainThread, closes the old session and releases the surface, resets the source and
 * pipeline, then publishes a new session config and notifies a reset. Any other type treats target
 * as a Previewable and argument as a Size, and publishes a preview session config for that size.
 */
package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class SessionCallbackAction implements SessionCallback {

    public final int type;

    public final ChangeEvent target;

    public final Object argument;

    @Override
    public final void execute(SessionContext context, SessionResult result) {
        switch (this.type) {
            case 0: {
                CameraController controller = (CameraController) this.target;
                EventSource source = (EventSource) this.argument;
                // With no bound camera, this callback does nothing.
                if (controller.getBoundCamera() != null) {
                    ThreadChecks.checkMainThread();
                    SessionHandle activeSession = controller.activeSession;
                    // The session is closed and the surface released before their fields are
                    // cleared, so neither is left open once its reference is dropped.
                    if (activeSession != null) {
                        activeSession.close();
                        controller.activeSession = null;
                    }
                    SurfaceResource surface = controller.surface;
                    if (surface != null) {
                        surface.release();
                        controller.surface = null;
                    }
                    source.reset();
                    controller.resetPipeline();
                    Object[] elements = new Object[1];
                    AnalysisConfig config = (AnalysisConfig) controller.currentConfig;
                    StreamSettings streamSettings = controller.streamSettings;
                    Objects.requireNonNull(streamSettings);
                    // The new builder is stored on the controller as well as built; streamSettings
                    // must not be null, or this throws.
                    elements[0] = (controller.sessionBuilder = controller.createSessionBuilder(config, streamSettings)).build();
                    ArrayList<Object> list = new ArrayList<>(1);
                    Object element = elements[0];
                    Objects.requireNonNull(element);
                    list.add(element);
                    // Published as a single-element unmodifiable list, so receivers cannot add
                    // configs to it.
                    controller.setSessionConfigs(Collections.unmodifiableList(list));
                    controller.notifyReset();
                }
                break;
            }
            default: {
                Previewable previewable = (Previewable) this.target;
                Size size = (Size) this.argument;
                previewable.setSessionConfigs(CollectionHelpers.listOf(previewable.createPreviewSessionBuilder(size).build()));
                previewable.notifyReset();
                break;
            }
        }
    }

    public SessionCallbackAction(ChangeEvent target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}

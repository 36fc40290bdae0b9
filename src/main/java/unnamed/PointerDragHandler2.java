/*
 * Sets up pointer handling through SuspendHelpers.handlePointerInput, but only when a
 * TriArgCallback is held. Four handler objects are built from the held controller, scope holder,
 * timestamp, insets and callback; each handler receives only the values it is given. With no
 * callback, invoke returns UnitValue.INSTANCE at once without suspending on input.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.Date;

public final class PointerDragHandler2 implements PointerInputEventHandler {
    public final TriArgCallback scrollState;
    public final DragBoundsController density;
    public final ScopeHolder2 layoutDirection;
    public final Date timestamp;
    public final InsetsHolder insets;

    public PointerDragHandler2(final TriArgCallback scrollState,
                               final DragBoundsController density,
                               final ScopeHolder2 layoutDirection,
                               final Date timestamp,
                               final InsetsHolder insets) {
        this.scrollState = scrollState;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.timestamp = timestamp;
        this.insets = insets;
    }

    @Override
    public final Object invoke(final ObserverHolder scope, final av3 continuation) {
        TriArgCallback callback = scrollState;
        // A null callback turns this handler into a no-op that still completes normally.
        if (callback != null) {
            return SuspendHelpers.handlePointerInput(scope, new LambdaDispatcher3(6, density, layoutDirection),
            new TaskLambda(callback, timestamp, insets, density, 5),
            new DispatchTask(0, density, insets),
            new ComposeLambdaDispatcher(density, 19), continuation);
        } else {
            return UnitValue.INSTANCE;
        }
    }
}

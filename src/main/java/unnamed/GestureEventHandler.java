/*
 * Pointer input handler that starts drag detection with start, update and end handlers and one
 * more action, all built from the shared threshold, the two states and the callback. The kind
 * field chooses which variant of those objects is created.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class GestureEventHandler implements PointerInputEventHandler {

    public final float threshold;
    public final MutableState hostState;
    public final MutableState targetState;
    /**
     * 0 selects the first variant and any other value selects the second.
     */
    public final int kind;

    public final Function0 onDragCallback;

    public GestureEventHandler(float threshold, MutableState hostState, MutableState targetState, Function0 onDragCallback, int kind) {
        this.kind = kind;
        this.threshold = threshold;
        this.hostState = hostState;
        this.targetState = targetState;
        this.onDragCallback = onDragCallback;
    }

    @Override
    public final Object invoke(ObserverHolder observerHolder, Continuation continuation) {
        var threshold = this.threshold;
        var target = targetState;
        var host = hostState;
        // Both branches call detectDrag with the same arguments except the variant numbers given
        // to each handler: 0 and 2 for kind 0, and 1 and 3 otherwise.
        switch (kind) {
            case 0:
                return SuspendHelpers.detectDrag(
                    observerHolder,
                    new DragStartHandler(threshold, host, target, 0),
                    new SliderRangeAction(onDragCallback, host, target, 2),
                    new DragUpdateHandler(host, target, 2),
                    new DragEndHandler(threshold, target, 0),
                    continuation
                );
            default:
                return SuspendHelpers.detectDrag(
                    observerHolder,
                    new DragStartHandler(threshold, host, target, 1),
                    new SliderRangeAction(onDragCallback, host, target, 3),
                    new DragUpdateHandler(host, target, 3),
                    new DragEndHandler(threshold, target, 1),
                    continuation
                );
        }
    }
}

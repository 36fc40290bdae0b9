/*
 * Pointer-input handler that hands the two stored bindings and the view to a new PointerLambda and
 * waits on the node's awaitPointerEvent.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final PointerBinding first;
    public final PointerBinding second;
    public final View view;

    public PointerInputHandler(PointerBinding pointerBinding, PointerBinding pointerBinding2, View view) {
        this.first = pointerBinding;
        this.second = pointerBinding2;
        this.view = view;
    }

    @Override
    public final Object invoke(ObserverHolder observerHolder, Continuation continuation) {
        PointerBinding startX = this.first;
        PointerBinding startY = this.second;
        View view = this.view;

        PointerLambda pointerLambda = new PointerLambda(startX, startY, view, null, 1);
        // The receiver must be a PointerInputNode, or this cast throws ClassCastException.
        PointerInputNode node = (PointerInputNode) observerHolder;
        Object awaitPointerEvent = node.awaitPointerEvent(pointerLambda, continuation);
        // Returns the coroutine suspension marker unchanged so the caller suspends as well; any
        // other result is replaced by Unit.
        return awaitPointerEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? awaitPointerEvent : Unit.INSTANCE;
    }
}

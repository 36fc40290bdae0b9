/*
 * Pointer input handler whose type picks the gesture detector, with both detectors given the same
 * two observable states. Type 0 runs PointerGestures.detect with a GestureBlock. Any other type
 * runs SuspendHelpers.detectGestures with a GestureCallback and a ComposeInvokeLambda built on the
 * first state.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler2 implements PointerInputEventHandler {
	public final int type;
	public final ObservableState observerHolder$delegate;
	public final ObservableState resetAnimation$delegate;

	public PointerInputHandler2(ObservableState mutableState, ObservableState mutableState2, int i) {
		this.type = i;
		this.observerHolder$delegate = mutableState;
		this.resetAnimation$delegate = mutableState2;
	}

	@Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
	public final Object invoke(ObserverHolder observerHolder, CoroutineContinuation continuation) {
		int i = this.type;
		ObservableState mutableState = this.resetAnimation$delegate;
		ObservableState mutableState2 = this.observerHolder$delegate;
		switch (i) {
			case 0:
				// The state named observerHolder goes first and resetAnimation second into each
				// block.
				return PointerGestures.detect(observerHolder, new GestureBlock(mutableState2, mutableState, null, 2), continuation);
			default:
				return SuspendHelpers.detectGestures(observerHolder, new GestureCallback(mutableState2, mutableState, 11), new ComposeInvokeLambda(mutableState2, 4), continuation);
		}
	}
}

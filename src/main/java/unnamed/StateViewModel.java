/*
 * View model that stores each received event in a state holder starting at null, and at
 * construction adds a pointer-input node whose handler is bound to itself.
 */
package unnamed;

public final class StateViewModel extends BaseViewModel implements 
		EventObserver, 
		ModelObserver {
	public final MutableState2 stateFlow;
	public ScreenSource source;

	public StateViewModel(ScreenSource screenSource) {
		this.source = screenSource;
		OfflineFormUtils policy = OfflineFormUtils.DEFAULT;
		this.stateFlow = new MutableState2(null, policy);
		PointerInputHandler pointerinput = new PointerInputHandler(this, 8);
		PointerEvent defaultpointerkeyedinput = PointerInputModifiers.defaultModifier;
		PointerInputNode eventAction = new PointerInputNode(null, null, null, pointerinput);
		addNode(eventAction);
	}

	@Override
	public final void onEvent(Transform pageEvent) {
		// Replaces the held value with the latest event; earlier events are not kept.
		this.stateFlow.setValue(pageEvent);
	}
}

/*
 * Action that marks the host's state as not playing, writes the captured playback and buffered
 * positions, then passes that same state object to the callback if one is present.
 */
package unnamed;

public final class UpdateStateAction implements Function0 {
	public final IntrinsicMeasureScope host;
	public final long playbackPosition;
	public final long bufferedPosition;
	public final ReadyStateChecker callbacks;

	public UpdateStateAction(IntrinsicMeasureScope host,
							 long j, long j2, ReadyStateChecker readyStateChecker) {
		this.host = host;
		this.playbackPosition = j;
		this.bufferedPosition = j2;
		this.callbacks = readyStateChecker;
	}

	@Override
	public final Object invoke() {
		IntrinsicMeasureScope host = this.host;
		host.getState().isPlaying = false;
		host.getState().playbackPosition = this.playbackPosition;
		host.getState().bufferedPosition = this.bufferedPosition;
		// The callback is looked up when the action runs, not when it is built, so one registered
		// later still fires; a null callback skips notification.
		UnaryFunction function1 = this.callbacks.handle.getCallback();
		if (function1 != null) {
			function1.invoke(host.getState());
		}
		return Unit.INSTANCE;
	}
}

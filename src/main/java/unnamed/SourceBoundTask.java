/*
 * A collector flow that keeps a three-argument callback alongside its source. Fusing produces a
 * copy with new pipeline settings, and collecting runs a SuspendAction inside a new scope.
 */
package unnamed;

public final class SourceBoundTask extends AbstractCollectorFlow {
	public final TriArgCallback block;

	public SourceBoundTask(
			final TriArgCallback block,
			final Flow source,
			final Pipeline pipeline,
			final int n,
			final Producer producer) {
		super(source, pipeline, n, producer);
		this.block = block;
	}

	@Override
	public final ChannelFlow fuse(
			final Pipeline pipeline, final int n, final Producer producer) {
		// Keeps the same block and source and changes only the pipeline, n and producer.
		return new SourceBoundTask(block, source, pipeline, n, producer);
	}

	@Override
	public final Object collectImpl(final CoroutineScope3 scope, final Continuation continuation)
	{
		final Object perform =
				AdapterFactory.runScope(
						new SuspendAction(this, scope, null),
						continuation);
		// A suspended run passes the marker up so the caller resumes later. A run that completes
		// returns Unit and discards its result.
		if (perform == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return perform;
		}
		return UnitValue.INSTANCE;
	}
}

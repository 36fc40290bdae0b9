/*
 * A one-argument function that places a measured item in the given scope. It reads an optional
 * offset from the offset state, stores it on the state snapshot when ready, adds an offset
 * resolved from the start and end offsets, adds the content padding, then calls place with the
 * placeable and the stored draw lambda.
 */
package unnamed;

public final class DrawOffsetLambda extends AbstractFunctionBase implements UnaryFunction {
	public final StateHolder stateHolder;
	public final ValueHolder3 offsetState;
	public final long endOffset;
	public final Dimensions2 placeable;
	public final long contentPadding;
	public final DispatchLambda3 drawScope;
	public final long startOffset;

	public DrawOffsetLambda(StateHolder stateHolder, OffsetStateHolder offsetStateHolder, long j,
							long endOffset, long startOffset, Dimensions2 placeable, long contentPadding,
							DispatchLambda3 dispatchLambda) {
		super(1);
		this.stateHolder = stateHolder;
		this.offsetState = offsetStateHolder;
		this.endOffset = endOffset;
		this.startOffset = startOffset;
		this.placeable = placeable;
		this.contentPadding = contentPadding;
		this.drawScope = dispatchLambda;
	}

	@Override
	public final Object invoke(Object obj) {
		ItemMeasureScope scope = (ItemMeasureScope) obj;
		StateHolder stateHolder = this.stateHolder;
		StateSnapshot bounds = stateHolder.snapshot;
		// A null offset state gives offset 0.
		long j = this.offsetState != null ?
				((LongValue) this.offsetState.getValue()).value : 0L;
		bounds.isReady();
		if (bounds.isReady()) {
			// When ready, getClass throws if content is null.
			Object obj2 = bounds.content;
			obj2.getClass();
		}
		long combinedOffsets = LongValue.combineOffsets(j, 0L);
		if (bounds.isReady()) {
			// The combined offset is written back to the snapshot only while it reports ready.
			bounds.offset = combinedOffsets;
		}
		TimeResolver timeResolver = stateHolder.timeResolver;
		// With no time resolver the resolved part is 0, so placement uses only the state offset
		// plus padding.
		long resolvedOffset = timeResolver != null ?
				timeResolver.resolveTime(this.endOffset, this.startOffset, LayoutContainerKt.Ltr) : 0L;
		long combinedOffsets2 = LongValue.combineOffsets(resolvedOffset, combinedOffsets);
		DispatchLambda3 drawScope = this.drawScope;
		// Each long packs two ints: the high 32 bits are the first coordinate and the low 32 bits,
		// masked with 4294967295L, the second. The halves are added separately, so no carry
		// crosses them; e.g. padding (3<<32)|5 adds 3 to the first and 5 to the second.
		scope.place(this.placeable,
				((int) (combinedOffsets2 >> 32)) + ((int) (this.contentPadding >> 32)),
				((int) (combinedOffsets2 & 4294967295L)) + ((int) (this.contentPadding & 4294967295L)),
				0.0f, drawScope);
		return Unit.INSTANCE;
	}
}

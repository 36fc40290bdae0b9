/*
 * Zero-argument action over two MutableState holders and a callback, chosen by delegateTag. Tag 0
 * sets parent to false and passes the SelectedOption held in ctx to the callback. Other tags reset
 * the AndroidPath held in parent, set ctx to false and call the callback with null.
 */
package unnamed;

public final class ResetStateAction implements Function0 {

	public final int delegateTag;
	public final UnaryFunction value;
	public final MutableState parent;
	public final MutableState ctx;

	public ResetStateAction(final UnaryFunction unaryFunction, final MutableState mutableState, final MutableState mutableState2, final int delegateTag) {
		this.delegateTag = delegateTag;
		this.value = unaryFunction;
		this.parent = mutableState;
		this.ctx = mutableState2;
	}

	@Override
	public final Object invoke() {
		final int delegateTag = this.delegateTag;
		final UnitValue instance = UnitValue.INSTANCE;
		final MutableState parent = this.parent;
		final MutableState ctx = this.ctx;
		final UnaryFunction value = this.value;
		switch (delegateTag) {
			case 0: {
				// parent is cleared before the callback runs, so the callback already sees it as
				// false.
				parent.setValue(Boolean.FALSE);
				value.invoke((SelectedOption)ctx.getValue());
				return instance;
			}
			default: {
				((AndroidPath)parent.getValue()).reset();
				ctx.setValue(Boolean.FALSE);
				value.invoke((Object)null);
				return instance;
			}
		}
	}
}

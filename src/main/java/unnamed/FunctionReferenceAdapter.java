/*
 * Two-argument function reference whose mode, fixed at construction, chooses which receiver type
 * invoke casts to and what it does. Mode 0 forwards to a composable lambda and mode 1 handles the
 * end of a pull on a progress icon and returns the consumed amount. Modes 2 and above launch a
 * TimedRequestCoroutine2 on the view model's scope with the packed long argument.
 */
package unnamed;

public final class FunctionReferenceAdapter extends FunctionReferenceBase implements TwoArgFunction {
	public final int mode;

	public FunctionReferenceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
		super(arity, flags, owner, receiver, name, signature);
		this.mode = mode;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		UnitValue unit = UnitValue.INSTANCE;
		switch (this.mode) {
			case 0:
				((ComposableLambda3) this.receiver).invoke(((Number) p2).intValue(), (Composer) p1);
				return unit;
			case 1:
				float floatValue = ((Number) p1).floatValue();
				Continuation continuation = (Continuation) p2;
				ProgressIcon progressIcon = (ProgressIcon) this.receiver;
				boolean refreshing = progressIcon.isRefreshing();
				FloatState distancePulled = progressIcon.distancePulled;
				float consumed = 0.0f;
				// While a refresh is running nothing is consumed and the pulled distance is left
				// as it is.
				if (!refreshing) {
					// onRefresh fires only when the adjusted distance is strictly above the
					// threshold; a pull exactly at the threshold does not refresh.
					if (progressIcon.getAdjustedDistance() > progressIcon.threshold.getFloatValue()) {
						((Function0) progressIcon.onRefresh.getValue()).invoke();
					}

					CoroutineLauncher.launch(progressIcon.scope, null, null, new FloatValueCoroutine(progressIcon, 0.0f, null, 2), 3);
					// Reports the full argument as consumed unless nothing had been pulled or the
					// value is negative; for example 120.0 after a pull gives 120.0, and -5.0
					// gives 0.
					consumed = distancePulled.getFloatValue() == 0.0f || floatValue < 0.0f ? 0.0f : floatValue;
					// Resets the pull after the consumed amount is computed, because that
					// computation checks whether the distance was still non-zero.
					distancePulled.setFloatValue(0.0f);
				}

				return new Float(consumed);
			case 2:
				long j = ((PackedLong) p1).packedValue;
				Continuation continuation2 = (Continuation) p2;
				ScrollViewModel viewModel = (ScrollViewModel) this.receiver;
				CoroutineLauncher.launch(viewModel.scopeProvider.getScope(), null, null, new TimedRequestCoroutine2(viewModel, j, null, 2), 3);
				return unit;
			default:
				long j2 = ((PackedLong) p1).packedValue;
				Continuation continuation3 = (Continuation) p2;
				ScrollViewModel viewModel2 = (ScrollViewModel) this.receiver;
				// Same as mode 2 except that the coroutine is built with 3 instead of 2.
				CoroutineLauncher.launch(viewModel2.scopeProvider.getScope(), null, null, new TimedRequestCoroutine2(viewModel2, j2, null, 3), 3);
				return unit;
		}
	}
}

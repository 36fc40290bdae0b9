/*
 * Adapts two composable calls to one two-argument function, picked by a branch value that the
 * chosen constructor fixes. Branch 0 forwards list data, a comment view model, a modifier, a scale
 * and a comment callback to showCommentsList. Branch 1 forwards a block, two range specs, a ripple
 * state and a scale to ContentRenderer.render. Each call casts its first argument to the composer,
 * reads its second as a number without using it, and returns the unit value.
 */
package unnamed;

public final class LambdaInvokeAdapter implements TwoArgFunction {
	// Selects which composable the lambda re-invokes.
	public final int 		 branch;
	public final Object 		target;
	public final Object 		second;
	public final Object 		third;
	public final Object 		fourth;
	public final float 			scale;

	public LambdaInvokeAdapter(ListData listData, CommentViewModel viewModel, ViewModifier modifier, float scale,
							   CommentCallback onComment, int branch) {
		// This constructor always sets branch 0, whatever int is passed.
		this.branch = 0;
		this.target = listData; this.second = viewModel; this.third = modifier;
		this.scale = scale; this.fourth = onComment;
	}

	public LambdaInvokeAdapter(UnaryFunction block, RangeSpec radii, RangeSpec bounds,
							   RippleState heldRipple, float scale, int branch) {
		this.branch = 1;
		this.target = block; this.second = radii; this.third = bounds;
		this.fourth = heldRipple; this.scale = scale;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		switch (this.branch) {
			case 0: {
				ListData listData = (ListData) this.target;
				CommentViewModel viewModel = (CommentViewModel) this.second;
				ViewModifier modifier = (ViewModifier) this.third;
				float scale = this.scale;
				CommentCallback onComment = (CommentCallback) this.fourth;
				Composer it = (Composer) object;
				((Number) object2).intValue();
				// The changed flags come from a fixed constant, not from the incoming number.
				int changed = ComposeUtils.updateChangedFlags(24649);
				CommentComposables.showCommentsList(listData, viewModel, modifier, scale, onComment, it, changed);
				return UnitValue.INSTANCE;
			}
			// Only the second constructor sets a branch other than 0, so its arguments are the
			// ones cast here.
			default: {
				UnaryFunction block = (UnaryFunction) this.target;
				RangeSpec radii = (RangeSpec) this.second;
				RangeSpec bounds = (RangeSpec) this.third;
				RippleState state = (RippleState) this.fourth;
				float scale = this.scale;
				Composer it = (Composer) object;
				((Number) object2).intValue();
				int changed = ComposeUtils.updateChangedFlags(3073);
				ContentRenderer.render(block, radii, bounds, state, scale, it, changed);
				return UnitValue.INSTANCE;
			}
		}
	}
}

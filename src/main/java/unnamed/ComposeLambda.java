/*
 * Bundles the captured arguments of one of three composable calls into a two-argument function
 * that a composer invokes with itself and a changed mask. Each constructor fixes kind to 0, 1 or 2
 * and stores its arguments in the shared first, second and third object slots plus two long
 * values, so what each slot holds depends on kind. invoke switches on kind, casts the slots back
 * and forwards them, with the two longs, to a module-name row, a section or a button rendering;
 * every branch returns Unit.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.DataSourceComposeUIKt;

public final class ComposeLambda implements TwoArgFunction {
	/**
	 * Selects the branch in invoke and so decides which types first, second and third must hold; a
	 * wrong pairing fails with ClassCastException only when invoked.
	 */
	public final int kind;
	public final Object first;
	public final long startValue;
	public final long endValue;
	public final Object second;
	public final Object third;
	
	/**
	 * The trailing changed argument is not stored; invoke passes its own fixed flag value to the
	 * row instead.
	 */
	public ComposeLambda(Modifier2 first, long startValue, long endValue, String second, String third, int changed) {
		super();
		kind = 0;
		this.first = first;
		this.startValue = startValue;
		this.endValue = endValue;
		this.second = second;
		this.third = third;
	}
	
	public ComposeLambda(String second, UnaryFunction first, String third, long startValue, long endValue, int changed) {
		super();
		kind = 1;
		this.second = second;
		this.first = first;
		this.third = third;
		this.startValue = startValue;
		this.endValue = endValue;
	}
	
	public ComposeLambda(TwoArgFunction first, ComposableLambda3 second, TwoArgFunction third, long startValue, long endValue) {
		super();
		kind = 2;
		this.first = first;
		this.second = second;
		this.third = third;
		this.startValue = startValue;
		this.endValue = endValue;
	}
	
	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.kind) {
			case 0: {
				Modifier2 localArg1 = (Modifier2) this.first;
				String localArg2 = (String) this.second;
				String localArg3 = (String) this.third;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int flags = ComposeUtils.changedFlags(439);
				DataSourceComposeUIKt.ModuleNameRow(localArg1, startValue, endValue, localArg2, localArg3, composer, flags);
				return Unit.INSTANCE;
			}
			case 1: {
				String localArg2 = (String) this.second;
				UnaryFunction composeFunction1 = (UnaryFunction) this.first;
				String arg = (String) this.third;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int flags = ComposeUtils.changedFlags(49);
				ComposeSections.section(localArg2, composeFunction1, arg, startValue, endValue, composer, flags);
				return Unit.INSTANCE;
			}
			default: {
				TwoArgFunction outerFrom = (TwoArgFunction) this.first;
				ComposableLambda3 inner = (ComposableLambda3) this.second;
				TwoArgFunction outerTo = (TwoArgFunction) this.third;
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				// shouldRun is false only when the low two bits equal 2, and bit 0 is passed
				// separately; the composer decides from both whether to render the button or skip
				// this group.
				boolean shouldRun = (changed & 3) != 2;
				int forceFlag = changed & 1;
				ComposerImpl composerImpl = (ComposerImpl) composer;
				if (composerImpl.shouldRecompose(forceFlag, shouldRun)) {
					ResolvedTextStyle bodyStyle = ThemeTokens.resolve(ComponentTokens.bodyType, composerImpl);
					ResolvedTextStyle labelLargeStyle = ThemeTokens.resolve(ComponentTokens.labelLargeType, composerImpl);
					// The two resolved text styles feed the button: body style builds the toolbar
					// button and label-large style goes to the remembered content lambda along
					// with the captured functions and longs.
					CommonKt.render(ToolbarButtonBuilder.INSTANCE.build(bodyStyle), ComposableLambdaFactory.rememberLambda(969655473, new ButtonBody(outerFrom, inner, outerTo, labelLargeStyle, startValue, endValue), composerImpl), composerImpl, 56);
				}
				else {
					composerImpl.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
		}
	}
}

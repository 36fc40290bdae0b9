/*
 * Captures every argument of NotificationPreferencesUi.NotificationPreferencesContent. When
 * invoked with a composer, it calls that method again with the same nine state values and two
 * callbacks and returns UnitValue.INSTANCE. The constructor's trailing int is not stored.
 */
package unnamed;

public final class ComposeLambdaInvoker2 implements TwoArgFunction {
	public final NotificationPreferencesUi owner;
	public final rsa state1;
	public final rsa state2;
	public final rsa state3;
	public final rsa state4;
	public final rsa state5;
	public final rsa state6;
	public final rsa state7;
	public final rsa state8;
	public final rsa state9;
	public final UnaryFunction onResult;
	public final TwoArgFunction fallback;

	public ComposeLambdaInvoker2(NotificationPreferencesUi owner,
		rsa state1,
		rsa state2,
		rsa state3,
		rsa state4,
		rsa state5,
		rsa state6,
		rsa state7,
		rsa state8,
		rsa state9,
		UnaryFunction onResult,
		TwoArgFunction fallback,
		int changed
	) {
		this.owner = owner;
		this.state1 = state1;
		this.state2 = state2;
		this.state3 = state3;
		this.state4 = state4;
		this.state5 = state5;
		this.state6 = state6;
		this.state7 = state7;
		this.state8 = state8;
		this.state9 = state9;
		this.onResult = onResult;
		this.fallback = fallback;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		gk3 composer2 = (gk3) composer;
		((Integer) changed).getClass();
		// The incoming changed value is only cast to Integer and null-checked; the flags passed on
		// always come from updateChangedFlags(1).
		int flags = ComposeUtils.updateChangedFlags(1);
		owner.NotificationPreferencesContent(
			state1,
			state2,
			state3,
			state4,
			state5,
			state6,
			state7,
			state8,
			state9,
			onResult,
			fallback,
			composer2,
			flags
		);
		return UnitValue.INSTANCE;
	}
}

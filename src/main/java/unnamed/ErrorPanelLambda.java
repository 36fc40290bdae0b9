/*
 * Composable content lambda that captures its field options and, on each call, either builds the
 * field or calls the composer's S method when P rules out composing. It composes an extra modifier
 * when onRetry is present and chains it after the supplied modifier. It then enforces a minimum
 * size and hands everything, with a cursor brush and a remembered inner UiContentLambda, to
 * InputFieldLayout.render.
 */
package unnamed;

import androidx.compose.ui.R;

public final class ErrorPanelLambda implements TwoArgFunction {

	public final Modifier2 modifier;

	public final TwoArgFunction onRetry;

	public final FieldColors state;

	public final String message;

	public final UnaryFunction onDismiss;

	public final boolean enabled;

	public final TextAppearance colors;

	public final KeyboardConfig shape;

	public final KeyboardCallbacks typography;

	public final boolean dismissible;

	public final int maxLines;

	public final int minLines;

	public final TextTransformation textStyle;

	public final RequestRouter contentPadding;

	public final TwoArgFunction actions;

	public final Shape2 navigator;

	public ErrorPanelLambda(Modifier2 modifier, TwoArgFunction onRetry, FieldColors state, String message, UnaryFunction onDismiss, boolean enabled, TextAppearance colors, KeyboardConfig shape, KeyboardCallbacks typography, boolean dismissible, int maxLines
			, int minLines, TextTransformation textStyle, RequestRouter contentPadding, TwoArgFunction actions, Shape2 navigator) {
		this.modifier = modifier;
		this.onRetry = onRetry;
		this.state = state;
		this.message = message;
		this.onDismiss = onDismiss;
		this.enabled = enabled;
		this.colors = colors;
		this.shape = shape;
		this.typography = typography;
		this.dismissible = dismissible;
		this.maxLines = maxLines;
		this.minLines = minLines;
		this.textStyle = textStyle;
		this.contentPadding = contentPadding;
		this.actions = actions;
		this.navigator = navigator;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		gk3 composerArg = (gk3) obj;
		int i = (Integer) obj2;
		// Composition proceeds unless the low two bits of the changed value are exactly 2; for
		// example, 2 gives false and 3 gives true.
		boolean shouldCompose = (i & 3) != 2;
		int i2 = i & 1;
		a67 composer = (a67) composerArg;
		boolean composing = composer.P(i2, shouldCompose);
		Modifier2 mod;
		if (composing) {
			mod = ModifierCompanion.INSTANCE;
			// With onRetry, a SwitchFunction(28) is created and passed to i0 only when M returns
			// ComposerEmpty.EMPTY; otherwise the object from M is reused. It is then used for
			// attach, plus a top padding equal to the status bar inset.
			if (onRetry != null) {
				composer.Y(-2119688641);
				Object obj3 = composer.M();
				if (obj3 == ComposerEmpty.EMPTY) {
					obj3 = new SwitchFunction(28);
					composer.i0(obj3);
				}
				mod = ColorResources.padding(FlowAttachUtil.attach(mod, true, (UnaryFunction) obj3), 0.0f, AppConfig2.statusBarInset(composer), 0.0f, 0.0f, 13);
				composer.p(false);
			} else {
				composer.Y(-2119398202);
				composer.p(false);
			}
			Modifier2 modifier2 = modifier.then(mod);
			ComposeHelpers.stringRes(R.string.default_error_message, composer);

			
			// Enforces a minimum of 280 by 56 on the chain formed by the caller's modifier and the
			// retry padding.
			mod = DpSizeBuilder.minSize(modifier2, 280.0f, 56.0f);

			
			// The cursor brush takes its solid colour from the captured state's cursorColor.
			SolidBrush cursorBrush = new SolidBrush(state.cursorColor);

			// The inner content lambda receives several of the same captured values, including
			// onRetry and actions, so the wrapper and the content share one configuration.
			ComposableLambda3 content = ComposableLambdaFactory.rememberLambda(-1189274459, new UiContentLambda(message, enabled
					, dismissible, textStyle, contentPadding, onRetry, actions, state, navigator), composer);
			InputFieldLayout.render(message, onDismiss, mod, enabled,
					colors, shape, typography, dismissible, maxLines, minLines, textStyle,
					null, contentPadding, cursorBrush, content, composer, 0, 196608, 4096);
		} else {
			composer.S();
		}
		return UnitValue.INSTANCE;
	}
}

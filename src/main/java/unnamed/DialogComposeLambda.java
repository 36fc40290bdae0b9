/*
 * A single TwoArgFunction class that acts as the composable body for three different calls, chosen
 * by kind, which each constructor fixes. Kind 0 shows an AlertDialogComposeUtil dialog, kind 1
 * calls ContentComposables.renderContent, and kind 2 calls ComposeUtils.renderField. The
 * constructors store their arguments in shared, mostly Object-typed fields, and invoke casts them
 * back. Which field holds which argument therefore differs by kind, and each constructor must stay
 * in step with its branch in invoke. invoke takes the Composer and an Integer that it unboxes
 * without using, and returns UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtil;

public final class DialogComposeLambda implements TwoArgFunction {
	/**
	 * 0, 1 or 2, set only by the constructor that was used; every other field is read according to
	 * this value.
	 */
	public final int kind;
	public final Object composeL;
	public final Object fallbackMode;
	public final Object finalText;
	public final String title1;
	public final Modifier2 modifier;
	public final FunctionBase primaryAction;
	/**
	 * Caller change flags; invoke passes them on only after OR-ing in 1 and running them through
	 * updateChangedFlags.
	 */
	public final int $$changed;
	/**
	 * Passed through to the target call unchanged.
	 */
	public final int $$kpswitching;
	public final Object tertiaryAction;
	public final Object fullScreenContent;

	/**
	 * Kind 0: fallbackMode holds the second string, finalText the third, and fullScreenContent the
	 * dialog content.
	 */
	public DialogComposeLambda(AlertDialogComposeUtil alertDialogComposeUtil, String str, String str2, NoArgFunction primaryAction, Modifier2 modifier, String str3, DialogContent content, NoArgFunction tertiaryAction, int i, int i2) {
		this.kind = 0;
		this.composeL = alertDialogComposeUtil;
		this.title1 = str;
		this.fallbackMode = str2;
		this.primaryAction = primaryAction;
		this.modifier = modifier;
		this.finalText = str3;
		this.fullScreenContent = content;
		this.tertiaryAction = tertiaryAction;
		this.$$changed = i;
		this.$$kpswitching = i2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0: {
				Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				AlertDialogComposeUtil alertDialogComposeUtil = (AlertDialogComposeUtil) this.composeL;
				String str = this.title1;
				String str2 = (String) this.fallbackMode;
				NoArgFunction primaryAction = (NoArgFunction) this.primaryAction;
				Modifier2 modifier2 = this.modifier;
				String str3 = (String) this.finalText;
				DialogContent content = (DialogContent) this.fullScreenContent;
				NoArgFunction tertiaryAction = (NoArgFunction) this.tertiaryAction;
				int i = this.$$changed;
				alertDialogComposeUtil.showDialog(str, str2, primaryAction, modifier2, str3, content, tertiaryAction, composer, ComposeUtils.updateChangedFlags(i | 1), this.$$kpswitching);
				return UnitValue.INSTANCE;
			}
			case 1: {
				Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				// For kind 1, fallbackMode holds the style, finalText the config and
				// fullScreenContent the content lambda.
				ContentState state = (ContentState) this.composeL;
				ContentStyle style = (ContentStyle) this.fallbackMode;
				ContentConfig config = (ContentConfig) this.finalText;
				SingleArgFunction primaryAction = (SingleArgFunction) this.primaryAction;
				SingleArgFunction tertiaryAction = (SingleArgFunction) this.tertiaryAction;
				TwoArgFunction content = (TwoArgFunction) this.fullScreenContent;
				int i = this.$$changed;
				ContentComposables.renderContent(state, style, config, this.modifier, primaryAction, tertiaryAction, this.title1, content, composer, ComposeUtils.updateChangedFlags(i | 1), this.$$kpswitching);
				return UnitValue.INSTANCE;
			}
			default: {
				Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				// For kind 2, finalText holds the style, tertiaryAction the config and
				// fullScreenContent the colors, matching the third constructor.
				FieldState state = (FieldState) this.composeL;
				FieldStyle style = (FieldStyle) this.finalText;
				FieldConfig config = (FieldConfig) this.tertiaryAction;
				FieldColors colors = (FieldColors) this.fullScreenContent;
				NoArgFunction primaryAction = (NoArgFunction) this.primaryAction;
				String str2 = (String) this.fallbackMode;
				int i = this.$$changed;
				ComposeUtils.renderField(this.title1, state, this.modifier, style, config, colors, primaryAction, str2, composer, ComposeUtils.updateChangedFlags(i | 1), this.$$kpswitching);
				return UnitValue.INSTANCE;
			}
		}
	}

	/**
	 * The parameter order differs from the field names: the style goes to fallbackMode and the
	 * config to finalText.
	 */
	public DialogComposeLambda(ContentState state, ContentStyle style, ContentConfig config, Modifier2 modifier, SingleArgFunction primaryAction, SingleArgFunction tertiaryAction, String str, TwoArgFunction content, int i, int i2) {
		this.kind = 1;
		this.composeL = state;
		this.fallbackMode = style;
		this.finalText = config;
		this.modifier = modifier;
		this.primaryAction = primaryAction;
		this.tertiaryAction = tertiaryAction;
		this.title1 = str;
		this.fullScreenContent = content;
		this.$$changed = i;
		this.$$kpswitching = i2;
	}

	/**
	 * The parameter order differs from the field names: the config goes to tertiaryAction, the
	 * colors to fullScreenContent and str2 to fallbackMode.
	 */
	public DialogComposeLambda(String str, FieldState state, Modifier2 modifier, FieldStyle style, FieldConfig config, FieldColors colors, NoArgFunction primaryAction, String str2, int i, int i2) {
		this.kind = 2;
		this.title1 = str;
		this.composeL = state;
		this.modifier = modifier;
		this.finalText = style;
		this.tertiaryAction = config;
		this.fullScreenContent = colors;
		this.primaryAction = primaryAction;
		this.fallbackMode = str2;
		this.$$changed = i;
		this.$$kpswitching = i2;
	}
}

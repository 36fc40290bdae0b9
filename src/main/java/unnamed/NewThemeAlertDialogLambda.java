/*
 * Redraws the new-theme alert message text with the stored title, color, text style, alpha,
 * dismiss action and shape whenever it is invoked with a composer.
 */
package unnamed;

import com.zoho.creator.ui.base.alertdialog.NewThemeAlertDialogComposeUIKt;

public final class NewThemeAlertDialogLambda implements TwoArgFunction
{
    public final String title;
    public final long color;
    public final MentionOnboardingHolder textStyle;
    public final float alpha;
    public final NoArgFunction onDismiss;
    public final Modifier2 shape;
    
    public NewThemeAlertDialogLambda(final String title, final long color, final MentionOnboardingHolder textStyle, final float alpha, final NoArgFunction onDismiss, final Modifier2 shape, final int flags) {
        this.title = title;
        this.color = color;
        this.textStyle = textStyle;
        this.alpha = alpha;
        this.onDismiss = onDismiss;
        this.shape = shape;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final UiComposer composer = (UiComposer)o;
        ((Integer)o2).intValue();
        // The changed flags are always updateChangedFlags(1), whatever flags value the constructor
        // received. A non-Integer second argument throws ClassCastException before drawing.
        NewThemeAlertDialogComposeUIKt.AlertMessageText(title, color, textStyle, alpha, onDismiss, shape, composer, ComposeUtils.updateChangedFlags(1));
        return UnitValue.INSTANCE;
    }
}

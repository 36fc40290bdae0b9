/*
 * Renders a payment gateway prompt from stored arguments when invoked with a composer. Variant 0
 * draws the new-theme InfoBlock, and any other variant draws the old-theme showActionPrompt with
 * the same modifier, texts and action.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayOldThemeComposeUIKt;

public final class GatewayLambda implements TwoArgFunction
{
    public final int variant;
    public final Modifier2 modifier;
    public final String title;
    public final String bodyText;
    public final String buttonLabel;
    public final NoArgFunction onAction;
    public final int changed;
    public final int changed1;
    
    public GatewayLambda(final Modifier2 modifier, final String title, final String bodyText, final String buttonLabel, final NoArgFunction onAction, final int changed, final int changed1, final int variant) {
        this.modifier = modifier;
        this.title = title;
        this.bodyText = bodyText;
        this.buttonLabel = buttonLabel;
        this.onAction = onAction;
        this.variant = variant;
        this.changed = changed;
        this.changed1 = changed1;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final UnitValue instance = UnitValue.INSTANCE;
        // Both branches cast the first argument to UiComposer and the second to Integer, so other
        // types throw ClassCastException; the integer's value is not used.
        switch (this.variant) {
            default: {
                final UiComposer composer = (UiComposer)o;
                ((Integer)o2).intValue();
                // Bit 0 of the stored changed flags is forced on before updateChangedFlags, while
                // changed1 is passed through unchanged; a changed value of 4 becomes 5.
                final int changed = this.changed;
                PaymentGatewayOldThemeComposeUIKt.showActionPrompt(modifier, title, bodyText, buttonLabel, onAction, composer, ComposeUtils.updateChangedFlags(changed | 0x1), this.changed1);
                return instance;
            }
            case 0: {
                final UiComposer composer2 = (UiComposer)o;
                ((Integer)o2).intValue();
                final int changed2 = this.changed;
                PaymentGatewayNewThemeComposeUIKt.InfoBlock(modifier, title, bodyText, buttonLabel, onAction, composer2, ComposeUtils.updateChangedFlags(changed2 | 0x1), this.changed1);
                return instance;
            }
        }
    }
}

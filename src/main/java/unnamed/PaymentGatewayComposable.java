/*
 * Recomposition callback that re-invokes one of two composables with the captured flags and
 * content: kind 0 calls PaymentGatewayAction, and any other kind calls ConfirmationDialog.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;

public final class PaymentGatewayComposable implements TwoArgFunction {
    public final int kind;
    public final int $$changed;
    public final int $variant;
    public final NoArgFunction $content;

    public PaymentGatewayComposable(int i, int i2, NoArgFunction content, int i3, int i4) {
        // kind comes from the last constructor argument, and $$changed and $variant from the first
        // two.
        this.kind = i4;
        this.$$changed = i;
        this.$variant = i2;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj is cast to the composer, and updateChangedFlags(1) supplies the change flags
                // for the re-invoked call.
                PaymentGatewayComposeUIKt.PaymentGatewayAction(this.$$changed, this.$variant, ComposeUtils.updateChangedFlags(1), (UiComposer) obj, this.$content);
                break;
            default:
                PaymentGatewayNewThemeComposeUIKt.ConfirmationDialog(this.$$changed, this.$variant, ComposeUtils.updateChangedFlags(1), (UiComposer) obj, this.$content);
                break;
        }
        return UnitValue.INSTANCE;
    }
}

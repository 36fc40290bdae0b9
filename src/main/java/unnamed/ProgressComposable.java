/*
 * A two-argument composable callback whose type selects what to draw with the stored modifier.
 * Type 0 draws a loading indicator, 1 a checkout note, 2 a progress container, and any other value
 * a dialog-style loading indicator. The one-argument constructor always uses type 2.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarKt;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressDialogKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;

public final class ProgressComposable implements TwoArgFunction {
    public final Modifier2 modifier;
    public final int type;

    public ProgressComposable(Modifier2 modifier2) {
        this.type = 2;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (type) {
            case 0:
                // Cases 0 and 1 and the default ignore the incoming change bits and pass fixed
                // flags built from 1 or 7.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier2 modifier = this.modifier;
                LoadingIndicatorKt.LoadingIndicator(modifier, composer, ComposeUtils.changedFlags(1));
                return UnitValue.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier2 modifier2 = this.modifier;
                PaymentGatewayComposeUIKt.CheckoutNoteText(modifier2, composer2, ComposeUtils.changedFlags(7));
                return UnitValue.INSTANCE;
            case 2:
                int intValue = ((Integer) obj2).intValue();
                GroupComposer groupComposer = (GroupComposer) obj;
                // Only this branch honours the incoming bits. It skips when bit 0 is clear and the
                // low two bits equal 2.
                if (groupComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ZCProgressBarKt.ZCProgressContainer(this.modifier, 0L, false, null, groupComposer, 0);
                } else {
                    groupComposer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier2 modifier3 = this.modifier;
                ZCProgressDialogKt.ZCLoadingIndicator(modifier3, composer3, ComposeUtils.changedFlags(7));
                return UnitValue.INSTANCE;
        }
    }

    public ProgressComposable(Modifier2 modifier2, int i, int i1) {
        // Only i1 selects the branch.
        this.type = i1;
        this.modifier = modifier2;
    }
}

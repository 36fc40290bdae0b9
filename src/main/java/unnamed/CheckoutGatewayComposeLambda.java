/*
 * Supplies the composable content of the checkout bottom sheet fragment, split by kind. Any
 * non-zero kind wraps its content in the fragment's app theme through ZCThemeUtil.applyTheme. That
 * content is a remembered composable lambda holding a new kind-0 instance of this class. Kind 0
 * then draws PaymentGatewaySelectionScreen from the fragment's view model and gateway list. It
 * passes two callbacks that are cached in the composer and rebuilt only when the fragment instance
 * changes. Both kinds call skipToGroupEnd when shouldExecute returns false.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.connection.CheckoutExistingOrgNewThemeBottomSheetFragment;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;

import java.util.ArrayList;

public final class CheckoutGatewayComposeLambda implements TwoArgFunction {
    public final CheckoutExistingOrgNewThemeBottomSheetFragment fragment;
    public final int kind;

    public CheckoutGatewayComposeLambda(CheckoutExistingOrgNewThemeBottomSheetFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        CheckoutExistingOrgNewThemeBottomSheetFragment fragment = this.fragment;
        boolean z = false;
        Composer navController = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                // z is true unless the low two bits of the flags equal 2. For example, flags 2
                // give false, while flags 0 or 3 give true, and shouldExecute then decides whether
                // to emit content or skip.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                if (((ComposerImpl) navController).shouldExecute(intValue & 1, z)) {
                    PaymentGatewayViewModel viewModel = fragment.paymentGatewayViewModel;
                    // An unset view model is reported by property name through
                    // throwUninitializedProperty, and throw null ends the branch.
                    if (viewModel != null) {
                        ArrayList gateways = fragment.paymentGateways;
                        // Calling getClass acts as a null check, so a null gateway list throws
                        // NullPointerException here.
                        gateways.getClass();
                        SizeSpec state = DpSizeBuilder.DEFAULT;
                        boolean changed = ((ComposerImpl) navController).changedInstance(fragment);
                        Object remembered = ((ComposerImpl) navController).rememberedValue();
                        AppHelper empty = ComposerEmpty.EMPTY;
                        // A new callback is built only when the fragment changed or the slot is
                        // still empty. Otherwise recompositions reuse the cached instance.
                        if (changed || remembered == empty) {
                            remembered = new SwitchDispatchLambda(fragment, 9);
                            ((ComposerImpl) navController).updateRememberedValue(remembered);
                        }
                        UnaryFunction onGatewaySelected = (UnaryFunction) remembered;
                        boolean changed2 = ((ComposerImpl) navController).changedInstance(fragment);
                        Object remembered2 = ((ComposerImpl) navController).rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new ClickDismissLambda(fragment, 8);
                            ((ComposerImpl) navController).updateRememberedValue(remembered2);
                        }
                        PaymentGatewayNewThemeComposeUIKt.PaymentGatewaySelectionScreen(viewModel, gateways, state, onGatewaySelected, (Function0) remembered2, (ComposerImpl) navController, 392);
                    } else {
                        MediaUtils2.throwUninitializedProperty("paymentGatewayViewModel");
                        throw null;
                    }
                } else {
                    ((ComposerImpl) navController).skipToGroupEnd();
                }
                return unitValue;
            default:
                // This is the kind-0 test written the other way round: z marks the value 2 and is
                // negated in the call.
                if ((intValue & 3) == 2) {
                    z = true;
                }
                if (((ComposerImpl) navController).shouldExecute(intValue & 1, !z)) {
                    AppDetails appDetails = fragment.appDetails;
                    // Calling getClass null-checks appDetails before theming.
                    appDetails.getClass();
                    // The content lambda is remembered under a fixed key, so the nested kind-0
                    // instance stays the same across recompositions.
                    ComposableLambda3 content = ComposableLambdaFactory.rememberComposableLambda(-2076246675, new CheckoutGatewayComposeLambda(fragment, 0), (ComposerImpl) navController);
                    ZCThemeUtil.instance.applyTheme(appDetails, content, (ComposerImpl) navController, 432);
                } else {
                    ((ComposerImpl) navController).skipToGroupEnd();
                }
                return unitValue;
        }
    }
}

/*
 * Supplies the compose content for a PaymentGatewayAddNewFragment as a two-argument callback that
 * takes the composer and an int flag value, with the variant field choosing its role. Variant 0
 * wraps a remembered variant-1 instance in ZCThemeUtil.ThemedContent using the fragment's
 * composeTheme, so the gateway content runs inside that theme. Variant 1 reads the fragment's host
 * activity and view model. Depending on whether theme details can be found on that activity, it
 * shows either AddPaymentGatewaySection or AddPaymentGatewaySheet. In both variants the body runs
 * only when composerImpl.P accepts the low flag bits; otherwise composerImpl.S is called instead.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.connection.PaymentGatewayAddNewFragment;
import com.zoho.creator.ui.base.connection.PaymentGatewayAuthenticateHandler;
import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

public final class PaymentGatewayContent3 implements TwoArgFunction {
    /**
     * 0 selects the theming wrapper; any other value selects the gateway content, which is what
     * the wrapper creates by passing 1.
     */
    public final int variant;
    public final PaymentGatewayAddNewFragment fragment;

    public PaymentGatewayContent3(PaymentGatewayAddNewFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only bits 0 and 1 of this flag value are read: P gets bit 0 and whether those two bits
        // together differ from 2.
        int intValue = (Integer) obj2;
        PaymentGatewayAddNewFragment fragment = this.fragment;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        switch (this.variant) {
            case 0:
                // Wraps the payment gateway content (variant 1) in the Creator compose theme
                if (composerImpl.P(intValue & 1, (intValue & 3) != 2)) {
                    ZCThemeUtil.INSTANCE.ThemedContent(fragment.composeTheme,
                            ComposableBlocks.remember(-1618385532, new PaymentGatewayContent3(fragment, 1), composerImpl),
                            composerImpl, 432);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            default:
                if (composerImpl.P(intValue & 1, (intValue & 3) != 2)) {
                    // mActivity and paymentGatewayViewModel are late-set fields of the fragment,
                    // so reading either before it is assigned throws here instead of passing null
                    // on.
                    HostActivity hostActivity = fragment.mActivity;
                    if (hostActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                    ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(hostActivity);
                    Object empty = ComposerDefaults.EMPTY;
                    // When theme details are present on the activity, the newer section UI is
                    // used; otherwise the sheet UI is used. Each branch brackets its calls between
                    // Y, with its own key, and p(false).
                    if (findThemeDetails != null) {
                        composerImpl.Y(1979539707);
                        PaymentGatewayViewModel paymentGatewayViewModel = fragment.paymentGatewayViewModel;
                        if (paymentGatewayViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                            throw null;
                        }
                        boolean changed = composerImpl.h(fragment);
                        Object remembered = composerImpl.M();
                        // A new handler in mode 0 is built and stored through i0 only when
                        // h(fragment) is true or M returns the EMPTY marker; otherwise the value
                        // from M is reused.
                        if (changed || remembered == empty) {
                            remembered = new PaymentGatewayAuthenticateHandler(fragment, 0);
                            composerImpl.i0(remembered);
                        }
                        PaymentGatewayNewThemeComposeUIKt.AddPaymentGatewaySection(paymentGatewayViewModel, (UnaryFunction) remembered, composerImpl, 8);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(1980216933);
                        PaymentGatewayViewModel paymentGatewayViewModel2 = fragment.paymentGatewayViewModel;
                        if (paymentGatewayViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                            throw null;
                        }
                        boolean changed2 = composerImpl.h(fragment);
                        Object remembered2 = composerImpl.M();
                        if (changed2 || remembered2 == empty) {
                            // The sheet gets two stored values, read in this order: a
                            // DeferredAction with code 25 for its no-argument callback, then a
                            // handler in mode 1. Each is rebuilt under the same h and M rule as
                            // above.
                            remembered2 = new DeferredAction(fragment, 25);
                            composerImpl.i0(remembered2);
                        }
                        Function0 deferredAction = (Function0) remembered2;
                        boolean changed3 = composerImpl.h(fragment);
                        Object remembered3 = composerImpl.M();
                        if (changed3 || remembered3 == empty) {
                            remembered3 = new PaymentGatewayAuthenticateHandler(fragment, 1);
                            composerImpl.i0(remembered3);
                        }
                        PaymentGatewayComposeUIKt.AddPaymentGatewaySheet(8, composerImpl, deferredAction, (UnaryFunction) remembered3, paymentGatewayViewModel2);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
        }
    }
}

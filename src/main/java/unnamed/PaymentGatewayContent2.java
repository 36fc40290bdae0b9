/*
 * Compose content lambda for PaymentGateWayFragment, with two cases chosen by caseIndex. Case 0 is
 * the outer layer: it wraps a case-1 instance as a remembered composable lambda and renders it
 * inside ZCThemeUtil's theme for the fragment's zcApplication. Case 1, used for any index other
 * than 0, gathers the view model, test-mode flag and host activity from the fragment. It then
 * builds seven callbacks tied to the fragment and passes everything to
 * PaymentGatewayComposeUIKt.PaymentGatewayContent. Both cases call S instead of composing when P
 * returns false, and both return Unit.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.connection.IntegrationFragmentHelper;
import com.zoho.creator.ui.base.connection.PaymentGateWayFragment;
import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;

public final class PaymentGatewayContent2 implements TwoArgFunction {
    public final int caseIndex;
    public final PaymentGateWayFragment fragment;

    /**
     * caseIndex 0 builds the themed outer layer; any other value builds the inner content.
     */
    public PaymentGatewayContent2(PaymentGateWayFragment paymentGateWayFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = paymentGateWayFragment;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        PaymentGateWayFragment paymentGateWayFragment = this.fragment;
        switch (caseIndex) {
            case 0: {
                Composer composerArg = (Composer) composer;
                int changed = (Integer) value;
                // The low two bits of changed equal to 2 make shouldRun false. So changed 2 gives
                // false, while 0, 1 or 3 give true; skipFlag is bit 0.
                boolean shouldRun = (changed & 3) != 2;
                int skipFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composerArg;
                if (composerImpl.P(skipFlag, shouldRun)) {
                    // zcApplication must be set before this composes; otherwise
                    // throwUninitializedProperty fails and names it.
                    AppDetails appDetails = paymentGateWayFragment.zcApplication;
                    if (appDetails == null) {
                        MediaUtils2.throwUninitializedProperty("zcApplication");
                        throw null;
                    }
                    // The case-1 instance is passed as the theme's content, so the inner layout
                    // always renders within the theme applied here.
                    ComposableContent content = ComposableLambdaFactory.rememberLambda(1686607457,
                        new PaymentGatewayContent2(paymentGateWayFragment, 1), composerImpl);
                    ZCThemeUtil.instance.applyTheme(appDetails, content, composerImpl, 432);
                } else {
                    // When P returns false, nothing is rebuilt and S is called instead.
                    composerImpl.S();
                }
                break;
            }
            default: {
                Composer composerArg = (Composer) composer;
                int changed = (Integer) value;
                boolean shouldRun = (changed & 3) != 2;
                int skipFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composerArg;
                if (composerImpl.P(skipFlag, shouldRun)) {
                    PaymentGatewayViewModel paymentGatewayViewModel2 = paymentGateWayFragment.paymentGatewayViewModel;
                    if (paymentGatewayViewModel2 == null) {
                        MediaUtils2.throwUninitializedProperty("paymentGatewayViewModel");
                        throw null;
                    }
                    boolean testMode2 = paymentGateWayFragment.isTestMode;
                    // mActivity is the name reported when hostActivity is unset.
                    Object hostActivity = paymentGateWayFragment.hostActivity;
                    if (hostActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    // z tells PaymentGatewayContent whether the host activity implements
                    // IntegrationFragmentHelper.
                    boolean z = hostActivity instanceof IntegrationFragmentHelper;

                    // Each callback is remembered and rebuilt only when the fragment changes
                    boolean changed1 = composerImpl.h(paymentGateWayFragment);
                    Object remembered1 = composerImpl.M();
                    Object empty = ComposerEmpty.EMPTY;
                    // When h returns true or M returns ComposerEmpty.EMPTY, a new
                    // PaymentGatewayCallback with index 0 is built and passed to i0. Otherwise the
                    // object from M is reused as is.
                    if (changed1 || remembered1 == empty) {
                        remembered1 = new PaymentGatewayCallback(paymentGateWayFragment, 0);
                        composerImpl.i0(remembered1);
                    }
                    Function0 function0 = (Function0) remembered1;

                    // The next six blocks repeat that pattern with their own objects, each cast to
                    // the type PaymentGatewayContent expects in its position.
                    boolean changed2 = composerImpl.h(paymentGateWayFragment);
                    Object remembered2 = composerImpl.M();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new FragmentLambda(paymentGateWayFragment, 14);
                        composerImpl.i0(remembered2);
                    }
                    UnaryFunction unaryFunction = (UnaryFunction) remembered2;

                    boolean changed3 = composerImpl.h(paymentGateWayFragment);
                    Object remembered3 = composerImpl.M();
                    if (changed3 || remembered3 == empty) {
                        remembered3 = new com.zoho.creator.ui.base.connection.PaymentGateWayRevokeHandlerPlaceholder(paymentGateWayFragment, 1);
                        composerImpl.i0(remembered3);
                    }
                    UnaryFunction unaryFunction2 = (UnaryFunction) remembered3;

                    boolean changed4 = composerImpl.h(paymentGateWayFragment);
                    Object remembered4 = composerImpl.M();
                    if (changed4 || remembered4 == empty) {
                        remembered4 = new PaymentGatewayCallback(paymentGateWayFragment, 1);
                        composerImpl.i0(remembered4);
                    }
                    Function0 function02 = (Function0) remembered4;

                    boolean changed5 = composerImpl.h(paymentGateWayFragment);
                    Object remembered5 = composerImpl.M();
                    if (changed5 || remembered5 == empty) {
                        remembered5 = new PaymentGatewayCallback(paymentGateWayFragment, 2);
                        composerImpl.i0(remembered5);
                    }
                    Function0 function03 = (Function0) remembered5;

                    boolean changed6 = composerImpl.h(paymentGateWayFragment);
                    Object remembered6 = composerImpl.M();
                    if (changed6 || remembered6 == empty) {
                        remembered6 = new com.zoho.creator.ui.base.connection.PaymentGatewayActionLauncher(paymentGateWayFragment, 0);
                        composerImpl.i0(remembered6);
                    }
                    Function0 function04 = (Function0) remembered6;

                    boolean changed7 = composerImpl.h(paymentGateWayFragment);
                    Object remembered7 = composerImpl.M();
                    if (changed7 || remembered7 == empty) {
                        remembered7 = new com.zoho.creator.ui.base.connection.PaymentGatewayActionLauncher(paymentGateWayFragment, 1);
                        composerImpl.i0(remembered7);
                    }
                    // Arguments follow PaymentGatewayContent's order: the view model, test mode
                    // and z, then the seven callbacks in the order built above, ending with the
                    // composer and 8.
                    PaymentGatewayComposeUIKt.PaymentGatewayContent(paymentGatewayViewModel2, testMode2, z, function0, unaryFunction, unaryFunction2, function02, function03, function04, (Function0) remembered7, composerImpl, 8);
                } else {
                    composerImpl.S();
                }
                break;
            }
        }
        return unit;
    }
}

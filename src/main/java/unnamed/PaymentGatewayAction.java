/*
 * Runs one of two payment-gateway actions for a PaymentGateWayFragment, chosen by the kind fixed
 * at construction. Kind 1 hands off to the fragment's PaymentGatewayDelegate. Kind 0 and every
 * other kind open a PaymentGatewayAddNewFragment dialog seeded with the application from the
 * fragment's view model. Each branch needs its fragment property to be initialized and raises an
 * uninitialized-property error otherwise.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.PaymentGateWayFragment;
import com.zoho.creator.ui.base.connection.PaymentGatewayAddNewFragment;
import com.zoho.creator.ui.base.connection.PaymentGatewayDelegate;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;

public final class PaymentGatewayAction implements NoArgFunction {
    public final int kind;
    public final PaymentGateWayFragment fragment;

    public PaymentGatewayAction(PaymentGateWayFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        PaymentGateWayFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                PaymentGatewayViewModel vm = fragment.paymentGatewayViewModel;
                if (vm == null) {
                    MediaUtils2.throwUninitializedProperty("paymentGatewayViewModel");
                    throw null;
                }

                AppDetails app = vm.getZcApplication();
                // The dialog receives the application through its field before show, and it is
                // shown on the child fragment manager under a fixed tag, so it belongs to this
                // fragment rather than to the activity.
                PaymentGatewayAddNewFragment dialog = new PaymentGatewayAddNewFragment();
                dialog.zcApplication = app;
                dialog.show(fragment.getChildFragmentManager(), "PaymentGatewayAddNewFragment");
                break;

            case 1:
                PaymentGatewayDelegate delegate = fragment.paymentGatewayDelegate;
                if (delegate == null) {
                    MediaUtils2.throwUninitializedProperty("paymentGatewayDelegate");
                    throw null;
                }
                // What the action does is left entirely to the delegate.
                delegate.performAction();
                break;

            default:
                PaymentGatewayViewModel vm2 = fragment.paymentGatewayViewModel;
                if (vm2 == null) {
                    MediaUtils2.throwUninitializedProperty("paymentGatewayViewModel");
                    throw null;
                }

                AppDetails app2 = vm2.getZcApplication();
                // These are the same steps as kind 0, so any kind other than 1 opens the add-new
                // dialog.
                PaymentGatewayAddNewFragment dialog2 = new PaymentGatewayAddNewFragment();
                dialog2.zcApplication = app2;
                dialog2.show(fragment.getChildFragmentManager(), "PaymentGatewayAddNewFragment");
                break;
        }

        return UnitValue.INSTANCE;
    }
}

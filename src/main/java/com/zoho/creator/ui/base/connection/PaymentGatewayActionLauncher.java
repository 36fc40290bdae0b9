/*
 * Holds two deferred actions on a PaymentGateWayFragment, chosen by id. Id 0 asks the fragment's
 * view model to enable app access for checkout. Any other id is a pull-to-refresh that first marks
 * the view model as refreshing. If the host activity reports a network, it reloads the gateways
 * with progress off and the network error layout as the error view. With no network, it launches
 * the fragment's pull-to-refresh coroutine in the view model's scope and shows a snackbar. The
 * view model and the activity must be set before invoke, or it throws
 * UninitializedPropertyAccessException.
 */
package com.zoho.creator.ui.base.connection;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtil;

import unnamed.CoroutineLauncher;
import kotlin.jvm.functions.Function0;
import unnamed.HostActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.ViewModelScope;

// Several no-argument actions merged into one class; id selects the one that runs.
public final class PaymentGatewayActionLauncher implements Function0 {

    public final /* synthetic */ int id;
    public final /* synthetic */ PaymentGateWayFragment fragment;

    public PaymentGatewayActionLauncher(PaymentGateWayFragment paymentGateWayFragment, int id) {
        this.id = id;
        this.fragment = paymentGateWayFragment;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        PaymentGateWayFragment paymentGateWayFragment = this.fragment;
        switch (id) {
            case 0:
                PaymentGatewayViewModel paymentGatewayViewModel = paymentGateWayFragment.paymentGatewayViewModel;
                if (paymentGatewayViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                    throw null;
                }
                // The properties come from the fragment's helper, unlike the refresh branch, which
                // builds its own.
                AsyncProperties asyncProperties = paymentGateWayFragment.createAsyncProperties();
                paymentGatewayViewModel.enableAppAccessForCheckout(asyncProperties);
                return unit;
            default:
                PaymentGateWayFragment fragment = this.fragment;
                PaymentGatewayViewModel paymentGatewayViewModel2 = fragment.paymentGatewayViewModel;
                if (paymentGatewayViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                    throw null;
                }
                // The flag is set to true before the network check, so both paths below start from
                // the refreshing state and nothing in this branch sets it back;
                // PaymentGatewayResultHandler id 0 sets it to false after a successful load.
                paymentGatewayViewModel2.refreshing.updateState(null, Boolean.TRUE);
                // The activity is read after the refreshing flag is set, and the network check
                // needs it.
                HostActivity hostActivity = fragment.mActivity;
                if (hostActivity != null) {
                    if (ZCBaseUtil.isNetworkAvailable(hostActivity)) {
                        PaymentGatewayViewModel paymentGatewayViewModel3 = fragment.paymentGatewayViewModel;
                        if (paymentGatewayViewModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                            throw null;
                        }
                        // Unlike id 0, these properties are built here with progress off and the
                        // network error layout as the error view, and they go to
                        // reloadPaymentGateways rather than to a fetch.
                        AsyncProperties asyncProperties2 = new AsyncProperties(paymentGatewayViewModel3);
                        asyncProperties2.showProgress = false;
                        asyncProperties2.errorLayoutId = R.id.networkerrorlayout;
                        paymentGatewayViewModel3.reloadPaymentGateways(asyncProperties2);
                    } else {
                        PaymentGatewayViewModel paymentGatewayViewModel5 = fragment.paymentGatewayViewModel;
                        if (paymentGatewayViewModel5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                            throw null;
                        }
                        // With no network, the coroutine body comes from the fragment but runs in
                        // the view model's scope, and the snackbar call comes straight after the
                        // launch call.
                        CoroutineLauncher.launch(ViewModelScope.of(paymentGatewayViewModel5), null, null, new PaymentGateWayFragment$pullToRefreshAction$1(fragment, null), 3);
                        PaymentGatewayViewModel paymentGatewayViewModel6 = fragment.paymentGatewayViewModel;
                        if (paymentGatewayViewModel6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                            throw null;
                        }
                        paymentGatewayViewModel6.showSnackBar();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                return unit;
        }
    }
}

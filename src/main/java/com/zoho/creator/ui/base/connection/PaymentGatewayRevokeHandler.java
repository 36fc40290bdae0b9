/*
 * Holds two one-argument handlers for PaymentGateWayFragment, chosen by id. Id 0 handles a
 * gateway-and-response result. On success it dismisses the fragment's blocking dialog. It then
 * shows either the response's error message in an alert, or the revoked message naming the gateway
 * followed by a fresh fetch of the gateway list. Any other id takes a gateway and requests its
 * authentication parameters with true as the final argument, where
 * PaymentGatewayAuthenticateHandler passes false.
 */
package com.zoho.creator.ui.base.connection;

import android.content.Context;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import unnamed.ActionResponse;
import unnamed.BlockingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.HostActivity;
import unnamed.IndexedClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import unnamed.PaymentGatewayInfo;
import unnamed.PopupDialog;
import kotlin.Unit;

// Several one-argument actions merged into one class; id selects the one that runs.
public final class PaymentGatewayRevokeHandler implements Function1 {

    public final /* synthetic */ int id;
    public final /* synthetic */ PaymentGateWayFragment fragment;

    public PaymentGatewayRevokeHandler(PaymentGateWayFragment paymentGateWayFragment, int id) {
        this.id = id;
        this.fragment = paymentGateWayFragment;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object argument) {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        PaymentGateWayFragment paymentGateWayFragment = this.fragment;
        switch (id) {
            case 0:
                Resource it = (Resource) argument;
                ResourceStatus resourceStatus = it.getStatus();
                ResourceStatus resourceStatus2 = ResourceStatus.SUCCESS;
                if (resourceStatus == resourceStatus2) {
                    // The dialog is dismissed only for a success status, and a success with null
                    // data still dismisses it before returning.
                    BlockingDialog alertDialog = paymentGateWayFragment.alertDialog;
                    if (alertDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                        throw null;
                    }
                    alertDialog.dismiss();
                    Pair pair3 = (Pair) it.getData();
                    if (pair3 != null) {
                        // The response decides the path; the first element, the gateway, is used
                        // only for its display name in the no-error message.
                        ActionResponse response = (ActionResponse) pair3.getSecond();
                        if (response.hasError) {
                            Context context = paymentGateWayFragment.getContext();
                            String errorMessage = response.errorMessage;
                            // The alert shows the error message with an empty second text, and its
                            // button -1 gets an IndexedClickListener bound to that dialog.
                            PopupDialog dialog = ZCBaseUtil.showAlertDialog(context, errorMessage, "");
                            AlertDialogUtil.getButton(dialog, -1).setOnClickListener(new IndexedClickListener(dialog, 16));
                        } else {
                            HostActivity hostActivity = paymentGateWayFragment.mActivity;
                            if (hostActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                throw null;
                            }
                            // The gateway's display name is formatted into the revoked string, and
                            // the message is shown on the fragment's view through the host
                            // activity.
                            ConnectionUtil.showMessage(hostActivity, paymentGateWayFragment.getView(), paymentGateWayFragment.getString(R.string.payment_gateway_has_been_successfully_revoked, ((PaymentGatewayInfo) pair3.getFirst()).displayName));
                            PaymentGatewayViewModel paymentGatewayViewModel = paymentGateWayFragment.paymentGatewayViewModel;
                            if (paymentGatewayViewModel != null) {
                                // The list is fetched again only on the no-error path, after the
                                // message is shown.
                                AsyncProperties asyncProperties = paymentGateWayFragment.createAsyncProperties();
                                paymentGatewayViewModel.fetchPaymentGateways(asyncProperties);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                                throw null;
                            }
                        }
                    }
                }
                return unit;
            default:
                PaymentGatewayInfo gateway = (PaymentGatewayInfo) argument;
                PaymentGatewayViewModel paymentGatewayViewModel2 = paymentGateWayFragment.paymentGatewayViewModel;
                if (paymentGatewayViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                    throw null;
                }
                AsyncProperties asyncProperties2 = paymentGateWayFragment.createAsyncProperties();
                // Besides this true flag, the request differs from
                // PaymentGatewayAuthenticateHandler's only in its properties, which come here from
                // the fragment's createAsyncProperties.
                paymentGatewayViewModel2.fetchPaymentGatewayAuthenticateParams(asyncProperties2, gateway, true);
                return unit;
        }
    }
}

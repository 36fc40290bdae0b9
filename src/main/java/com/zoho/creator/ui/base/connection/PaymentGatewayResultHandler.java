/*
 * Handles resource results for a PaymentGatewayDelegate, chosen by id. Id 0 takes the loaded
 * checkout settings. It clears the refreshing flag, splits the gateways into enabled and disabled
 * lists on the view model and stores the auth token. If the delegate asked to enable checkout
 * after loading, it then opens the add-gateway dialog or enables app access. Any other id takes a
 * gateway paired with its authorization params, records the gateway as selected, and starts OAuth
 * in the fragment's lifecycle scope or remote-user authorization through the delegate. In both
 * branches, a non-success result or null data returns Unit with no effect.
 */
package com.zoho.creator.ui.base.connection;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import com.zoho.creator.framework.model.ZCApplication;
import unnamed.AuthAction;
import unnamed.AuthorizationParams;
import unnamed.AuthorizationRequest;
import unnamed.CoroutineLauncher;
import unnamed.ErrorLogger;
import kotlin.jvm.functions.Function1;
import unnamed.IndexedCallback;
import unnamed.LifecycleScopes;
import unnamed.OAuthAuthorizationParams;
import kotlin.Pair;
import unnamed.PaymentGatewayInfo;
import unnamed.ReadableState;
import unnamed.RemoteUserAuthorizationParams;
import unnamed.RemoteUserDetails;
import unnamed.CheckoutSettings;
import unnamed.StringHolder;
import kotlin.Unit;

// Several one-argument actions merged into one class; id selects the one that runs.
public final class PaymentGatewayResultHandler implements Function1 {

    public final /* synthetic */ PaymentGatewayDelegate delegate;
    public final /* synthetic */ int id;

    public PaymentGatewayResultHandler(PaymentGatewayDelegate paymentGatewayDelegate, int id) {
        this.id = id;
        this.delegate = paymentGatewayDelegate;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object argument) {
        // Only the remote-user branch uses this action, inside the authorization request.
        AuthAction authAction = AuthAction.AUTHORIZE_PAYMENT_GATEWAY;
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        PaymentGatewayDelegate paymentGatewayDelegate = this.delegate;
        switch (id) {
            case 0:
                Resource resource = (Resource) argument;
                ResourceStatus resourceStatus = resource.getStatus();
                ResourceStatus resourceStatus2 = ResourceStatus.SUCCESS;
                if (resourceStatus == resourceStatus2) {
                    // A successful result with null settings changes nothing, not even the
                    // refreshing flag.
                    CheckoutSettings settings2 = (CheckoutSettings) resource.getData();
                    PaymentGatewayViewModel paymentGatewayViewModel = paymentGatewayDelegate.viewModel;
                    if (settings2 != null) {
                        paymentGatewayViewModel.refreshing.updateState(null, Boolean.FALSE);
                        // Split the gateways into enabled and disabled ones.
                        Iterable list = settings2.paymentGateways;
                        ArrayList arrayList = new ArrayList();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (((PaymentGatewayInfo) next).isEnabled) {
                                arrayList.add(next);
                            }
                        }
                        // Worked example: gateways A enabled, B disabled and C enabled give
                        // enabled [A, C] and disabled [B]; the settings order is kept, and each
                        // gateway lands in exactly one list.
                        paymentGatewayViewModel.enabledGateways.updateState(null, arrayList);
                        Iterable list2 = settings2.paymentGateways;
                        ArrayList arrayList2 = new ArrayList();
                        for (Object item : list2) {
                            if (!((PaymentGatewayInfo) item).isEnabled) {
                                arrayList2.add(item);
                            }
                        }
                        paymentGatewayViewModel.disabledGateways.updateState(null, arrayList2);
                        // Stored for the remote-user branch, which puts it into the authorization
                        // request; each later successful load overwrites it.
                        paymentGatewayViewModel.authToken = settings2.authToken;
                        // With this flag off, handling ends after the lists and the token are
                        // updated.
                        if (paymentGatewayDelegate.enableCheckoutAfterLoad) {
                            if (settings2.checkoutEnabled) {
                                // The emptiness check reads enabledGatewaysState, not the local
                                // list built above, and a null value counts as empty.
                                Collection collection = (Collection) ((ReadableState) paymentGatewayViewModel.enabledGatewaysState.getValue()).getValue();
                                // Worked cases: checkout on with no enabled gateways opens the add
                                // dialog and returns without enabling access; checkout on with at
                                // least one enabled gateway, or checkout off, falls through to
                                // enableAppAccessForCheckout.
                                if (collection == null || collection.isEmpty()) {
                                    ZCApplication appDetails = paymentGatewayViewModel.getAppDetails();
                                    PaymentGatewayAddNewFragment paymentGatewayAddNewFragment = new PaymentGatewayAddNewFragment();
                                    paymentGatewayAddNewFragment.appDetails = appDetails;
                                    // The dialog carries the view model's app details and is shown
                                    // on the delegate fragment's child fragment manager under the
                                    // tag PaymentGatewayAddNewFragment.
                                    paymentGatewayAddNewFragment.show(paymentGatewayDelegate.fragment.getChildFragmentManager(), "PaymentGatewayAddNewFragment");
                                    return unit;
                                }
                            }
                            AsyncProperties asyncProperties = paymentGatewayDelegate.buildAsyncProperties();
                            paymentGatewayViewModel.enableAppAccessForCheckout(asyncProperties);
                        }
                    }
                }
                return unit;
            default:
                Resource result = (Resource) argument;
                ResourceStatus resourceStatus4 = result.getStatus();
                ResourceStatus resourceStatus5 = ResourceStatus.SUCCESS;
                if (resourceStatus4 == resourceStatus5) {
                    // The data is a pair of the gateway and its authorization params.
                    Pair pair3 = (Pair) result.getData();
                    if (pair3 != null) {
                        PaymentGatewayInfo gateway = (PaymentGatewayInfo) pair3.getFirst();
                        AuthorizationParams authorizationParams = (AuthorizationParams) pair3.getSecond();
                        // The gateway is recorded before the type check on the params, so it is
                        // set even when the params type is not handled.
                        paymentGatewayDelegate.selectedGateway = gateway;
                        if (authorizationParams instanceof OAuthAuthorizationParams) {
                            StringHolder stringHolder = ((OAuthAuthorizationParams) authorizationParams).authorizationData;
                            // OAuth runs in a coroutine tied to the fragment's lifecycle, with the
                            // delegate, the authorization data and the gateway, and this branch
                            // returns right after the launch call.
                            CoroutineLauncher.launch(LifecycleScopes.coroutineScope(paymentGatewayDelegate.fragment.getLifecycle()), null, null, new PaymentGatewayDelegate$handleOAuthAuthorizationTask$1(paymentGatewayDelegate, stringHolder, gateway, null), 3);
                            return unit;
                        }
                        if (authorizationParams instanceof RemoteUserAuthorizationParams) {
                            RemoteUserDetails remoteUserDetails = ((RemoteUserAuthorizationParams) authorizationParams).remoteUserDetails;
                            PaymentGatewayViewModel paymentGatewayViewModel2 = paymentGatewayDelegate.viewModel;
                            String authToken = paymentGatewayViewModel2.authToken;
                            // On success, the delegate fetches the gateway list again through
                            // ConnectionRefreshAction id 1, wrapped in an IndexedCallback.
                            ConnectionRefreshAction onSuccess = new ConnectionRefreshAction(paymentGatewayDelegate, 1);
                            // The request carries the remote user's details, the authorize-gateway
                            // action and the token stored by the last successful settings load.
                            paymentGatewayDelegate.authorizeGateway(gateway, new AuthorizationRequest(remoteUserDetails, authAction, authToken, 8), new IndexedCallback(onSuccess, 17));
                        } else {
                            // Params of any other type are reported, and the handler then returns
                            // null instead of Unit.
                            ErrorLogger.reportUnhandledCase();
                            unit = null;
                        }
                    }
                    return unit;
                }
                return unit;
        }
    }
}

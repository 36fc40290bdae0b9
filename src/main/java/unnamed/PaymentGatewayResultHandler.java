/*
 * Serves several payment-gateway callbacks in one class: the actionId fixed at construction picks
 * the branch of invoke that handles the value, and every branch returns Unit. Action 0 refetches
 * checkout details, 1 splits a loaded gateway list and checks whether a pending gateway is now
 * authorized, 2 reacts to a list of existing organisations, and 4 authorizes a checkout gateway or
 * asks for device verification. Actions 3, 5 and any other id finish configuration when the
 * response is not marked configured. All branches except 0 act only on a Resource whose status is
 * SUCCESS.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.connection.CheckoutExistingOrgBottomSheetFragment;
import com.zoho.creator.ui.base.connection.CheckoutExistingOrgNewThemeBottomSheetFragment;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.connection.PaymentGatewayDelegate;
import com.zoho.creator.ui.base.connection.PaymentGatewayDelegate$checkDeviceVerificationAndConfigCheckout$1;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PaymentGatewayResultHandler implements UnaryFunction {
    public final PaymentGatewayDelegate delegate;
    /**
     * Chooses the branch of invoke: 0 to 5 each have their own, and any other value falls through
     * to the last branch.
     */
    public final int actionId;

    public PaymentGatewayResultHandler(PaymentGatewayDelegate delegate, int actionId) {
        this.actionId = actionId;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj) {
        int action = this.actionId;
        UnitValue unit = UnitValue.INSTANCE;
        PaymentGatewayDelegate delegate = this.delegate;

        // Action 0 is the callback that action 4 passes to authorizeGateway, so once a gateway is
        // authorized, the checkout details are fetched again; the value is only null-checked.
        if (action == 0) {
            ((ExpandableListing) obj).getClass();
            delegate.viewModel.fetchCheckoutDetails(delegate.createProperties());
            return unit;
        }
        if (action == 1) {
            Resource resource = (Resource) obj;
            resource.getClass();
            if (resource.status == ResourceStatus.SUCCESS) {
                // The loaded list is split in two: editable entries go to checkoutParamsSource and
                // the rest to authParamsSource, each through updateState.
                ArrayList resourceList = (ArrayList) resource.data;
                if (resourceList != null) {
                    PaymentGatewayViewModel viewModel = delegate.viewModel;
                    Fragment fragment = delegate.fragment;
                    ArrayList editableList = new ArrayList();
                    for (Object item : resourceList) {
                        if (((ExpandableListing) item).isEditable) {
                            editableList.add(item);
                        }
                    }
                    MutableStateFlow paramsSource = viewModel.checkoutParamsSource;
                    paramsSource.getClass();
                    paramsSource.updateState(null, editableList);
                    ExpandableListing gateway = delegate.pendingGateway;
                    // A pending gateway counts as authorized when checkoutParams holds an entry
                    // with the same id that is not shared; for pending id g1 against entries g1
                    // shared and g1 not shared, the loop stops at the second.
                    if (gateway != null) {
                        List list = (List) ((CommentsState) viewModel.checkoutParams.getValue()).getValue();
                        boolean found = false;
                        // A null or empty list leaves found false, so no success event is posted.
                        if (list != null && !list.isEmpty()) {
                            Iterator it = list.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    ExpandableListing candidate = (ExpandableListing) it.next();
                                    if (candidate.id.equals(gateway.id) && !candidate.isShared) {
                                        found = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (found) {
                                // Posts a success event carrying true; the snackbar naming the
                                // gateway is shown only when the pending gateway is marked
                                // dismissed.
                                viewModel.eventChannel.setValue(new ViewModelEvent<>(Resource.Companion.success(Boolean.TRUE, new AsyncProperties((CoroutineTaskInvoker) null))));
                                if (gateway.isDismissed) {
                                    HostActivity host = delegate.host;
                                    View view = fragment.getView();
                                    String string = fragment.getString(R.string.the_payment_gateway_has_been_authorized_successfully, gateway.subtitleText);
                                    string.getClass();
                                    ConnectionUtil.showConnectionSnackbar(host, view, string);
                                }
                            }
                        }
                        // Cleared whether or not a match was found, so a pending gateway is
                        // checked against one list load only.
                        delegate.pendingGateway = null;
                    }
                    ArrayList otherList = new ArrayList();
                    for (Object otherItem : resourceList) {
                        if (!((ExpandableListing) otherItem).isEditable) {
                            otherList.add(otherItem);
                        }
                    }
                    MutableStateFlow authSource = viewModel.authParamsSource;
                    authSource.getClass();
                    authSource.updateState(null, otherList);
                }
            }
            return unit;
        }
        // Action 2: a non-empty list of existing organisations opens a bottom sheet, while a null
        // or empty one goes straight to fetching the checkout configuration.
        if (action == 2) {
            Resource resource = (Resource) obj;
            resource.getClass();
            Object data = resource.data;
            if (resource.status == ResourceStatus.SUCCESS) {
                Collection collection = (Collection) data;
                if (collection != null && !collection.isEmpty()) {
                    Fragment fragment = delegate.fragment;
                    Context context = fragment.requireContext();
                    context.getClass();
                    // Theme details on the context select the new-theme sheet; both sheets get the
                    // same app details and list, and are shown under different tags in the child
                    // fragment manager.
                    if (ContextExtensionsKt.findThemeDetails(context) != null) {
                        AppDetails appDetails = delegate.appDetails;
                        // The cast needs data to be an ArrayList, not just any Collection.
                        ArrayList arrayList = (ArrayList) data;
                        appDetails.getClass();
                        arrayList.getClass();
                        CheckoutExistingOrgNewThemeBottomSheetFragment newThemeSheet = new CheckoutExistingOrgNewThemeBottomSheetFragment();
                        newThemeSheet.appDetails = appDetails;
                        newThemeSheet.orgList = arrayList;
                        newThemeSheet.show(fragment.getChildFragmentManager(), "NewThemeCheckoutExistingOrgBottomSheetFragment");
                    } else {
                        AppDetails appDetails2 = delegate.appDetails;
                        ArrayList arrayList2 = (ArrayList) data;
                        appDetails2.getClass();
                        arrayList2.getClass();
                        CheckoutExistingOrgBottomSheetFragment sheet = new CheckoutExistingOrgBottomSheetFragment();
                        sheet.appDetails = appDetails2;
                        sheet.orgList = arrayList2;
                        sheet.show(fragment.getChildFragmentManager(), "CheckoutExistingOrgBottomSheetFragment");
                    }
                } else {
                    delegate.viewModel.fetchCheckoutConfiguration(delegate.createProperties());
                }
            }
            return unit;
        }
        // Action 3: null data or an unconfigured state ends configuration with a snackbar saying
        // payment gateways were enabled; a configured state, or any non-success status, changes
        // nothing.
        if (action == 3) {
            Resource resource = (Resource) obj;
            resource.getClass();
            if (resource.status == ResourceStatus.SUCCESS) {
                ApprovalRequestState state = (ApprovalRequestState) resource.data;
                if (state == null || !state.configured) {
                    HostActivity host = delegate.host;
                    Fragment fragment = delegate.fragment;
                    View view = fragment.getView();
                    String string = fragment.getString(R.string.payment_gateways_have_been_enabled_for_this_application);
                    string.getClass();
                    ConnectionUtil.showConnectionSnackbar(host, view, string);
                    delegate.onConfigurationComplete();
                }
            }
            return unit;
        }
        // Action 4: a CheckoutSuccessResponse supplies the token for a CONFIGURE_CHECKOUT
        // authorization of a fixed internal checkout gateway item; any other response, null
        // included, first asks for device verification.
        if (action == 4) {
            Resource resource = (Resource) obj;
            resource.getClass();
            if (resource.status == ResourceStatus.SUCCESS) {
                CheckoutResponse checkoutResponse = (CheckoutResponse) resource.data;
                if (checkoutResponse instanceof CheckoutSuccessResponse) {
                    CheckoutSuccessResponse successResponse = (CheckoutSuccessResponse) checkoutResponse;
                    AuthParams authParams = new AuthParams(successResponse.token, AuthAction.CONFIGURE_CHECKOUT, delegate.viewModel.gatewayLinkName, 8);
                    ExpandableListing gatewayItem = new ExpandableListing("internal_zohocheckout", Layout2.TYPE_PAYMENT_GATEWAY, false);
                    gatewayItem.descriptionText = successResponse.description;
                    gatewayItem.subtitleText = "Zoho Checkout";
                    delegate.authorizeGateway(gatewayItem, authParams, new PaymentGatewayResultHandler(delegate, 0));
                } else {
                    AsyncProperties properties = new AsyncProperties((CoroutineTaskInvoker) null);
                    // The properties carry request code 999 into the verification callback, which
                    // also holds the delegate.
                    properties.requestCode = 999;
                    ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                    HostActivity host = delegate.host;
                    String message = delegate.fragment.getString(R.string.checkout_device_verification_message);
                    message.getClass();
                    PaymentGatewayDelegate$checkDeviceVerificationAndConfigCheckout$1 verificationCallback = new PaymentGatewayDelegate$checkDeviceVerificationAndConfigCheckout$1(delegate, properties);
                    host.getClass();
                    ZCBaseUtilKt.checkDeviceVerification(verificationCallback, host, message, true);
                }
            }
            return unit;
        }
        // Action 5: same rule as action 3, but the snackbar reports the checkout as configured.
        if (action == 5) {
            Resource resource = (Resource) obj;
            resource.getClass();
            if (resource.status == ResourceStatus.SUCCESS) {
                ApprovalRequestState state = (ApprovalRequestState) resource.data;
                if (state == null || !state.configured) {
                    HostActivity host = delegate.host;
                    Fragment fragment = delegate.fragment;
                    View view = fragment.getView();
                    String string = fragment.getString(R.string.zoho_checkout_configured);
                    string.getClass();
                    ConnectionUtil.showConnectionSnackbar(host, view, string);
                    delegate.onConfigurationComplete();
                }
            }
            return unit;
        }
        // Every other action id uses the same rule as 3 and 5, but only calls
        // onConfigurationComplete, with no snackbar.
        Resource resource = (Resource) obj;
        resource.getClass();
        if (resource.status == ResourceStatus.SUCCESS) {
            ApprovalRequestState state = (ApprovalRequestState) resource.data;
            if (state == null || !state.configured) {
                delegate.onConfigurationComplete();
            }
        }
        return unit;
    }
}

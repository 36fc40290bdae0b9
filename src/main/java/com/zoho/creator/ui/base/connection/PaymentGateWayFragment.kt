/*
 * Shows the app's payment gateways and checkout setup in a Compose screen backed by
 * PaymentGatewayViewModel. onCreate restores the ZCApplication from saved state or arguments and
 * gives it to the view model only once. onViewCreated wires the UI callbacks to view model fetches
 * and chains loading through observed events. Successful checkout details trigger the gateway
 * list, and configuring an organisation or granting app access fetches checkout details again.
 * Checkout info that is already known is posted straight into checkoutDetailsEvent instead of
 * being fetched. The bottom sheets for adding gateways and choosing organisations use a newer or
 * an older layout, depending on whether theme details exist.
 */
package com.zoho.creator.ui.base.connection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.CheckoutOrganization
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.theme.findThemeDetails

import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import kotlinx.coroutines.launch
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCPaymentGateway
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.ui.base.ZCBaseActivity
import androidx.appcompat.app.AlertDialog as AlertDialogHolder

class PaymentGateWayFragment : ZCFragment(),IntegrationDelegateProvider {

    private lateinit var paymentGatewayDelegate: PaymentGatewayDelegate
    /**
     * Public so the pullToRefreshAction extension can reset its submitting flag.
     */
    lateinit var paymentGatewayViewModel  : PaymentGatewayViewModel
    lateinit var zcApplication: ZCApplication
    lateinit var mActivity: ZCBaseActivity
    lateinit var alertDialogHolder: AlertDialogHolder
    /**
     * Checkout from saved state or arguments; when null, the details are fetched from the view
     * model.
     */
    var checkoutInfo: ZCConnection? = null
    /**
     * Set from isConnectionReferenced in onViewCreated and passed to the UI as canEdit.
     */
    var isTestMode : Boolean = true

    fun createAsyncProperties(): AsyncProperties {
        // Action id 999 with the full-screen progress and network-error layouts; every user action
        // shares this setup, while the first checkout fetch uses 998 with a retry.
        val properties = AsyncProperties(paymentGatewayViewModel)
        properties.actionId = 999
        properties.showLoading = true
        properties.progressLayoutId = R.id.relativelayout_progressbar
        properties.networkErrorLayoutId = R.id.networkerrorlayout
        return properties
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ZCBaseActivity
        // The app comes with the arguments (or the saved state) and is needed by the view model
        // below.
        zcApplication = (savedInstanceState ?: arguments)?.getParcelable("ZC_APPLICATION")!!
        // Scoped to this fragment, so the view model outlives recreation; the isInitialized guard
        // keeps the application set the first time.
        paymentGatewayViewModel = ViewModelProvider(this)[PaymentGatewayViewModel::class.java]
        if (!paymentGatewayViewModel.isInitialized) {
            paymentGatewayViewModel.zcApplication = zcApplication
            paymentGatewayViewModel.isInitialized = true
        }
    }

    override fun reloadComponent() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_payment_gateway, container, false)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("ZC_APPLICATION", zcApplication)
        // Saves the loaded checkout so a recreated fragment can post it directly instead of
        // fetching it again.
        paymentGatewayViewModel.checkoutDetailsEvent.value?.peekContent()?.data?.let { checkOutInfo ->
            outState.putSerializable("ZC_CHECKOUT", checkOutInfo)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When restartApp returns true, the whole setup is skipped: no content, observers or
        // delegate are created.
        if (ZCBaseUtil.restartApp(mActivity)) {
            return
        }
        // Saved state takes precedence over arguments for both the application and the checkout.
        if (savedInstanceState != null) {
            zcApplication = savedInstanceState.getParcelable("ZC_APPLICATION")!!
            checkoutInfo = savedInstanceState.getSerializable("ZC_CHECKOUT") as ZCConnection?
        } else {
            checkoutInfo = (arguments?.getSerializable("ZC_CHECKOUT") as ZCConnection?)
        }
        isTestMode = zcApplication.isConnectionReferenced
        // The app's theme is applied once, around the whole content.
        view.findViewById<ComposeView>(R.id.payment_gateway_compose_view).setContent {
            ZCComposeTheme.Provide(mActivity) {
                ConstructPaymentGatewayUI(
                    viewModel = paymentGatewayViewModel,
                    canEdit = isTestMode,
                    showDeprecated = mActivity is IntegrationFragmentHelper,
                    onAddGateway = { showAddGatewaySheet() },
                    onEditGateway = { gateway -> paymentGatewayViewModel.fetchPaymentGatewayAuthenticateParams(createAsyncProperties(), gateway, false) },
                    // Passes true as the flag, where editing passes false.
                    onDeleteGateway = { gateway -> paymentGatewayViewModel.fetchPaymentGatewayAuthenticateParams(createAsyncProperties(), gateway, true) },
                    onConfigureCheckout = { paymentGatewayViewModel.fetchCheckoutConfiguration(createAsyncProperties()) },
                    onChooseExistingOrg = { paymentGatewayViewModel.fetchExistingOrgsForCheckout(createAsyncProperties()) },
                    onLearnMore = { paymentGatewayViewModel.enableAppAccessForCheckout(createAsyncProperties()) },
                    onRetry = { refreshPaymentGateways() }
                )
            }
        }
        ZCBaseUtilKt.observeScreenResource(mActivity,this, paymentGatewayViewModel,view,null,viewLifecycleOwner)
        paymentGatewayDelegate = PaymentGatewayDelegate(this, zcApplication, false)
        val themeHolder = mActivity.findThemeDetails()
        themeHolder?.let {
            view.setBackgroundColor(it.colors.backgroundColors.backgroundColor)
        }

        paymentGatewayViewModel.revokeEvent.observerEvent(viewLifecycleOwner) { onRevokeResult(it) }

        paymentGatewayViewModel.existingOrgsEvent.observerEvent(viewLifecycleOwner) {
            if (it.status == ResourceStatus.SUCCESS) {
                // Null data becomes an empty list, and only CheckoutOrganization items are kept.
                showExistingOrgsSheet(ArrayList(it.data.orEmpty().filterIsInstance<CheckoutOrganization>()))
            }
        }
        // Once checkout has an organisation or is opened to the app, its details are read again.
        paymentGatewayViewModel.configureOrgEvent.observerEvent(viewLifecycleOwner) {
            if (it.status == ResourceStatus.SUCCESS) {
                paymentGatewayViewModel.fetchCheckoutDetails(createAsyncProperties())
            }
        }
        paymentGatewayViewModel.appAccessEvent.observerEvent(viewLifecycleOwner) {
            if (it.status == ResourceStatus.SUCCESS) {
                paymentGatewayViewModel.fetchCheckoutDetails(createAsyncProperties())
            }
        }

        // Once the checkout details are known, the gateways of the checkout are loaded.
        paymentGatewayViewModel.checkoutDetailsEvent.observeWith(viewLifecycleOwner) {
            // Gateways are fetched only while paymentGatewaysEvent has no value, so a view
            // recreated over a retained view model does not fetch them again.
            if (it?.peekContent()?.status == ResourceStatus.SUCCESS && paymentGatewayViewModel.paymentGatewaysEvent.value == null) {
                paymentGatewayViewModel.fetchPaymentGateways(createAsyncProperties())
            }
        }

        // Known checkout info is posted as a success, using properties without an invoker. The
        // observer above then fetches the gateways, just as it does after the fetch in the other
        // branch.
        checkoutInfo?.let {
            paymentGatewayViewModel.checkoutDetailsEvent.value =
                ViewModelEvent(
                    Resource.success(
                        it, AsyncProperties(null as CoroutineTaskInvoker?)
                    )
                )
        } ?: run {
            val properties = AsyncProperties(paymentGatewayViewModel)
            properties.actionId = 998
            properties.showLoading = true
            properties.progressLayoutId = R.id.relativelayout_progressbar
            properties.networkErrorLayoutId = R.id.networkerrorlayout
            // The retry reruns the same fetch with the same properties, so loading and error
            // handling stay the same.
            properties.retryFun = { paymentGatewayViewModel.fetchCheckoutDetails(properties) }
            paymentGatewayViewModel.fetchCheckoutDetails(properties)
        }

    }

    /** Shows [content] in a bottom sheet, in the app's theme; content gets the sheet's dismiss. */
    private fun showSheet(content: @Composable (dismiss: () -> Unit) -> Unit) {
        // A new dialog and ComposeView are built on each call; the content's dismiss closes only
        // this dialog.
        val dialog = BottomSheetDialog(mActivity)
        val composeView = ComposeView(mActivity)
        composeView.setContent {
            ZCComposeTheme.Provide(mActivity) {
                content { dialog.dismiss() }
            }
        }
        dialog.setContentView(composeView)
        dialog.show()
    }

    /** The gateways that can be added; picking one starts its authorization. */
    private fun showAddGatewaySheet() {
        // The layout choice is made once, when the sheet opens.
        val isNewTheme = mActivity.findThemeDetails() != null
        showSheet { dismiss ->
            val onSelect: (ZCPaymentGateway) -> Unit = { gateway ->
                dismiss()
                paymentGatewayViewModel.fetchPaymentGatewayAuthenticateParams(createAsyncProperties(), gateway, false)
            }
            if (isNewTheme) {
                AddPaymentGatewaySection(paymentGatewayViewModel, onSelect)
            } else {
                // The older content reports a plain item; anything that is not a ZCPaymentGateway
                // is ignored.
                AddPaymentGatewaySheetContent(paymentGatewayViewModel, dismiss) { (it as? ZCPaymentGateway)?.let(onSelect) }
            }
        }
    }

    /** The account's checkout organisations; confirming one configures checkout with it. */
    private fun showExistingOrgsSheet(orgs: ArrayList<CheckoutOrganization>) {
        val isNewTheme = mActivity.findThemeDetails() != null
        showSheet { dismiss ->
            val onConfirm: (String) -> Unit = { orgId ->
                dismiss()
                paymentGatewayViewModel.configureExistingOrgForCheckout(createAsyncProperties(), orgId)
            }
            if (isNewTheme) {
                PaymentGatewayPage(paymentGatewayViewModel, orgs, Modifier, onConfirm, dismiss)
            } else {
                // Older layout: the organisation list takes the remaining height through its
                // weight, with the selector pinned below it.
                Column {
                    Box(modifier = Modifier.weight(1f)) {
                        ChooseExistingOrgSheetContent(paymentGatewayViewModel, orgs, dismiss)
                    }
                    PaymentGatewaySelector(dismiss, onConfirm, paymentGatewayViewModel)
                }
            }
        }
    }

    /**
     * Pull-to-refresh: online the gateways are fetched again without the full-screen loader (the
     * refresh indicator already shows); offline the indicator is dropped and a no-network snackbar
     * offers a retry.
     */
    private fun refreshPaymentGateways() {
        // Set before the network check, so the indicator shows on both paths.
        paymentGatewayViewModel.isSubmittingSource.value = true
        // Online, the gateways are fetched again; the submitting flag is not reset on this path.
        if (ZCBaseUtil.isNetworkAvailable(mActivity)) {
            val properties = AsyncProperties(paymentGatewayViewModel)
            properties.showLoading = false
            properties.networkErrorLayoutId = R.id.networkerrorlayout
            paymentGatewayViewModel.fetchPaymentGateways(properties)
        } else {
            // Offline, the flag is cleared after a short delay on the view model's scope, and the
            // snackbar offers the retry.
            paymentGatewayViewModel.viewModelScope.launch { pullToRefreshAction() }
            paymentGatewayViewModel.showSnackBar()
        }
    }

    /**
     * A finished revoke: the blocking dialog closes; an error is shown in an alert, a success is
     * announced by the gateway's name and the gateway list is fetched again.
     */
    private fun onRevokeResult(resource: Resource<Pair<ZCPaymentGateway, ZCActionResult>>) {
        // Results that are not a success are ignored, and any open dialog stays open.
        if (resource.status != ResourceStatus.SUCCESS) {
            return
        }
        // The dialog is set by whoever started the revoke.
        if (::alertDialogHolder.isInitialized) {
            alertDialogHolder.dismiss()
        }
        // Null data ends handling here, after the dialog has already been dismissed.
        val (gateway, response) = resource.data ?: return
        if (response.isError) {
            val dialog = ZCBaseUtil.showAlertDialog(requireContext(), response.mainErrorMessage, "")
            ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener { dialog.dismiss() }
        } else {
            ConnectionUtil.showConnectionSnackbar(mActivity, view, getString(R.string.payment_gateway_has_been_successfully_revoked, gateway.name))
            paymentGatewayViewModel.fetchPaymentGateways(createAsyncProperties())
        }
    }

    override fun getAnchorView(): View {
        // The fragment's root view, which requireView throws for if the view has not been created
        // yet.
        return requireView()
    }

    override fun getPaymentGatewayDelegate(): PaymentGatewayDelegate = paymentGatewayDelegate

    companion object {


    }


}

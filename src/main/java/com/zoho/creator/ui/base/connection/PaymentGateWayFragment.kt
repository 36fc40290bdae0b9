package com.zoho.creator.ui.base.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.theme.findThemeDetails

import unnamed.TaskCallback
import unnamed.ComposableLambda3
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.ui.base.ZCBaseActivity
import unnamed.PaymentGatewayContent2
import androidx.appcompat.app.AlertDialog as AlertDialogHolder

/**
 * Shows payment gateway checkout details in a Compose view and serves as the delegate provider for
 * payment gateway actions.
 */
class PaymentGateWayFragment : ZCFragment(),IntegrationDelegateProvider {

    private lateinit var paymentGatewayDelegate: PaymentGatewayDelegate
    lateinit var paymentGatewayViewModel  : PaymentGatewayViewModel
    lateinit var zcApplication: ZCApplication
    lateinit var mActivity: ZCBaseActivity
    lateinit var alertDialogHolder: AlertDialogHolder
    var checkoutInfo: ZCConnection? = null
    /**
     * Set from the app's shared flag once the view is created.
     */
    var isTestMode : Boolean = true

    fun createRefreshAsyncProperties(): AsyncProperties {
        val properties = AsyncProperties(paymentGatewayViewModel)
        // Action id 999 marks a refresh request; the first load in onViewCreated uses 998.
        properties.actionId = 999
        properties.showLoading = true
        properties.progressLayoutId = R.id.relativelayout_progressbar
        properties.networkErrorLayoutId = R.id.networkerrorlayout
        return properties
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ZCBaseActivity
        paymentGatewayViewModel = ViewModelProvider(this)[PaymentGatewayViewModel::class.java]
        // The ViewModel survives configuration changes, so the app details are copied into it only
        // the first time.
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
        // Checkout details already loaded are saved, so a recreated view can show them again
        // without another fetch.
        paymentGatewayViewModel.checkoutDetailsEvent.value?.peekContent()?.data?.let { checkOutInfo ->
            outState.putSerializable("ZC_CHECKOUT", checkOutInfo)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the app has to restart, view setup is skipped entirely.
        if (ZCBaseUtil.restartApp(mActivity)) {
            return
        }
        if (savedInstanceState != null) {
            // The app details are always saved in onSaveInstanceState, so on restore this key must
            // be present or the !! throws.
            zcApplication = savedInstanceState.getParcelable("ZC_APPLICATION")!!
            checkoutInfo = savedInstanceState.getSerializable("ZC_CHECKOUT") as ZCConnection?
        } else {
            checkoutInfo = (arguments?.getSerializable("ZC_CHECKOUT") as ZCConnection?)
        }
        isTestMode = zcApplication.isConnectionReferenced
        view.findViewById<ComposeView>(R.id.payment_gateway_compose_view).setContent(
            ComposableLambda3(-1982624209, true, PaymentGatewayContent2(this, 0))
        )
        ZCBaseUtilKt.observeScreenResource(mActivity,this, paymentGatewayViewModel,view,null,viewLifecycleOwner)
        paymentGatewayDelegate = PaymentGatewayDelegate(this, zcApplication, false)
        val themeHolder = mActivity.findThemeDetails()
        themeHolder?.let {
            view.setBackgroundColor(it.colors.backgroundColors.backgroundColor)
        }

        paymentGatewayViewModel.revokeEvent.observeWith(viewLifecycleOwner, PaymentGatewayRevokeHandler(this, 0))

        // Known checkout details are posted as an immediate success; only when none are known is a
        // network fetch started.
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
            properties.callback = TaskCallback(5, this, properties)
            paymentGatewayViewModel.fetchCheckoutDetails(properties)
        }

    }

    override fun getAnchorView(): View {
        return requireView()
    }

    override fun getPaymentGatewayDelegate(): PaymentGatewayDelegate = paymentGatewayDelegate

    companion object {


    }


}

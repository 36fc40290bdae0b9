/*
 * Drives the payment-gateway and checkout-connection screens of a Creator application. Each public
 * request method launches a coroutine in viewModelScope, runs one CreatorApiClient call through
 * executeAsync, and posts the outcome as a ViewModelEvent-wrapped Resource on its own LiveData.
 * The screen must set zcApplication, and gatewayLinkName for the gateway calls, before calling any
 * of them, because every request block reads them. A successful gateway listing is also kept in a
 * StateFlow, and checkout details are turned into a CheckoutSettings StateFlow, so collectors can
 * read the latest values directly. Further flows hold the organisation choice, the refresh state
 * and a no-network signal, which the screen writes or collects.
 */
package com.zoho.creator.ui.base.connection

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import unnamed.CreatorApiClient
import com.zoho.creator.framework.model.connection.ZCPaymentGateway
import com.zoho.creator.framework.model.connection.ZCPaymentGatewayAuthParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import unnamed.CheckoutSettings

class PaymentGatewayViewModel(application: Application) : BaseViewModel(application) {

    private val application: Application = application

    /**
     * Each event LiveData is written with postValue from a coroutine, so any thread may post. If
     * two posts land before the main thread runs, LiveData delivers only the last one. Success and
     * error values both carry the AsyncProperties of the request that produced them, so an
     * observer can tell which call a result answers.
     */
    val checkoutDetailsEvent = MutableLiveData<ViewModelEvent<Resource<ZCConnection>>>()
    val paymentGatewaysEvent = MutableLiveData<ViewModelEvent<Resource<ArrayList<*>>>>()
    val authParamsEvent = MutableLiveData<ViewModelEvent<Resource<Pair<ZCPaymentGateway, ZCPaymentGatewayAuthParams>>>>()
    val checkoutConfigurationEvent = MutableLiveData<ViewModelEvent<Resource<ZCConnectionForm>>>()
    val existingOrgsEvent = MutableLiveData<ViewModelEvent<Resource<ArrayList<*>>>>()
    val revokeEvent = MutableLiveData<ViewModelEvent<Resource<Pair<ZCPaymentGateway, ZCActionResult>>>>()
    val paymentGatewayConfigureEvent = MutableLiveData<ViewModelEvent<Resource<ZCActionResult>>>()
    val appAccessEvent = MutableLiveData<ViewModelEvent<Resource<ZCActionResult>>>()
    val eventChannel = MutableLiveData<ViewModelEvent<Resource<ZCActionResult>>>()
    val submitAuthParamsEvent = MutableLiveData<ViewModelEvent<Resource<ZCActionResult>>>()
    val configureOrgEvent = MutableLiveData<ViewModelEvent<Resource<ZCActionResult>>>()

    private val checkoutParamsSource = MutableStateFlow<ZCConnectionForm?>(null)
    private val checkoutParams by lazy { checkoutParamsSource.asStateFlow() }

    private val authParamsSource = MutableStateFlow<Pair<ZCPaymentGateway, ZCPaymentGatewayAuthParams>?>(null)
    private val authParams by lazy { authParamsSource.asStateFlow() }

    private val gatewayIdSource = MutableStateFlow<String?>(null)
    private val gatewayId = gatewayIdSource.asStateFlow()
    /**
     * Internal so other code in the module can raise it when a reload starts. Within this class it
     * is only ever reset to false, and only by fetchPaymentGateways.
     */
    internal val isSubmittingSource = MutableStateFlow(false)
    private val isSubmitting = isSubmittingSource.asStateFlow()

    /** True while a pull-to-refresh reload runs; the refresh indicator follows it. */
    val isRefreshing: StateFlow<Boolean> get() = isSubmitting

    /**
     * The checkout organisation picked in the organisation sheets, by its id; null until one is
     * chosen. The sheets write it directly.
     */
    val accountName = MutableStateFlow<String?>(null)
    val selectedOrganisationId: StateFlow<String?> get() = accountName

    /**
     * Has the same effect as the sheets writing accountName directly, and collectors of
     * selectedOrganisationId see the new id at once.
     */
    fun selectOrganisation(id: String) {
        accountName.value = id
    }

    /**
     * Left unchanged when a fetch fails or returns null, so the last good list stays available to
     * collectors.
     */
    private val gatewaysSource = MutableStateFlow<List<ZCPaymentGateway>?>(null)

    /** The gateways listed by the last successful gateway fetch; null until one has loaded. */
    val paymentGatewayTypes: StateFlow<List<ZCPaymentGateway>?> = gatewaysSource.asStateFlow()
    val availableGateways: StateFlow<List<ZCPaymentGateway>?> get() = paymentGatewayTypes

    /** The checkout organisation read from the last checkout details that loaded. */
    val gatewayState: StateFlow<CheckoutSettings?> by lazy {
        // Built on the first access of the lazy property and collected eagerly in viewModelScope
        // from then on. Any event whose Resource data is null maps to null, so such an event after
        // a load sets this back to null.
        checkoutDetailsEvent.asFlow()
            .map { event -> event.peekContent().data?.let { CheckoutSettings.fromConnection(it) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /**
     * Must be assigned before any request method runs, because each request block reads it. An
     * unassigned value throws UninitializedPropertyAccessException, which the catch blocks here do
     * not handle, since they catch only ZCException.
     */
    lateinit var zcApplication: ZCApplication
    /**
     * Passed to the gateway list, authenticate and revoke calls. The checkout and organisation
     * calls do not use it.
     */
    var gatewayLinkName: String = ""
    var isInitialized: Boolean = false

    /**
     * Created with no replay and no buffer, so an emission made while nothing collects is dropped
     * rather than kept for a later subscriber.
     */
    private val snackBarChannel = MutableSharedFlow<Unit>()
    private val snackBarMessages = snackBarChannel.asSharedFlow()

    /** Emits when a refresh was asked for without a network; the screen offers a retry. */
    val noNetworkEvent: SharedFlow<Unit> get() = snackBarMessages

    /**
     * Launching keeps this call non-suspending for the screen, since emit suspends until every
     * current collector has taken the value.
     */
    fun showSnackBar() {
        viewModelScope.launch {
            snackBarChannel.emit(Unit)
        }
    }

    /**
     * The success value feeds checkoutDetailsEvent and, through it, gatewayState.
     */
    fun fetchCheckoutDetails(properties: AsyncProperties) {
        viewModelScope.launch {
            try {
                val result = executeAsync(application, properties, null) {
                    CreatorApiClient.instance.fetchZohoCheckoutConnection(zcApplication)
                }
                // A null from executeAsync posts nothing, so the observer gets neither a success
                // nor an error for this request. Only an ZCException produces an error event.
                if (result != null) {
                    checkoutDetailsEvent.postValue(ViewModelEvent(Resource.success(result, properties)))
                }
            } catch (e: ZCException) {
                // Only ZCException is caught here. Any other exception propagates out of the
                // launched coroutine and posts nothing.
                checkoutDetailsEvent.postValue(ViewModelEvent(Resource.error(e, properties)))
            }
        }
    }

    fun enableAppAccessForCheckout(properties: AsyncProperties) {
        viewModelScope.launch {
            try {
                val result = executeAsync(application, properties, null) {
                    // The body becomes {"data":{"is_enable":"true"}}, where the flag is the string
                    // "true" and not a JSON boolean.
                    val dataObject = JSONObject().apply {
                        put("is_enable", "true")
                    }
                    val reqParam = JSONObject().apply {
                        put("data", dataObject)
                    }
                    CreatorApiClient.instance.checkZohoCheckoutAccess(zcApplication, reqParam.toString())
                }

                if (result != null) {
                    appAccessEvent.postValue(ViewModelEvent(Resource.success(result, properties)))
                }
            } catch (e: ZCException) {
                appAccessEvent.postValue(ViewModelEvent(Resource.error(e, properties)))
            }
        }
    }

    fun fetchExistingOrgsForCheckout(properties: AsyncProperties) {
        viewModelScope.launch {
            try {
                // The raw list from fetchOrganizations is posted unchanged, and its elements are
                // not type-checked here, unlike in fetchPaymentGateways.
                val result: ArrayList<*>? = executeAsync(application, properties, null) {
                    CreatorApiClient.instance.fetchOrganizations(zcApplication)
                }

                if (result != null) {
                    existingOrgsEvent.postValue(ViewModelEvent(Resource.success(result, properties)))
                }
            } catch (e: ZCException) {
                existingOrgsEvent.postValue(ViewModelEvent(Resource.error(e, properties)))
            }
        }
    }

    fun configureExistingOrgForCheckout(properties: AsyncProperties, orgId: String) {
        viewModelScope.launch {
            try {
                val orgResponse = executeAsync(application, properties, null) {
                    // For orgId "42", the body sent to fetchRecord is
                    // {"data":{"auth_param":{"org_id":"42"}}}. The orgId is inserted as given,
                    // with no blank check.
                    val authParamObject = JSONObject().apply {
                        put("org_id", orgId)
                    }
                    val paramsObject = JSONObject()
                    paramsObject.put("auth_param", authParamObject)

                    val paramsString = JSONObject().apply {
                        put("data", paramsObject)
                    }.toString()
                    CreatorApiClient.instance.fetchRecord(zcApplication, paramsString)
                }

                if (orgResponse != null) {
                    configureOrgEvent.postValue(ViewModelEvent(Resource.success(orgResponse, properties)))
                }
            } catch (e: ZCException) {
                configureOrgEvent.postValue(ViewModelEvent(Resource.error(e, properties)))
            }
        }
    }

    fun fetchPaymentGateways(properties: AsyncProperties) {
        viewModelScope.launch {
            try {
                val result: ArrayList<*>? = executeAsync(application, properties, null) {
                    CreatorApiClient.instance.fetchPaymentGateways(zcApplication, gatewayLinkName)
                }

                if (result != null) {
                    // filterIsInstance drops every element that is not a ZCPaymentGateway, so the
                    // StateFlow holds only gateways while the event below still carries the
                    // unfiltered list.
                    gatewaysSource.value = result.filterIsInstance<ZCPaymentGateway>()
                    isSubmittingSource.value = false
                    paymentGatewaysEvent.postValue(ViewModelEvent(Resource.success(result, properties)))
                }
            } catch (e: ZCException) {
                paymentGatewaysEvent.postValue(ViewModelEvent(Resource.error(e, properties)))
            } finally {
                // Runs on success, error, null result and cancellation, so the indicator driven by
                // isRefreshing clears however the request ends. An exception other than
                // ZCException also passes through here before it propagates.
                isSubmittingSource.value = false
            }
        }
    }

    fun fetchPaymentGatewayAuthenticateParams(
        properties: AsyncProperties,
        paymentGateway: ZCPaymentGateway,
        authenticate: Boolean
    ) {
        viewModelScope.launch {
            try {
                // The authenticate flag reaches authenticatePaymentGateway unchanged. The returned
                // auth params are paired with the gateway so the observer knows which gateway they
                // belong to.
                val result = executeAsync(application, properties, null) {
                    CreatorApiClient.instance.authenticatePaymentGateway(
                        zcApplication,
                        paymentGateway,
                        gatewayLinkName,
                        authenticate
                    )
                }

                if (result != null) {
                    authParamsEvent.postValue(
                        ViewModelEvent(Resource.success(Pair(paymentGateway, result), properties))
                    )
                }
            } catch (e: ZCException) {
                authParamsEvent.postValue(ViewModelEvent(Resource.error(e, properties)))
            }
        }
    }

    /**
     * Revoke calls fetchPaymentGateway with the same zcApplication, gateway and gatewayLinkName.
     * The gateway is paired with the ZCActionResult on success so the observer knows which listing
     * the result applies to.
     */
    fun revokePaymentGateway(properties: AsyncProperties, gateway: ZCPaymentGateway) {
        viewModelScope.launch {
            try {
                // A null result posts nothing, so the revoke observer gets no outcome for that
                // request.
                val result = executeAsync(application, properties, null) {
                    CreatorApiClient.instance.fetchPaymentGateway(zcApplication, gateway, gatewayLinkName)
                }

                if (result != null) {
                    revokeEvent.postValue(ViewModelEvent(Resource.success(Pair(gateway, result), properties)))
                }
            } catch (e: ZCException) {
                revokeEvent.postValue(ViewModelEvent(Resource.error(e, properties)))
            }
        }
    }

    fun submitCheckoutAuthParamsFields(properties: AsyncProperties) {
        viewModelScope.launch {
            try {
                val result = executeAsync(application, properties, null) {
                    // The auth_params object is always empty, so the body is
                    // {"data":{"auth_params":{}}} whatever the screen's form holds.
                    val reqDataObject = JSONObject().apply {
                        put("auth_params", JSONObject())
                    }
                    val reqParam = JSONObject().apply {
                        put("data", reqDataObject)
                    }
                    CreatorApiClient.instance.submitCheckoutAuthParams(zcApplication, reqParam.toString())
                }

                if (result != null) {
                    submitAuthParamsEvent.postValue(ViewModelEvent(Resource.success(result, properties)))
                }
            } catch (e: ZCException) {
                submitAuthParamsEvent.postValue(ViewModelEvent(Resource.error(e, properties)))
            }
        }
    }

    fun fetchCheckoutConfiguration(properties: AsyncProperties) {
        viewModelScope.launch {
            try {
                // The result goes only to checkoutConfigurationEvent, and checkoutParamsSource is
                // not updated from it.
                val result = executeAsync(application, properties, null) {
                    CreatorApiClient.instance.fetchCheckoutConfiguration(zcApplication)
                }
                if (result != null) {
                    checkoutConfigurationEvent.postValue(ViewModelEvent(Resource.success(result, properties)))
                }
            } catch (e: ZCException) {
                checkoutConfigurationEvent.postValue(ViewModelEvent(Resource.error(e, properties)))
            }
        }
    }
}

package com.zoho.creator.ui.base.connection

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizations
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel
import unnamed.HostActivity

/**
 * Authorizes, for the screen of [hostFragment], the connections its component needs: a selected
 * connection is checked for authorizations to reuse, else for the auth params the service asks
 * for; params with no fields are submitted at once, the rest go to the app's integrations screen
 * for the user to fill. Once the connection comes back authorized, a host that is a
 * [ConnectionDelegateCallback] is told, so it loads again what needed the connection.
 * The view model is the host's own (of [ownerViewModelClass]), shared with the host screen.
 */
class ConnectionDelegate(
    fragment: Fragment,
    application: ZCApplication,
    val needConnectionSelection: Boolean,
    ownerViewModelClass: Class<out ConnectionsBaseViewModel> = ConnectionsBaseViewModel::class.java
) {

    /** For a component screen: the app is the one its container view model holds. */
    constructor(
        fragment: Fragment,
        containerViewModel: ZCAppContainerViewModel,
        needConnectionSelection: Boolean,
        ownerViewModelClass: Class<out ConnectionsBaseViewModel> = ConnectionsBaseViewModel::class.java
    ) : this(fragment, containerViewModel.getRequiredAppObject()!!, needConnectionSelection, ownerViewModelClass)

    @JvmField val hostFragment: Fragment = fragment
    @JvmField val hostActivity: HostActivity? = fragment.activity as? HostActivity
    @JvmField val context: Context = fragment.requireContext()
    @JvmField val applicationInfo: ZCApplication = application
    @JvmField val connViewModel: ConnectionsBaseViewModel = ViewModelProvider(fragment)[ownerViewModelClass]

    /** The connection being authorized, set when one is selected. */
    @JvmField var currentConnection: ZCConnection? = null
    @JvmField var screenName: String? = null
    @JvmField var caller: String? = null

    init {
        connViewModel.zcApplication = application
        // Made from the host's onViewCreated: results are observed for the life of its view.
        val owner: LifecycleOwner = fragment.viewLifecycleOwnerLiveData.value ?: fragment
        connViewModel.errorEvents.observe(owner) { event ->
            val pair = (event as? ViewModelEvent<*>)?.getContentIfNotHandled() as? Pair<*, *> ?: return@observe
            val connection = pair.first as? ZCConnection ?: return@observe
            onAuthParamsFetchedForConnection(connection, pair.second as? ZCConnectionForm)
        }
        connViewModel.authorizationsResult.observe(owner) { event ->
            val pair = (event as? ViewModelEvent<*>)?.getContentIfNotHandled() as? Pair<*, *> ?: return@observe
            val connection = pair.first as? ZCConnection ?: return@observe
            onAuthorizationsFetchedForConnection(connection, pair.second as? ZCConnectionAuthorizations)
        }
        connViewModel.submitResult.observe(owner) { event ->
            val pair = (event as? ViewModelEvent<*>)?.getContentIfNotHandled() as? Pair<*, *> ?: return@observe
            val connection = pair.second as? ZCConnection ?: return@observe
            // No result means the authorization was not created; the error was shown already.
            if (pair.first != null) {
                fetchConnection(connection)
            }
        }
        connViewModel.connectionResult.observe(owner) { resource ->
            val result = resource as? Resource<*> ?: return@observe
            val connection = result.data as? ZCConnection ?: return@observe
            if (result.status == ResourceStatus.SUCCESS && connection.isConnected &&
                connection.linkName == currentConnection?.linkName) {
                currentConnection = null
                onConnectionAuthorized(connection)
            }
        }
    }

    /** Starts authorizing [connection]: authorizations to reuse are looked for first. */
    fun onConnectionSelected(connection: ZCConnection) {
        currentConnection = connection
        connViewModel.fetchExistingAuthorizationsForConnection(loaderProperties(), connection)
    }

    private fun onAuthParamsFetchedForConnection(connection: ZCConnection, connectionForm: ZCConnectionForm?) {
        currentConnection = connection
        // With no fields to collect, the params are submitted directly behind a loading message.
        if (connectionForm != null && connectionForm.zcFields.isEmpty()) {
            connViewModel.submitAuthParamFieldsNew(applicationInfo, connection, loaderProperties().apply {
                loaderText = hostFragment.getString(R.string.ui_label_loading)
            })
        } else {
            openConnectionForAuthorization(connection)
        }
    }

    private fun onAuthorizationsFetchedForConnection(connection: ZCConnection, authorizations: ZCConnectionAuthorizations?) {
        currentConnection = connection
        // The user picks an account to reuse, or authorizes anew, on the connection's screen.
        if (authorizations != null) {
            openConnectionForAuthorization(connection)
        }
    }

    /** Opens the app's integrations screen on [connection], where the user authorizes it. */
    private fun openConnectionForAuthorization(connection: ZCConnection) {
        ConnectionUtil.startIntegrationActivity(context, applicationInfo, connection.linkName, hostFragment, null, true)
    }

    private fun fetchConnection(connection: ZCConnection) {
        connViewModel.fetchAConnection(applicationInfo, connection.linkName, loaderProperties())
    }

    private fun onConnectionAuthorized(connection: ZCConnection) {
        val activity = hostActivity
        if (activity != null) {
            ConnectionUtil.showConnectionSnackbar(activity, hostFragment.view,
                context.getString(R.string.connection_authorized_successfully))
        }
        (hostFragment as? ConnectionDelegateCallback)?.doActionsAfterSuccessFullAuthorization(connection)
        // The connections list loads again, so its card shows the connection authorized.
        (connViewModel as? ConnectionsListViewViewModel)?.reloadLiveData?.value = Unit
    }

    private fun loaderProperties() = AsyncProperties(connViewModel).apply {
        loaderType = 999
        showLoader = true
    }
}

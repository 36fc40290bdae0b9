/*
 * Backs a bottom sheet where the user picks an existing authorization to reuse for one connection.
 * It builds the authorization list, turns a row tap into a reuse request on the view model, and
 * sets the explanatory text. The caller sets connectionInfo, application, connections and
 * viewModelClass before the sheet is shown. The subclass fills in connectionsBaseViewModel and
 * infoText once its view exists. onCreate must run before setupConnectionList, because the adapter
 * is built with mContext.
 */
package com.zoho.creator.ui.base.connection

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizations
import com.zoho.creator.ui.base.AsyncProperties

open class ConnectionSwitchBaseFragment : ZCBottomSheetFragment() {
    lateinit var mContext: Context
    var connectionInfo: ZCConnection? = null
    var application: ZCApplication? = null
    /**
     * Class used to fetch the view model from the parent fragment; the subclass casts it, so it
     * must be ConnectionsBaseViewModel or a subclass of it.
     */
    var viewModelClass: Class<*>? = null
    var connections: ZCConnectionAuthorizations? = null
    /**
     * Scoped to the parent fragment, so it is the same instance the parent gets for
     * viewModelClass, and reuse results come back through it.
     */
    lateinit var connectionsBaseViewModel: ConnectionsBaseViewModel
    lateinit var infoText: ZCCustomTextView

    fun setupConnectionList(view: View, connections: ZCConnectionAuthorizations) {
        val connectionListView = view.findViewById<RecyclerView>(R.id.recyclerView)
        connectionListView.layoutManager = LinearLayoutManager(context)
        val connectionItemsAdapter = ConnectionSwitchAdapter(mContext, connections)
        // A row tap does nothing in the adapter itself; the picked authorization goes straight to
        // reuseAuthorization.
        connectionItemsAdapter.itemClickListener = { authorization -> reuseAuthorization(authorization) }
        connectionListView.adapter = connectionItemsAdapter
    }

    /**
     * Reuses the picked authorization for [connectionInfo]. A connection's authorization without
     * an auth id can't be reused and is ignored.
     */
    private fun reuseAuthorization(authorization: ZCConnectionAuthorizationData) {
        // Without a connection there is nothing to reuse the authorization for, so the tap is
        // dropped silently.
        val connection = connectionInfo ?: return
        // Only connection-type rows need a non-blank auth id; other types go through even when it
        // is blank.
        if (authorization.type != ZCConnectionAuthorizationData.Type.CONNECTION || authorization.authId.isNotBlank()) {
            // The request runs with the view model's loader shown.
            val properties = AsyncProperties(connectionsBaseViewModel).apply {
                loaderType = 999
                showLoader = true
            }
            connectionsBaseViewModel.reuseExistingAuthorizationForConnection(properties, connection, authorization, authorization.authId)
        }
    }

    fun updateInfoText(view: ZCCustomTextView) {
        // An environment-based connection's authorization is reused per environment. If
        // connectionInfo is null this throws, so the caller must set it before the text is drawn.
        val isReusable = connectionInfo!!.isEnvironmentBased
        // Environment-based outside production gets a text naming the current environment. Not
        // environment-based gets the all-environments text. Environment-based in production gets
        // the production text. A null application counts as non-production here, so application
        // must be set for environment-based connections.
        if (isReusable && application?.currentEnvironment != ZCEnvironment.PRODUCTION) {
            if (application?.currentEnvironment != ZCEnvironment.PRODUCTION) {
                // The environment label comes from
                // requestedStage, which application!! requires to be non-null here.
                view.text = Html.fromHtml(requireHostActivity().getString(R.string.connections_info_reuseauth_devstageenv, connectionInfo?.serviceDisplayName, ZCBaseUtilKt.getEnvironmentLabel(requireHostActivity(), application!!.currentEnvironment)), Html.FROM_HTML_MODE_LEGACY)
            }
        } else if (!isReusable) {
            view.text = Html.fromHtml(requireHostActivity().getString(R.string.connections_info_reuseauth_allenvironment, connectionInfo?.serviceDisplayName), Html.FROM_HTML_MODE_LEGACY)
        } else {
            view.text = Html.fromHtml(requireHostActivity().getString(R.string.connections_info_reuseauth_productionenvironment, connectionInfo?.serviceDisplayName), Html.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity is set here so that the requireHostActivity() calls in updateInfoText
        // work.
        mActivity = requireActivity()
        // Kept for the adapter built in setupConnectionList.
        mContext = this.requireContext()
    }
}

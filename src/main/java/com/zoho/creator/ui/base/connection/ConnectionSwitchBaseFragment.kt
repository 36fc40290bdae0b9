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
import unnamed.ConnectionList
import unnamed.ExpandableListing
import unnamed.HostActivity

/**
 * Bottom sheet for choosing which connection to use. Subclasses must assign application,
 * connectionInfo and connections before the view is built, because updateInfoText dereferences
 * connectionInfo with !!.
 */
open class ConnectionSwitchBaseFragment : ZCBottomSheetFragment() {
    lateinit var mContext: Context
    var connectionInfo: ExpandableListing? = null
    var application: ZCApplication? = null
    var viewModelClass: Class<*>? = null
    var connections: ConnectionList? = null
    lateinit var connectionsBaseViewModel: ConnectionsBaseViewModel
    lateinit var infoText: ZCCustomTextView

    fun setupConnectionList(view: View, connections: ConnectionList) {
        val connectionListView = view.findViewById<RecyclerView>(R.id.recyclerView)
        connectionListView.layoutManager = LinearLayoutManager(context)
        val connectionItemsAdapter = ConnectionSwitchAdapter(mContext, connections)
        connectionItemsAdapter.itemClickListener = ConnectionItemClickListener(connectionListView, connectionItemsAdapter, this)
        connectionListView.adapter = connectionItemsAdapter
    }

    fun updateInfoText(view: ZCCustomTextView) {
        // A selected listing counts as reusable authorization. If connectionInfo is null this
        // throws, so the caller must set it before the text is drawn.
        val isReusable = connectionInfo!!.isSelected
        // The inner check repeats this condition, so a reusable listing outside production always
        // takes this branch.
        if (isReusable && application?.currentEnvironment != ZCEnvironment.PRODUCTION) {
            if (application?.currentEnvironment != ZCEnvironment.PRODUCTION) {
                // Flag 0 is Html.FROM_HTML_MODE_LEGACY. The environment label comes from
                // requestedStage, which application!! requires to be non-null here.
                view.text = Html.fromHtml(requireHostActivity().getString(R.string.connections_info_reuseauth_devstageenv, connectionInfo?.subtitleText, ZCBaseUtilKt.getEnvironmentLabel(requireHostActivity(), application!!.currentEnvironment)), 0)
            }
        } else if (application?.currentEnvironment != ZCEnvironment.PRODUCTION) {
            view.text = Html.fromHtml(requireHostActivity().getString(R.string.connections_info_reuseauth_allenvironment, connectionInfo?.subtitleText), 0)
        } else {
            view.text = Html.fromHtml(requireHostActivity().getString(R.string.connections_info_reuseauth_productionenvironment, connectionInfo?.subtitleText), 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hostActivity is set here so that the requireHostActivity() calls in updateInfoText work.
        // A host that is not a HostActivity fails this cast.
        hostActivity = requireActivity() as HostActivity
        mContext = this.requireContext()
    }
}

/*
 * Shows the components that hold offline-stored entries and opens a chosen one in an offline form
 * screen. onCreate fixes the mode: failed entries when a network is available, plain offline
 * entries when not. onViewCreated sets up the list, registers the observer and starts
 * fetchRequiredInfo. When the observer sees SUCCESS it calls constructLayout, which builds the
 * list from the view model's component map. Picking an item launches the form screen with request
 * code 1000, and its return triggers a new fetch, which rebuilds the list through the same
 * observer.
 */
package com.zoho.creator.a.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.R
import com.zoho.creator.a.dashboard.adapters.OfflineComponentListAdapter
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.a.viewmodel.OfflineEntriesViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement

class OfflineEntriesFragment : ZCFragment() {
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var noComponentsAvailableTextview: ZCCustomTextView
    private lateinit var viewModel: OfflineEntriesViewModel
    /**
     * Set only in onCreate, so the mode stays fixed even if connectivity changes later. It selects
     * the title and the adapter's display, and it is sent to the form screen as ISFAILEDENTRIES.
     */
    private var showFailedEntries = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mActivity = requireActivity() as ZCBaseActivity
        viewModel = ViewModelProvider(this).get(OfflineEntriesViewModel::class.java)
        showFailedEntries = ZCBaseUtil.isNetworkAvailable(mActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_notification_list_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.dashboard_options_custom_recyclerview)
        noComponentsAvailableTextview = view.findViewById(R.id.noComponentsAvailableTextview)
        recyclerView.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        noComponentsAvailableTextview.setText(R.string.offline_form_message_noentries)
        // The observer is bound to viewLifecycleOwner, so it stops with this view, and a recreated
        // view registers a new one.
        addObservers(view)
        if (showFailedEntries) {
            fragmentContainer?.setTitleText(getString(R.string.ui_label_failedentries))
        } else {
            fragmentContainer?.setTitleText(getString(R.string.applicationlist_label_offlineentries))
        }
        // The ids name the views in this layout that the async handling uses for network errors
        // and progress while the fetch runs.
        viewModel.fetchRequiredInfo(asyncProperties(viewModel) {
            networkErrorId = R.id.networkerrorlayout
            progressbarId = R.id.relativelayout_progressbar
        })
    }

    private fun addObservers(view: View) {
        viewModel.requiredInfoUpdatedLiveData.observe(viewLifecycleOwner) { resource ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, resource)
            // Default screen handling runs for every status. Only SUCCESS rebuilds the list, so
            // any other status leaves the current list as it is.
            when (resource.status) {
                ResourceStatus.SUCCESS -> constructLayout()
                else -> {}
            }
        }
    }

    /**
     * A new adapter is built on every successful fetch, so each reload replaces the whole list. A
     * null or empty map shows the no-entries message instead.
     */
    private fun constructLayout() {
        val hashMap = viewModel.componentsHashMap
        if (hashMap != null && hashMap.isNotEmpty()) {
            noComponentsAvailableTextview.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            val adapter = OfflineComponentListAdapter(mActivity, hashMap, showFailedEntries)
            adapter.setOnItemClickListener(object : OfflineComponentListAdapter.OnItemClickListener {
                override fun onItemClick(component: ZCComponent) {
                    // Entries of this owner's apps only open in failed-entries mode
                    if (!showFailedEntries && "sample_portal_owner" == component.appOwner) {
                        return
                    }

                    // Customer portal apps and individual mobile apps use the application from the
                    // app config. Any other app is looked up in the view model's app list by
                    // owner, link name and app name.
                    val zcApplication = if (ZCBaseUtil.isCustomerPortalApp(context!!)) {
                        ZOHOCreator.requireZCApplicationFromAppConfig()
                    } else if (!ZCBaseUtil.isIndividualMobileCreatorApp(context!!)) {
                        ApplicationDashboardUtil.getZCApplicationObjectForCurrentApplication(viewModel.zcAppList, component.appOwner, component.appLinkName, component.zcApp.appName!!)
                    } else {
                        ZOHOCreator.requireZCApplicationFromAppConfig()
                    }

                    // For components other than forms, offline storage follows whether the
                    // application supports offline use. Forms keep their own value.
                    if (component.type != ZCComponentType.FORM) {
                        component.shouldStoredInOffline = zcApplication.isOfflineSupported
                    }
                    ZCTheme.setLayoutType(1)
                    val intent = Intent().setClassName(mActivity, "com.zoho.creator.a.dashboard.OfflineFormActivity")
                    // The component goes to the form screen as a session id rather than as an
                    // object. The screen is named by a string, so the class is resolved only at
                    // launch.
                    intent.putExtra("ZC_COMPONENT_SESSION_ID", ZCAppSessionManagement.NO_REFERRER.createZCComponentSession(component).objSessionId)
                    intent.putExtra("ISFAILEDENTRIES", showFailedEntries)
                    startActivityForResult(intent, 1000)
                }
            })
            recyclerView.adapter = adapter
        } else {
            noComponentsAvailableTextview.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked. Any return from the form screen, whether or not entries
        // were submitted, fetches the data again and rebuilds the list.
        if (requestCode == 1000) {
            viewModel.fetchRequiredInfo(asyncProperties(viewModel) {
                networkErrorId = R.id.networkerrorlayout
                progressbarId = R.id.relativelayout_progressbar
            })
        }
    }

    fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    override fun getFragmentView(): View {
        TODO("Not yet implemented")
    }

    override fun reloadComponent() {
        TODO("Not yet implemented")
    }

    companion object
}

/*
 * Shows an application's connections in a list, with an optional second tab for payment gateways.
 * Data enters from the arguments or saved state and goes through loadConnections into
 * ConnectionsListViewViewModel. It comes back through the view model's LiveData, which the view
 * observes to fill ConnectionsListAdapter and to patch single connections. onViewCreated must run
 * first, because it sets the application, the delegate and the observers that later calls rely on.
 * A connection detail screen reports back through onActivityResult, and the back handler turns the
 * collected state into reload flags for the calling activity.
 */
package com.zoho.creator.ui.base.connection

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.PaddingValues
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeEnhancementCallBack
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeEnhancementUtil
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeFeatureType
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.ui.base.ZCBaseActivity
import unnamed.CrmScopeStatus
import unnamed.ErrorListInfo

/**
 * Serves as the item listener for the list adapter and hands out the single ConnectionDelegate
 * built in onViewCreated.
 */
class ConnectionListFragment : ZCFragment(), 
    IntegrationDelegateProvider, 
    ConnectionListItemInteractionListener {

    /**
     * ViewModelProvider scopes this to the fragment, so its isLoading flag and LiveData outlive a
     * recreated view.
     */
    private lateinit var connectionsListViewViewModel: ConnectionsListViewViewModel
    private var showInfoCard = false
    private var dashboardTheme = false
    private var showPaymentGatewayTab = true

    private lateinit var mActivity: ZCBaseActivity
    private lateinit var zcApplication: ZCApplication
    /**
     * Holds the list snapshot from the arguments or saved state. When it is set, loadConnections
     * shows it without a request, and results with actionId 998 replace its entries by linkName.
     */
    private var connections: ArrayList<ZCConnection>? = null
    private var connectionErrorInfo: ErrorListInfo? = null
    private var connectionLinkName: String? = null
    /**
     * Set by each OK result from the detail screen. Together with reloadSectionList, it decides
     * whether the back handler asks for RELOAD_SECTION_LIST.
     */
    private var connectionUpgraded = false
    private var reloadSectionList = false
    private lateinit var connectionDelegate: ConnectionDelegate

    lateinit var connectionsRecyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var connectionListParentLayout: View

    companion object {
        const val REQUEST_CODE_CONNECTION_OAUTH = 42

        /**
         * Only the application goes into the arguments. The other keys read in onViewCreated
         * (error info, link name, theme flag, tab flag) are absent, so their defaults apply.
         */
        fun newInstance(application: ZCApplication): ConnectionListFragment {
            return ConnectionListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ZC_APPLICATION", application)
                }
            }
        }
    }

    override fun reloadComponent() {
    }

    /**
     * Picks the first available source. A known list goes straight into the LiveData with no
     * request. A single link name fetches only that connection. Otherwise all connection
     * references are fetched and filtered by connectionErrorInfo.
     */
    private fun loadConnections() {
        if (connections != null) {
            connectionsListViewViewModel.connectionsLiveData.setValue(connections)
        } else if (connectionLinkName != null) {
            connectionsListViewViewModel.fetchAConnection(
                zcApplication, 
                connectionLinkName!!, 
                AsyncProperties(connectionsListViewViewModel).apply {
                    actionId = 998
                    // A refresh of a connection already on screen: no full-screen loader.
                    showLoader = false
                }
            )
        } else {
            fetchConnectionReferences(false)
        }
    }

    /**
     * isRefresh is true for swipe-to-refresh and for reloadLiveData, which keep the content
     * visible instead of showing the full-screen loader. The retry reuses these same properties,
     * so a retry reports to the same loader and error layout.
     */
    private fun fetchConnectionReferences(isRefresh: Boolean) {
        connectionsListViewViewModel.fetchConnectionReferencesForApp(
            AsyncProperties(connectionsListViewViewModel).apply {
                actionId = 998
                loaderViewId = R.id.relativelayout_progressbar
                messageLayoutId = R.id.networkerrorlayout
                showLoader = !isRefresh
                retryFun = {
                    connectionsListViewViewModel.fetchConnectionReferencesForApp(this, connectionErrorInfo)
                }
            },
            connectionErrorInfo
        )
    }

    override fun getConnectionDelegate(): ConnectionDelegate = connectionDelegate

    /**
     * The detail screen receives the application and the theme flag, and its result comes back
     * through onActivityResult.
     */
    override fun openConnectionDetail(connection: ZCConnection) {
        val intent = Intent(mActivity, ConnectionDetailViewActivity::class.java)
        intent.putExtra("ZC_CONNECTIONS", connection)
        intent.putExtra("ZC_APPLICATION", zcApplication)
        intent.putExtra("IS_DASHBOARD_THEME", dashboardTheme)
        ConnectionUtil.startActivityWithSession(mActivity, intent, zcApplication)
        startActivityForResult(intent, REQUEST_CODE_CONNECTION_OAUTH)
    }

    /**
     * A null connection is ignored. Results carry actionId 999, which the connectionResult
     * observer in onViewCreated does not act on.
     */
    override fun refreshConnection(connection: ZCConnection?) {
        connection?.let {
            connectionsListViewViewModel.fetchAConnection(
                zcApplication, 
                it.linkName, 
                AsyncProperties(connectionsListViewViewModel).apply {
                    actionId = 999
                    // A refresh of a connection already on screen: no full-screen loader.
                    showLoader = false
                }
            )
        }
    }

    /**
     * Only an OK result with data is handled. The returned connection is posted to
     * connectionResult as a success with actionId 999, and an upgrade may clear the application's
     * deprecation flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            connectionUpgraded = data.getBooleanExtra("CONNECTION_UPGRADED", false)
            val connection = data.getSerializableExtra("ZC_CONNECTIONS") as ZCConnection
            connectionsListViewViewModel.connectionResult.value = Resource.success<ZCConnection?>(
                connection, 
                AsyncProperties(connectionsListViewViewModel).apply {
                    actionId = 999
                    // A refresh of a connection already on screen: no full-screen loader.
                    showLoader = false
                }
            )
            
            if (connectionUpgraded) {
                val connectionList = connectionsListViewViewModel.connectionsLiveData.value
                // Example: A is upgraded and the list also holds a shared B, so this is true; the
                // section list is not reloaded and the flag stays. If B is not shared, this is
                // false and both actions happen. A null list counts as false.
                val hasSharedConnection = connectionList?.any { ele ->
                    connection.linkName != ele.linkName && ele.isShared
                } ?: false
                reloadSectionList = !hasSharedConnection
                if (!hasSharedConnection) {
                    zcApplication.isConnectionDeprecated = false
                    // Only an activity implementing ConnectionHelper is asked to refresh its
                    // integrations.
                    if (mActivity is ConnectionHelper) {
                        (mActivity as ConnectionHelper).refreshIntegrations()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ZCBaseActivity
        connectionsListViewViewModel = ViewModelProvider(this)[ConnectionsListViewViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_connection_list, container, false)
    }

    /**
     * The current LiveData list is saved instead of the argument snapshot. After recreation,
     * loadConnections shows it again without a network call.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("ZC_APPLICATION", zcApplication)
        outState.putSerializable(
            "ZC_CONNECTIONS", 
            connectionsListViewViewModel.connectionsLiveData.value
        )
        outState.putBoolean("SHOW_INFO_CARD", showInfoCard)
        outState.putBoolean("SHOW_PAYMENT_GATEWAY_TAB", showPaymentGatewayTab)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the base utility reports an app restart, nothing below runs, so the application,
        // the delegate and the views stay uninitialised.
        if (ZCBaseUtil.restartApp(mActivity)) {
            return
        }

        // Restored state takes priority over the arguments. Error info, link name and the
        // dashboard flag are read from the arguments only on first creation.
        if (savedInstanceState != null) {
            zcApplication = savedInstanceState.getParcelable<ZCApplication>("ZC_APPLICATION")!!
            @Suppress("UNCHECKED_CAST")
            connections = savedInstanceState.getSerializable("ZC_CONNECTIONS") as ArrayList<ZCConnection>?
            showInfoCard = savedInstanceState.getBoolean("SHOW_INFO_CARD", false)
            showPaymentGatewayTab = savedInstanceState.getBoolean("SHOW_PAYMENT_GATEWAY_TAB", true)
        } else {
            zcApplication = arguments?.getParcelable<ZCApplication>("ZC_APPLICATION")!!
            @Suppress("UNCHECKED_CAST")
            connections = arguments?.getSerializable("ZC_CONNECTIONS") as ArrayList<ZCConnection>?
            // Error info names the connections to show; the view model filters the fetched list
            // by it.
            connectionErrorInfo = arguments?.getParcelable("CONNECTION_ERROR_INFO")
            connectionLinkName = arguments?.getString("CONNECTION_LINK_NAME")
            // Set when the screen opens for specific connections, whether named by error info or
            // by a link name.
            if (connectionErrorInfo != null || connectionLinkName != null) {
                showInfoCard = true
            }
            dashboardTheme = arguments?.getBoolean("IS_DASHBOARD_THEME", false) ?: false
            val shouldShowPaymentGatewayTab = arguments?.getBoolean("SHOW_PAYMENT_GATEWAY_TAB", true) ?: true
            // The payment gateway tab is shown only for a sandbox application, even when the
            // argument asks for it.
            showPaymentGatewayTab = zcApplication.isSandboxApp && shouldShowPaymentGatewayTab
        }

        connectionListParentLayout = view.findViewById(R.id.connection_list_parent_layout)
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshview)
        swipeRefreshLayout.setColorSchemeColors(ZCBaseUtil.getThemeColorForId(mActivity, zcApplication.themeColor))
        
        connectionsRecyclerView = view.findViewById(R.id.connections_recycler_view)
        connectionsRecyclerView.setPadding(0, ZCBaseUtil.dpToPxInt(mActivity, 12), 0, ZCBaseUtil.dpToPxInt(mActivity, 12))

        val connectionsTitleText: ZCCustomTextView = view.findViewById(R.id.connections_title_text)

        // With the payment gateway tab, the tabs switch between the connections and the app's
        // payment gateways (their own screen, over the list), and the screen opens on the gateways.
        if (showPaymentGatewayTab) {
            val gatewayContainer = view.findViewById<View>(R.id.payment_gateway_container)
            val tabs = view.findViewById<TabLayout>(R.id.integration_tab_layout)
            tabs.visibility = View.VISIBLE
            // The listener is added before the tabs. Adding the second tab as selected therefore
            // fires onTabSelected with position 1, which shows the gateway container at once.
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    gatewayContainer.visibility = if (tab.position == 1) View.VISIBLE else View.GONE
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            tabs.addTab(tabs.newTab().setText(R.string.connections_title), false)
            tabs.addTab(tabs.newTab().setText(R.string.payment_gateways_tab_title), true)
            // A restored screen gets the gateway screen back from the child fragment manager.
            if (childFragmentManager.findFragmentById(R.id.payment_gateway_container) == null) {
                val gatewayFragment = PaymentGateWayFragment()
                // Copies every argument of this fragment and overrides ZC_APPLICATION with the
                // current application, which may be the restored one.
                gatewayFragment.arguments = Bundle(requireArguments()).apply { putParcelable("ZC_APPLICATION", zcApplication) }
                childFragmentManager.beginTransaction().add(R.id.payment_gateway_container, gatewayFragment).commit()
            }
        }

        ZCBaseUtilKt.observeScreenResource(mActivity, this, connectionsListViewViewModel, view, null, viewLifecycleOwner)
        
        // Built once per view with needConnectionSelection set to true. getConnectionDelegate
        // returns this field, so that method must not be called before this line runs.
        connectionDelegate = ConnectionDelegate(
            fragment = this,
            application = zcApplication,
            needConnectionSelection = true,
            ownerViewModelClass = ConnectionsListViewViewModel::class.java
        )
        connectionsRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        connectionsRecyclerView.adapter = ConnectionsListAdapter(zcApplication, this, connectionDelegate)

        // Acts only on a success that carries a ZCConnection with actionId 998. It replaces the
        // entry with the same linkName in the snapshot list; a missing match or a null list
        // changes nothing. The LiveData list itself is not touched here.
        connectionsListViewViewModel.connectionResult.observe(viewLifecycleOwner) { result ->
            val resource = result as? Resource<*> ?: return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val connection = resource.data as? ZCConnection ?: return@observe
                    when (resource.properties.actionId) {
                        998 -> {
                            val connectionIndex = connections?.indexOfFirst { it.linkName == connection.linkName } ?: -1
                            if (connectionIndex != -1) {
                                connections!![connectionIndex] = connection
                            }
                        }
                    }
                }
                else -> Unit
            }
        }

        // The title is announced from the callback passed to submitList, so the announcement
        // follows the list update.
        connectionsListViewViewModel.connectionsLiveData.observe(viewLifecycleOwner) { connections ->
            (connectionsRecyclerView.adapter as? ConnectionsListAdapter)?.submitList(connections) {
                connectionsRecyclerView.announceForAccessibility(mActivity.getString(R.string.connections_title))
            }
        }

        // Any emission starts a refresh-style fetch, without the full-screen loader.
        connectionsListViewViewModel.reloadLiveData.observe(viewLifecycleOwner) {
            fetchConnectionReferences(true)
        }

        val themeHolder = mActivity.findThemeDetails()
        themeHolder?.let {
            val colorPalette = it.colors.backgroundColors
            connectionListParentLayout.setBackgroundColor(colorPalette.backgroundColor)
            // Insets are applied only when theme details are found and the activity is an
            // IntegrationFragmentHelper. The 12 dp bottom padding is kept under the insets.
            if (mActivity is IntegrationFragmentHelper) {
                EdgeToEdgeUtil.applyEdgeToEdgeInsets(
                    view = connectionsRecyclerView,
                    basePadding = PaddingValues(0, 0, 0, ZCBaseUtil.dpToPxInt(mActivity, 12)),
                    applyToChildren = true
                )
            }
        }

        swipeRefreshLayout.setOnRefreshListener {
            fetchConnectionReferences(true)
        }

        // Hand the application to the view model only once
        if (!connectionsListViewViewModel.isLoading) {
            // Because the view model outlives the view, a recreated view finds isLoading already
            // true and skips this block.
            connectionsListViewViewModel.apply {
                this.zcApplication = this@ConnectionListFragment.zcApplication
                isLoading = true
            }
        }

        val featureAuthenticationUtils = ZCBaseDelegate.getInstance(UIProjectHelper::class.java) as UIProjectHelper
        // With the CONNECTIONS feature enabled, loading waits on scope enhancement. A retry loads
        // the connections, and a failure shows the error layout with a re-authenticate button that
        // loads them. With the feature disabled, loading starts at once.
        if (featureAuthenticationUtils.isFeatureEnabled(requireContext(), OnDemandScopeFeatureType.CONNECTIONS))
          OnDemandScopeEnhancementUtil.enhance(requireContext(), object : OnDemandScopeEnhancementCallBack {
              override fun onEnhancementFailed(status: CrmScopeStatus) {
                  requireView().findViewById<RelativeLayout>(R.id.networkerrorlayout).run {
                      visibility = View.VISIBLE

                      val btnReportThisIssue = findViewById<Button>(R.id.btnReportThisIssue)
                      val imageViewReloadForNetwork = findViewById<ZCCustomTextView>(R.id.imageViewReloadForNetwork)
                      val errorMsg = findViewById<TextView>(R.id.networkerrormessage)

                      // A user cancellation shows the plain message. Any other status appends the
                      // error code label followed by the status name.
                      if (status == CrmScopeStatus.USER_CANCELLED) {
                          errorMsg.text = getString(R.string.scope_enhancement_failed)
                      } else {
                          errorMsg.text = getString(R.string.scope_enhancement_failed).let {
                              "$it\n\n${getString(R.string.common_message_logging_key_error_code) + status.name}"
                          }
                      }
                      btnReportThisIssue.run {
                          visibility = View.VISIBLE
                          text = getString(R.string.re_authenticate)
                          setTextColor(ZCBaseUtil.getThemeColor(this@ConnectionListFragment.requireContext()))

                          (requireContext().getDrawable(R.drawable.btn_round_crnr_reporterror) as LayerDrawable?)?.run {
                              val gradientDrawable = findDrawableByLayerId(R.id.corner_drawable) as GradientDrawable
                              gradientDrawable.setStroke(2, ZCBaseUtil.getThemeColor(this@ConnectionListFragment.requireContext()))
                              background = gradientDrawable
                          }

                          setOnClickListener {
                              loadConnections()
                          }
                          // The reload icon is hidden, leaving re-authenticate as the only action.
                          imageViewReloadForNetwork.visibility = View.GONE
                      }
                  }
              }

              override fun onEnhancementRetry() {
                  loadConnections()
              }
          }, false)
        else loadConnections()

        // Tied to viewLifecycleOwner, so it is removed along with the view. Pressing back always
        // finishes the activity with RESULT_OK.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val connections = connectionsListViewViewModel.connectionsLiveData.value
                // all() returns true for an empty list, and a null LiveData value gives false.
                // Otherwise RELOAD_COMPONENT is true only if every connection allows both edit and
                // view.
                val allVisibleConnection = connections?.all { ele ->
                    ele.canEdit && ele.canView
                } ?: false
                val resultIntent = Intent().apply {
                    putExtra("RELOAD_COMPONENT", allVisibleConnection)
                    // Requires an upgrade during this screen whose list held no other shared
                    // connection, as decided in onActivityResult.
                    if (connectionUpgraded && reloadSectionList) {
                        putExtra("RELOAD_SECTION_LIST", true)
                    }
                }
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            }
        })
    }

    /**
     * Returns the fragment's root view. requireView throws if no view exists at the time of the
     * call.
     */
    override fun getAnchorView(): View? {
        return requireView()
    }
}

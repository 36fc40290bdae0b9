package com.zoho.creator.ui.base.connection

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.connection.ZCConnection

class DataSourceViewFragment : ZCFragment(), IntegrationDelegateProvider {

        companion object {
         const val ZC_APPLICATION = "ZC_APPLICATION"
       const val ZC_CONNECTIONS = "ZC_CONNECTIONS"
        const val ZC_DATASOURCE = "ZC_DATASOURCE"
    }
    private lateinit var dataSourceViewModel: DataSourceViewModel

    private var zcConnection: ArrayList<ZCConnection>? = null
    private lateinit var zcApplication: ZCApplication
    private lateinit var zcDataSource: DataSourceDetails
    /** The data source as last loaded; the sync calls send it back. */
    private var dataSourceInfo: DataSourceInfo? = null
    private lateinit var composeView: ComposeView
    private lateinit var dataSourceDelegate: DataSourceDelegate

    private fun createAsyncProperties(): AsyncProperties {
        return AsyncProperties(dataSourceViewModel).apply {
            // Action id 999 marks a reload after a connection change, 998 marks the first load,
            // and pull to refresh sets none.
            actionId = 999
            showAlert = true
        }
    }

    override fun reloadComponent() {}
    override fun getDataSourceDelegate() = dataSourceDelegate

    /**
     * The connection argument is not used; any change simply reloads the details of the current
     * data source.
     */
    fun onConnectionChanged(connection: ZCConnection) {
        dataSourceViewModel.fetchDataSourceDetails(zcDataSource, createAsyncProperties())
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_datasource_layout, group, false)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelable(ZC_APPLICATION, zcApplication)
        bundle.putSerializable(ZC_CONNECTIONS, zcConnection)
        bundle.putString(ZC_DATASOURCE, zcDataSource.linkName)
        // The fields are written before the superclass call, and all three must be initialized or
        // this throws when the state is saved.
        super.onSaveInstanceState(bundle)
    }

    override fun getAnchorView(): View? {
        return requireView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Restores all three from saved state, or on first creation from the arguments the
        // hosting DataSourceViewActivity passes on (its launch extras).
        (bundle ?: arguments)?.let {
            zcApplication = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ZC_APPLICATION, ZCApplication::class.java)
            } else {
                it.getParcelable<Parcelable>(ZC_APPLICATION) as? ZCApplication
            })!!
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            zcConnection = it.getSerializable(ZC_CONNECTIONS) as ArrayList<ZCConnection>?
            // The data source comes as its link name, which also stands for its name until the
            // details are loaded.
            val linkName = it.getString(ZC_DATASOURCE)!!
            zcDataSource = DataSourceDetails(linkName, linkName)
        }
        composeView = view.findViewById(R.id.dataSource_compose_view)
        // The delegate needs zcApplication, so it is built only after the restore step above.
        dataSourceDelegate = DataSourceDelegate(this, zcApplication)

        // The view model is scoped to this fragment, so it survives configuration changes and
        // keeps its initialized flag across recreation.
        this.dataSourceViewModel = ViewModelProvider(this)[DataSourceViewModel::class.java]
        // The view model receives the application only the first time it is bound
        if (!dataSourceViewModel.isInitialized) {
            dataSourceViewModel.zcApplication = zcApplication
            dataSourceViewModel.isInitialized = true
        }
        ZCBaseUtilKt.observeScreenResource(
            requireActivity() as ZCBaseActivity,
            this,
            dataSourceViewModel,
            view
        )
        composeView.setContent {
            ZCThemeUtil.applyPredefinedTheme(zcApplication.themeColor) {
                DataSourceDetailView(
                    dataSourceViewModel,
                    onConfigureClick = ::onConfigureClick,
                    onInitiateSyncClick = ::onInitiateSyncClick,
                    onRefresh = ::pullToRefreshAction
                )
            }
        }
        // The first load shows the full progress and network error layouts, unlike the pull to
        // refresh path, which only sets an error layout and turns retry off.
        val asyncProps = AsyncProperties(dataSourceViewModel).apply {
            actionId = 998
            loaderViewId = R.id.relativelayout_progressbar
            errorLayoutId = R.id.networkerrorlayout
            // The server's message (an unknown data source) is shown in the screen's message layout.
            showPortalLoginMessage = true
            showAlert = false
        }

        // The fetch starts before the result observers are registered; LiveData still delivers the
        // latest value once they attach.
        dataSourceViewModel.fetchDataSourceDetails(zcDataSource, asyncProps)
        dataSourceViewModel.checkDataSourceSyncResult.observe(viewLifecycleOwner) { result ->
            onSyncDetailsFetched(result)
        }
        dataSourceViewModel.syncDataSourceResult.observe(viewLifecycleOwner) { result ->
            onSyncCompleted(result, view)
        }
        dataSourceViewModel.dataSourceDetailsResult.observe(viewLifecycleOwner) { result ->
            onDataSourceDetailsFetched(result)
        }
    }

    /**
     * Configure: the data source's configuration is set up through its connection's delegate flow,
     * so the details are loaded again once it is done.
     */
    private fun onConfigureClick() {
        dataSourceViewModel.fetchDataSourceDetails(zcDataSource, createAsyncProperties())
    }

    /** Initiate sync: first asks the server whether a sync may run now (a collision check). */
    private fun onInitiateSyncClick() {
        val info = dataSourceInfo ?: return
        dataSourceViewModel.checkDataSourceSync(info, createAsyncProperties())
    }

    /**
     * The collision check's answer: an error result shows its message in a single-button alert;
     * otherwise the user confirms, and the sync runs.
     */
    private fun onSyncDetailsFetched(result: Resource<ZCActionResult>) {
        if (result.status != ResourceStatus.SUCCESS) {
            return
        }
        val actionResult = result.data ?: return
        if (actionResult.isError) {
            ZCBaseUtil.showSingleButtonAlert(requireContext(), actionResult.message, "")
        } else {
            val dialog = ZCBaseUtil.showTwoButtonAlertWithTitle(
                requireContext(),
                getString(R.string.datasource_sync_alertdialog_title),
                getString(R.string.datasource_sync_alertdialog_description),
                getString(R.string.ui_label_yes),
                getString(R.string.ui_label_cancel)
            )
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                // The dialog is closed first, so it goes even if the request cannot start.
                dialog.cancel()
                val info = dataSourceInfo ?: return@setOnClickListener
                dataSourceViewModel.syncDataSource(info, createAsyncProperties())
            }
        }
    }

    /** A started sync is announced and the details are loaded again to show its progress. */
    private fun onSyncCompleted(result: Resource<ZCActionResult>, view: View) {
        if (result.status == ResourceStatus.SUCCESS) {
            ConnectionUtil.showConnectionSnackbar(requireActivity(), view, "Data Sync initiated")
            dataSourceViewModel.fetchDataSourceDetails(zcDataSource, createAsyncProperties())
        }
    }

    /** Loaded details end the refresh indicator and become the data source the sync calls send. */
    private fun onDataSourceDetailsFetched(result: Resource<DataSourceInfo>) {
        if (result.status == ResourceStatus.SUCCESS) {
            // Loading is cleared before the data check, so it ends even when the data is null.
            dataSourceViewModel.loadingState.value = false
            result.data?.let { dataSourceInfo = it }
        }
    }

    private fun pullToRefreshAction() {
        // The loading flag is set before the online check so the refresh indicator is visible on
        // both paths.
        dataSourceViewModel.loadingState.value = true
        val zcBaseActivity: ZCBaseActivity = requireActivity() as ZCBaseActivity
        if (!ZCBaseUtil.isOnlineMode(zcBaseActivity)) {
            // Without a connection, hide the refresh indicator shortly and show a snackbar instead of reloading
            dataSourceViewModel.viewModelScope.launch {
                // The short delay lets the indicator appear before it is cleared.
                delay(100)
                dataSourceViewModel.loadingState.value = false
            }
            dataSourceViewModel.showSnackBar()
        } else {
            val asyncProperties = AsyncProperties(dataSourceViewModel).apply {
                retryAction = null
                errorLayoutId = R.id.networkerrorlayout
                // A failed refresh posts no result, so the indicator is cleared here.
                actionCompleteListener = AsyncProperties.ActionCompleteListener { if (it != null) dataSourceViewModel.loadingState.value = false }
            }
            dataSourceViewModel.fetchDataSourceDetails(zcDataSource, asyncProperties)
        }
    }
}

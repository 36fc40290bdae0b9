package com.zoho.creator.ui.base.connection

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCBaseUtilKt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.zoho.creator.framework.model.ZCApplication
import unnamed.ExpandableListing
import unnamed.ParcelableItem

class DataSourceViewFragment : ZCFragment(), IntegrationDelegateProvider {

        companion object {
         const val ZC_APPLICATION = "ZC_APPLICATION"
       const val ZC_CONNECTIONS = "ZC_CONNECTIONS"
        const val ZC_DATASOURCE = "ZC_DATASOURCE"
    }
    private lateinit var dataSourceViewModel: DataSourceViewModel

    private lateinit var zcConnection: ExpandableListing
    private lateinit var zcApplication: ZCApplication
    private lateinit var zcDataSource: ParcelableItem
    private lateinit var composeView: ComposeView
    private lateinit var dataSourceDelegate: DataSourceDelegate

    private fun createAsyncProperties(): AsyncProperties {
        return AsyncProperties(dataSourceViewModel).apply {
            // Action id 999 marks a reload after a connection change, 998 marks the first load,
            // and pull to refresh sets none.
            actionId = 999
            showErrorOnFailure = true
        }
    }

    override fun reloadComponent() {}
    override fun getDataSourceDelegate() = dataSourceDelegate

    /**
     * The connection argument is not used; any change simply reloads the details of the current
     * data source.
     */
    override fun onConnectionChanged(connection: ExpandableListing) {
        dataSourceViewModel.fetchDataSourceDetails(zcDataSource, createAsyncProperties())
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_datasource_layout, group, false)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelable(ZC_APPLICATION, zcApplication)
        bundle.putParcelable(ZC_CONNECTIONS, zcConnection)
        bundle.putParcelable(ZC_DATASOURCE, zcDataSource)
        // The fields are written before the superclass call, and all three must be initialized or
        // this throws when the state is saved.
        super.onSaveInstanceState(bundle)
    }

    override fun getAnchorView(): View? {
        return requireView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        bundle?.let {
            // Restores all three arguments from saved state. With no saved bundle nothing is
            // assigned here, so the fields must already be set before this runs or the reads below
            // throw.
            zcApplication = (if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(ZC_APPLICATION, ZCApplication::class.java)
            } else {
                it.getParcelable<Parcelable>(ZC_APPLICATION) as? ZCApplication
            })!!
            zcConnection = (if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(ZC_CONNECTIONS, ExpandableListing::class.java)
            } else {
                it.getParcelable<Parcelable>(ZC_CONNECTIONS) as? ExpandableListing
            })!!
            zcDataSource = (if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(ZC_DATASOURCE, ParcelableItem::class.java)
            } else {
                it.getParcelable<Parcelable>(ZC_DATASOURCE) as? ParcelableItem
            })!!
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
            ivTheme {
                CustomThemeProvider(context = requireContext()) {
                    val dataSourceState by dataSourceViewModel.dataSourceState.collectAsState()
                    DataSourceViewComposeContent(
                        this@DataSourceViewFragment,
                        dataSourceViewModel.autoSyncViewModel,
                        dataSourceState,
                        refresh = ::pullToRefreshAction
                    )
                }
            }
        }
        // The first load shows the full progress and network error layouts, unlike the pull to
        // refresh path, which only sets an error layout and turns retry off.
        val asyncProps = AsyncProperties(dataSourceViewModel).apply {
            actionId = 998
            loaderViewId = R.id.relativelayout_progressbar
            errorLayoutId = R.id.networkerrorlayout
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
                retryOnError = false
                errorLayoutId = R.id.networkerrorlayout
            }
            dataSourceViewModel.fetchDataSourceDetails(zcDataSource, asyncProperties)
        }
    }
}

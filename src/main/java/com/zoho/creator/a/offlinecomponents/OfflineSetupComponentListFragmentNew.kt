/*
 * Shows the application's components so the user can pick them for offline setup. The data comes
 * from an activity-scoped OfflineSetupViewModel. onCreate must run first: it fetches that shared
 * view model and hands it to the fragment-scoped ComponentListSelectViewModel, and
 * getAdapterConfig later passes it to the list's client helper. Once the view exists, any change
 * to the in-progress or unsupported lists rebuilds the adapter, and error events become alert
 * dialogs or a reload prompt.
 */
package com.zoho.creator.a.offlinecomponents

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.zoho.creator.a.R
import com.zoho.creator.a.dashboard.generic.GenericComponentListSelectFragment
import com.zoho.creator.a.offlinecomponents.componentbuilder.OfflineComponentsScreenNavigationComponentUIBuilder
import com.zoho.creator.a.offlinecomponents.componentbuilder.OfflineComponentsSelectAdapterClientHelper
import com.zoho.creator.a.offlinecomponents.viewmodels.ComponentListSelectViewModel
import com.zoho.creator.a.sectionlist.appmenu.sections.adapterhelpers.AdapterClientHelper
import com.zoho.creator.a.sectionlist.appmenu.sections.builder.model.AdapterConfig
import com.zoho.creator.a.sectionlist.appmenu.sections.components.builder.interfaces.ComponentUIBuilder
import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
import com.zoho.creator.framework.exception.ReportOfflineNotSupportedException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.observerEvent

class OfflineSetupComponentListFragmentNew : GenericComponentListSelectFragment() {

    var mActivityListener: OfflineSyncingFragmentListener? = null
    private lateinit var offlineSetupViewModel: OfflineSetupViewModel
    var zcApplication: ZCApplication? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than the fragment, so the instance outlives this fragment
        // and is shared with anything else using the activity's provider. Being lateinit, it must
        // not be read before this line.
        offlineSetupViewModel = ViewModelProviders.of(getMActivity())[OfflineSetupViewModel::class.java]
        (containerViewModel as ComponentListSelectViewModel).init(offlineSetupViewModel)
        // Cached here because onViewCreated and the navigation builder both depend on it.
        zcApplication = getZCApplication()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup state is only reset and observed when an application is present; if it is null, no
        // observers are registered and error events are never shown.
        zcApplication?.also {
            offlineSetupViewModel.clearOldApplicationDetails()
            registerObserver()
        }
    }

    private fun registerObserver() {
        // Tied to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and registered afresh when it is recreated, rather than accumulating.
        offlineSetupViewModel.offlineInProgressList.observe(viewLifecycleOwner) {
            updateAdapter()
        }

        offlineSetupViewModel.unSupportedComponentList.observe(viewLifecycleOwner) {
            updateAdapter()
        }

        offlineSetupViewModel.errorInfo.observerEvent(viewLifecycleOwner) {
            handleOfflineSetupError(it)
        }
    }

    override fun getAdapterConfig(modelHelper: AppDashboardModelHelper): AdapterConfig {
        val offlineComponentsSelectAdapterClientHelper = OfflineComponentsSelectAdapterClientHelper(
            getMActivity(),
            offlineSetupViewModel,
            this
        )
        // The helper is built once per call, so every getClientHelper call on this config returns
        // that same instance.
        return object : AdapterConfig() {
            override fun getClientHelper(): AdapterClientHelper {
                return offlineComponentsSelectAdapterClientHelper
            }

            override fun getNavigationComponentUIBuilder(config: AppMenuConfig): ComponentUIBuilder {
                // Depends on zcApplication from onCreate; the non-null assertion throws if it was
                // null.
                return OfflineComponentsScreenNavigationComponentUIBuilder(zcApplication!!, config)
            }
        }
    }

    override fun provideContainerViewModel(): ComponentListSelectViewModel? {
        // Scoped to this fragment, unlike the activity-scoped setup view model it receives in
        // onCreate.
        return ViewModelProvider(this)[ComponentListSelectViewModel::class.java]
    }

    private fun handleOfflineSetupError(errorInfo: OfflineSetupViewModel.ErrorInfo) {
        // A missing name becomes an empty string so the alert still gets a value.
        val displayName = errorInfo.componentDisplayName ?: ""
        // Report exceptions are matched by class before any type code is read. Other exceptions,
        // including a null one, fall through to the code checks, and codes not listed show
        // nothing.
        when (val exception = errorInfo.exception) {
            is ReportOfflineNotSupportedException -> {
                ZCBaseUtil.showAlertDialogWithOneButton(
                    getActivity(),
                    resources.getString(R.string.offlinesetup_download_offlinenotsupported_alert_report),
                    displayName
                )
            }

            else -> {
                // Exception type codes: form not supported offline, form download failure, and reloadable errors
                when (exception?.type) {

                    5001 -> {
                        ZCBaseUtil.showAlertDialogWithOneButton(
                            getActivity(),
                            resources.getString(R.string.offlinesetup_download_offlinenotsupported_alert_form),
                            displayName
                        )
                    }

                    5003 -> {
                        ZCBaseUtil.showAlertDialogWithOneButton(
                            getActivity(),
                            resources.getString(R.string.offlinesetup_download_error_form),
                            displayName
                        )
                    }

                    9750,
                    9760,
                    9770,
                    10030,
                    10040 -> {
                        // These codes get a reload prompt instead of a plain alert, with the setup
                        // view model passed as the async properties and the error-alert and
                        // dashboard-theme flags switched on.
                        ZCBaseUtil.showReloadPageForKotlinCoroutine(
                            context,
                            this,
                            null,
                            exception,
                            asyncProperties(offlineSetupViewModel) {
                                showAlertDialogForErrorOccurredCase = true
                                dashBoardTheme = true
                            })
                    }
                }
            }
        }
    }
}

package com.zoho.creator.a.sectionlist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.staterestoration.ActivityStateRestorationSupportHandler
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import unnamed.CreatorConfig

/**
 * Base of the application dashboard's layouts (bottom bar, hamburger drawer, one column): builds
 * its views in the host activity, takes over the toolbar when it wants to, shows the app's
 * sections and opens the chosen component in fragment_place.
 */
abstract class SectionListLayoutConstructor(
    protected val activity: ZCBaseActivity,
    protected val viewModel: ApplicationDashboardViewModel,
    containerHelper: LayoutConstructorContainerHelper?
) {

    constructor(activity: ZCBaseActivity, viewModel: ApplicationDashboardViewModel) : this(activity, viewModel, null)

    private val containerHelperOrNull = containerHelper

    protected val containerHelper: LayoutConstructorContainerHelper
        get() = containerHelperOrNull ?: object : LayoutConstructorContainerHelper {
            override fun startActivityForApp(intent: android.content.Intent) {
                activity.startActivity(intent)
            }
        }

    /** The host screen's app session, which the components opened in it are tied to. */
    protected val appContainerHelper: ZCAppBasedContainerHelper
        get() = activity as ZCAppBasedContainerHelper

    /** The offline entries bar is offered only when offline use is enabled. */
    fun isShowOfflineLayout(context: Context): Boolean = CreatorConfig.isOfflineEnabled()

    /** Clears what the toolbar showed for the previous component before the next one's title. */
    protected fun resetActionBarTitle() {
        mToolbar?.subtitle = null
    }

    /** Set when the dashboard was opened from the app list (it then offers the way back to it). */
    var fromAppListing = false

    /** The toolbar handed to [configureToolbar]. */
    protected var mToolbar: CustomSupportToolbar? = null

    fun isFromAppListing(): Boolean = fromAppListing

    /** Screens opened straight into the app carry the notifications in the layout itself. */
    fun isShowNotificationLayout(context: Context): Boolean = !fromAppListing

    /** Screens opened straight into the app carry the settings entry in the layout itself. */
    fun isShowSettingsLayout(context: Context): Boolean = !fromAppListing

    abstract fun constructLayoutUI()

    /**
     * Lets the layout set up the toolbar; false leaves the host's default toolbar in place.
     */
    fun configureToolbar(toolbar: CustomSupportToolbar): Boolean {
        mToolbar = toolbar
        return internalConfigureToolbar(toolbar)
    }

    protected open fun internalConfigureToolbar(toolbar: CustomSupportToolbar): Boolean = false

    /**
     * The offline entries bar of the layout: shown while there are offline entries to report.
     */
    protected fun configureOfflineEntriesLayout(layout: RelativeLayout) {
        viewModel.offlineEntryLiveData.observe(activity) { offlineEntryDataModel ->
            layout.visibility = if (offlineEntryDataModel != null && offlineEntryDataModel.recordsCount > 0) View.VISIBLE else View.GONE
            onOfflineEntryDataUpdate(offlineEntryDataModel)
        }
    }

    open fun onOfflineEntryDataUpdate(offlineEntryDataModel: ApplicationDashboardViewModel.OfflineEntryDataModel?) {}

    abstract fun loadComponent(component: NavigableComponent, forceRefresh: Boolean)

    /**
     * Shows the dashboard's sections and opens [componentToOpen] (or, for layouts of plain
     * sections, lets them pick the first component). Layouts that list sections only take the
     * sections of the model.
     */
    open fun setOrRefreshData(modelHelper: AppDashboardModelHelper?, componentToOpen: NavigableComponent?, isForOffline: Boolean) {
        val sections = modelHelper?.sectionList?.filterIsInstance<ZCSection>() ?: emptyList()
        setOrRefreshData(sections, isDataSet)
        isDataSet = true
        if (componentToOpen != null) {
            loadComponent(componentToOpen, false)
        }
    }

    private var isDataSet = false

    /** Layouts built on plain sections (the bottom bars) show them here. */
    open fun setOrRefreshData(sectionList: List<ZCSection>, refresh: Boolean) {}

    /** True when the layout consumed the back press. */
    abstract fun interceptBackPress(): Boolean

    open fun setOrUpdateSpaceList(config: AppMenuConfig?, spaceList: List<AppSpace>, space: AppSpace?) {}

    open fun setOrUpdateCurrentSpace(appMenuConfig: AppMenuConfig, space: AppSpace?) {}

    /** True when the layout shows the app menu's spaces itself instead of the toolbar title. */
    open fun handleSpaceUI(): Boolean = false

    open fun updateNotificationCount(notificationCount: Int) {}

    open fun getEnvironmentConfigureLayout(): EnvironmentConfigureLayout? = null

    /** Called when the dashboard switches between its offline and online section lists. */
    open fun onToggleOfflineAndOnlineSectionList(forceOfflineMode: Boolean) {}

    open fun onSaveInstanceStateForStateRestoration(handler: ActivityStateRestorationSupportHandler, outState: Bundle) {}
}

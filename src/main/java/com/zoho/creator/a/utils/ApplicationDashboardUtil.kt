/*
 * Loads an app's dashboard sections in the user's saved language and supports the dashboard
 * screens that show, open and track its components. The section list from getSectionListForUser is
 * the shared input: callers prune it with removeEmptySection, extend it with
 * addOtherSectionsToZCSections, pick a starting component with getInitialComponentToLoad and look
 * components up by link name before startComponentIntent or getFragmentForComponent opens them as
 * an activity or fragment. Opening a component can be logged in the accessed-components table by
 * insertAccessedComponents, and the offline-action table supplies the pending-entry count. The
 * icon helpers pick a glyph from an icon class name, a unicode value or the component type.
 */
package com.zoho.creator.a.utils

import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.content.ContentValues
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.zoho.creator.a.AppSettingsFragment
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.ApprovalTasksListFragment
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.SplashScreenForCustomerPortal
import com.zoho.creator.a.ZCAccessedComponentsDb
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.page.HTMLPageFragment
import com.zoho.creator.ui.page.ZMLPageFragment
import com.zoho.creator.ui.report.base.ReportFragment

import java.util.ArrayList
import java.util.Locale
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import kotlinx.coroutines.runBlocking

/**
 * Holds no state of its own; several helpers write to shared framework state instead: the selected
 * language, the current component and stored user objects.
 */
object ApplicationDashboardUtil {
    /**
     * Does nothing for a null application. langType is the text before the first underscore and
     * the language is the text after it, or US English ("en") when there is no underscore. For
     * example, "a_fr" gives langType "a" and lang "fr", while "a" gives langType "a" and lang
     * "en".
     */
    fun applyTranslation(activity: ZCBaseActivity, application: ZCApplication?) {
        if (application == null) {
            return
        }
        var lang: String = Locale.US.language
        // The code has the form "langType_appLanguage"
        val code = MobileUtil.getLanguageCode(application, lang, activity)
        val languageDetails: List<String> = code.split("_".toRegex())
        val langType = languageDetails[0]
        if (languageDetails.size >= 2) {
            lang = languageDetails[1]
        }
        // The event is recorded before changeLang runs. The search operator map is rebuilt only
        // after the language has been changed, so it is created under the new setting.
        MobileUtil.addTranslationEvent(activity, lang, langType, application.appLinkName, application.appOwner)
        MobileUtil.changeLang(lang, activity, application)
        ZCBaseUtil.recreateSearchOperatorMap(activity)
    }

    /**
     * Blocking variant: it waits on the suspend dashboard fetch through runBlocking, so the
     * calling thread is held until the fetch ends. A dashboard model that is not section based
     * yields an empty list. Only ZCSection entries survive the offline processing step.
     */
    @Throws(ZCException::class)
    fun getSectionListForUser(context: Context, zcApp: ZCApplication, fetchEnvComponents: Boolean): List<ZCSection> {
        // A language saved for this app is pushed to the framework before the fetch; with none
        // saved, the framework's current selection stands. appLinkName and appOwner must be
        // non-null here, or the !! operators throw.
        val previousLang = MobileUtil.getUserSelectedLanguageFromSharedPreferences(context, zcApp)
        if (previousLang != null) {
            ZOHOCreator.setSelectedLanguageForApplication(
                zcApp.appLinkName!!, zcApp.appOwner!!,
                previousLang
            )
        }

        // fetchEnvComponents asks the server for the dashboard rather than the stored copy.
        val zcAppSections = runBlocking { ZOHOCreator.getApplicationDashboard(zcApp, fetchEnvComponents, false, false) }
            .let { (it as? SectionBasedDashboardModel)?.sectionList ?: mutableListOf() }

        // The app's theme colour is stored in the customer portal preference on every call, before
        // offline processing.
        SplashScreenForCustomerPortal.storeAppThemeColorInCustomerPortalPreference(context, zcApp.themeColor)
        // Offline processing receives the same fetchEnvComponents flag. Its result is narrowed
        // with filterIsInstance, so any non-section items are dropped silently.
        return AppDashboardModelUtil.doWorkOnComponentsForOfflineAndReturnSectionList(
            fetchEnvComponents,
            zcApp,
            zcAppSections
        ).filterIsInstance<ZCSection>()
    }

    /**
     * The app's dashboard (its sections or app menu) in the user's chosen language, as the
     * dashboard screens load it: spaceId picks the app-menu space (null for the default), the
     * flags as in ZOHOCreator.getApplicationDashboard.
     */
    @Throws(ZCException::class)
    suspend fun getSectionListForUser(context: Context, zcApp: ZCApplication, spaceId: String?, isFromCache: Boolean, ensureFreshData: Boolean): AppDashboardModel {
        // Restores the saved language exactly as the blocking variant does, so the fetched model
        // follows the user's choice.
        val previousLang = MobileUtil.getUserSelectedLanguageFromSharedPreferences(context, zcApp)
        if (previousLang != null) {
            ZOHOCreator.setSelectedLanguageForApplication(
                zcApp.appLinkName!!, zcApp.appOwner!!,
                previousLang
            )
        }
        // Returns the framework model unchanged. Unlike the blocking variant, it skips the theme
        // colour store, the offline processing and the narrowing to sections.
        return ZOHOCreator.getApplicationDashboard(zcApp, spaceId, isFromCache, ensureFreshData, false)
    }

    /**
     * The application of zcAppsList with this owner and link name (the last one when several
     * match), or a new application object built from the given values when none does.
     */
    fun getZCApplicationObjectForCurrentApplication(zcAppsList: List<ZCApplication>?, appOwner: String, appLinkName: String, appName: String?): ZCApplication {
        // This fallback is built first, with a null appName replaced by an empty string. It is
        // returned only when no list entry matches both owner and link name; a null list also
        // returns it.
        var application = ZCApplication(appOwner, appName ?: "", appLinkName, false, null)
        if (zcAppsList != null) {
            for (zcApplication in zcAppsList) {
                if (zcApplication.appOwner == appOwner && zcApplication.appLinkName == appLinkName) {
                    application = zcApplication
                }
            }
        }
        return application
    }

    /**
     * Records that zcComponent was opened, for the recently visited list: its access count goes up
     * by one and its last access time becomes now (a first access adds the row).
     */
    fun insertAccessedComponents(context: Context, zcComponent: ZCComponent) {
        val zcApp = zcComponent.zcApp
        // Uses the shared writable database from the singleton helper; the method does not close
        // it.
        val database = ZCAccessedComponentsDb.getInstance(context).writableDatabase
        // java.sql.Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.f, and that string is
        // stored as the last access time.
        val now = java.sql.Timestamp(System.currentTimeMillis()).toString()
        // A row is keyed by app owner, app link name and component link name. A null owner or link
        // name is matched as an empty string through whereArgs.
        val whereClause = ZCAccessedComponentsDb.getColumnAppOwner() + " = ? AND " + ZCAccessedComponentsDb.getColumnAppLinkName() +
                " = ? AND " + ZCAccessedComponentsDb.getColumnComponentLinkName() + " = ?"
        val whereArgs = arrayOf(zcApp.appOwner ?: "", zcApp.appLinkName ?: "", zcComponent.componentLinkName)
        try {
            var accessedCount = 0
            // Reads only the stored count. When no row matches, accessedCount stays 0.
            database.query(ZCAccessedComponentsDb.getTableAccessedComponents(), arrayOf(ZCAccessedComponentsDb.getColumnAccessedCount()),
                whereClause, whereArgs, null, null, null).use { cursor ->
                if (cursor.moveToFirst()) {
                    accessedCount = cursor.getInt(0)
                }
            }
            val values = ContentValues()
            values.put(ZCAccessedComponentsDb.getColumnAppName(), zcApp.appName)
            values.put(ZCAccessedComponentsDb.getColumnComponentName(), zcComponent.componentName)
            values.put(ZCAccessedComponentsDb.getColumnComponentType(), zcComponent.type.toString())
            // The count always becomes the stored value plus one. For example, a stored 4 is
            // written as 5, and a missing row is written as 1.
            values.put(ZCAccessedComponentsDb.getColumnAccessedCount(), accessedCount + 1)
            values.put(ZCAccessedComponentsDb.getColumnLastAccessedTime(), now)
            values.put(ZCAccessedComponentsDb.getColumnCurrentEnvironment(), zcApp.currentEnvironment.name)
            // With no demo user the value is null, and the column is written as SQL NULL.
            values.put(ZCAccessedComponentsDb.getColumnDemoUser(), zcApp.currentDemoUser?.id)
            // Only a positive stored count updates the row. A missing row, or a row whose count is
            // 0, takes the insert path. The key columns are added only on insert, because the
            // update already selects the row by them.
            if (accessedCount > 0) {
                database.update(ZCAccessedComponentsDb.getTableAccessedComponents(), values, whereClause, whereArgs)
            } else {
                values.put(ZCAccessedComponentsDb.getColumnAppOwner(), zcApp.appOwner)
                values.put(ZCAccessedComponentsDb.getColumnAppLinkName(), zcApp.appLinkName)
                values.put(ZCAccessedComponentsDb.getColumnComponentLinkName(), zcComponent.componentLinkName)
                database.insert(ZCAccessedComponentsDb.getTableAccessedComponents(), null, values)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * A null list gives false and an empty list gives true. Otherwise the loop returns on its
     * first pass, so only the first section decides: the result is true when that section's
     * appOwner is non-empty and exactly equal, case included, to the app's owner.
     */
    fun isSectionListIsSectionListOfApplication(zcApp: ZCApplication, zcSections: List<ZCSection>?): Boolean {
        if (zcSections == null) {
            return false
        }
        for (zcSection in zcSections) {
            return zcSection.appOwner.isNullOrEmpty().not() && zcSection.appOwner.equals(zcApp.appOwner, ignoreCase = false)
        }
        return true
    }

    /**
     * Appends to zcComponents without clearing it first, in section order. Entries that are not
     * ZCComponent are skipped.
     */
    fun fillAllComponentsFromSectionList(zcComponents: MutableList<ZCComponent>, zcSections: List<ZCSection>) {
        for (zcSection in zcSections) {
            zcComponents.addAll(zcSection.componentsWithSameInstance.filterIsInstance<ZCComponent>())
        }
    }

    /**
     * A null or empty link name returns null. Sections are scanned in order; within each section,
     * visible components are checked before hidden ones, by componentLinkName. Only if no
     * component matches, and checkOnlyInComponents is false, is the name compared with section
     * link names. The returned instance is modified: its queryString is overwritten with recId,
     * even when recId is null.
     */
    fun getComponentFromLinkName(zcSectionList: List<ZCSection>, appLN: String?, recId: String?, checkOnlyInComponents: Boolean = false): ZCComponent? {
        val appLinkName = appLN
        if (appLinkName == null || appLinkName == "") {
            return null
        }

        for (zcSection in zcSectionList) {
            for (zcComponent in zcSection.components.filterIsInstance<ZCComponent>()) {
                if (zcComponent.componentLinkName == appLinkName) {
                    zcComponent.queryString = recId
                    return zcComponent
                }
            }

            for (zcComponent in zcSection.hiddenComponents.filterIsInstance<ZCComponent>()) {
                if (zcComponent.componentLinkName == appLinkName) {
                    zcComponent.queryString = recId
                    return zcComponent
                }
            }
        }

        // Fallback by section: the first section whose sectionLinkName matches decides. It yields
        // that section's first visible component, or null when the section has none, without
        // looking at later sections. For example, a list [A{x}, B{}] with the name "B" returns
        // null.
        if (!checkOnlyInComponents) {
            for (zcSection in zcSectionList) {
                if (zcSection.sectionLinkName == appLinkName) {
                    val zcComponents = zcSection.components.filterIsInstance<ZCComponent>()
                    if (zcComponents.isEmpty()) {
                        return null
                    }
                    val zcComponent = zcComponents[0]
                    zcComponent.queryString=recId
                    return zcComponent
                }
            }
        }
        return null
    }

    /**
     * SETTINGS opens the options screen for a result with request code 998 and carries over the
     * current activity's ISFROMDASHBOARD flag. For any other type, the class comes from
     * getComponentClass, and a null class means nothing opens.
     */
    fun startComponentIntent(activity: ZCBaseActivity, fragment: ZCFragment, zcSections: List<ZCSection>, zcComp: ZCComponent, zohoUser: ZOHOUser?, isFromPreloading: Boolean) {
        if (zcComp.type == ZCComponentType.SETTINGS) {
            val intent = Intent(activity, DashboardOptionsActivity::class.java)
            intent.putExtra("LOAD_SCREEN", DashboardOptionsActivity.SCREEN_SETTINGS)
            val bundle = Bundle()
            bundle.putParcelable("ZOHOUSER", zohoUser)
            intent.putExtras(bundle)
            intent.putExtra("ISFROMDASHBOARD", activity.intent.getBooleanExtra("ISFROMDASHBOARD", false))
            activity.startActivityForResult(intent, 998)
        } else {
            val classToOpen = ZCBaseUtil.getComponentClass(zcComp.type) ?: return
            val intent = Intent(activity, classToOpen)
            // Identifying extras are added only for list reports opened without a network
            // connection.
            if (zcComp.isListReportComponent && !ZCBaseUtil.isNetworkAvailable(activity)) {
                intent.putExtra("APP_LINK_NAME", zcComp.appLinkName)
                intent.putExtra("APP_OWNER", zcComp.appOwner)
                intent.putExtra("COMP_LINK_NAME", zcComp.componentLinkName)
                intent.putExtra("COMP_DISP_NAME", zcComp.componentName)
            }

            val bundle = Bundle()
            bundle.putParcelable("ZOHOUSER", zohoUser)
            intent.putExtras(bundle)
            // The intent carries no component object. The component is placed in the framework's
            // current-component slot before the activity starts.
            ZOHOCreator.setCurrentComponent(zcComp)
            intent.putExtra("ISCACHED", true)
            // Any deep-link bundle on the current activity is copied into the new intent, so its
            // values reach the opened screen. If the extra is present but is not a bundle, the !!
            // operator throws.
            if (activity.intent.hasExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE")) {
                val deeplinkData = activity.intent.getBundleExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE")
                intent.putExtras(deeplinkData!!)
            }
            // The no-animation flag and overridePendingTransition(0, 0), called after
            // startActivity, both suppress the transition for preloaded opens.
            if (isFromPreloading) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            activity.startActivity(intent)
            if (isFromPreloading) {
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Returns null for component types not listed here. isReportComponent is checked before the
     * type comparisons, so any report-like component gets a ReportFragment. Form and page
     * fragments receive an empty bundle.
     */
    fun getFragmentForComponent(zcSections: List<ZCSection>, zcCompObj: ZCComponent, zohoUser: ZOHOUser?, isFromCache: Boolean): Fragment? {
        var fragment: Fragment? = null
        val bundle = Bundle()
        if (zcCompObj.isReportComponent) {
            fragment = ReportFragment()
            bundle.putBoolean("IS_STORED_VIEW", false)
            bundle.putBoolean("IS_CACHED", isFromCache)
        } else if (zcCompObj.type == ZCComponentType.FORM) {
            fragment = FormFragment()
        } else if (zcCompObj.type == ZCComponentType.ZML_PAGE) {
            fragment = ZMLPageFragment()
        } else if (zcCompObj.type == ZCComponentType.PAGE) {
            fragment = HTMLPageFragment()
        } else if (zcCompObj.type == ZCComponentType.SETTINGS) {
            fragment = AppSettingsFragment()
            // Settings gets its data through stored user objects rather than the bundle: the given
            // sections and the framework's current section list.
            ZCBaseUtil.setUserObject("COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS", zcSections)
            ZCBaseUtil.setUserObject("ALLSECTIONS", ZOHOCreator.getCurrentSectionList())
        } else if(zcCompObj.type == ZCComponentType.APPROVALS_COMPLETED || zcCompObj.type == ZCComponentType.APPROVALS_PENDING) {
            fragment = ApprovalTasksListFragment()
            bundle.putParcelable("ZCCOMPONENT", zcCompObj)
            bundle.putParcelable("ZOHOUSER", zohoUser)
        }

        fragment?.arguments = bundle
        return fragment
    }

    /**
     * Returns null when there is no record helper or no offline_action table. With a network
     * connection the count is of failed entries; without one it is of unsynced entries. A count
     * query that fails leaves the count at 0.
     */
    fun getOfflineEntriesDetails(context: Context): ApplicationDashboardViewModel.OfflineEntryDataModel? {
        val dbHelper = ZOHOCreator.getRecordDBHelper()
        if (dbHelper == null || !dbHelper.isTableAvailable("offline_action")) {
            return null
        }

        val isNetworkAvailable = ZCBaseUtil.isNetworkAvailable(context)
        var entryCount = 0
        try {
            entryCount = if (isNetworkAvailable) {
                dbHelper.getAllFailedEntriesCount()
            } else {
                dbHelper.getOfflineUnsyncedEntriesCount()
            }
        } catch (sqe: SQLException) {
            sqe.printStackTrace()
        }

        val offlineEntryDataModel = ApplicationDashboardViewModel.OfflineEntryDataModel(entryCount, isNetworkAvailable)
        // A component is resolved only for exactly one entry. The filtered map holds only
        // non-empty ArrayLists, so list[0] exists and the cast holds. The component comes from
        // whichever key the HashMap yields first.
        if (entryCount == 1) {
            val compHashMapForOffline = dbHelper.getOfflinedComponentList(isNetworkAvailable)
            val hashMap = filterComponentsHashMap(compHashMapForOffline as java.util.HashMap<String, List<ZCComponent>>, isNetworkAvailable)
            for (key in hashMap.keys) {
                val list = hashMap[key] as ArrayList<ZCComponent>
                offlineEntryDataModel.singleComponentReference = list[0]
                break
            }
        }
        return offlineEntryDataModel
    }

    /**
     * Removes hidden sections and sections whose components are all hidden, in place. The index
     * steps back after each removal so that the element shifted into slot i is checked too. For
     * example, with [A hidden, B hidden, C], A is removed, then B at the same index, and C is
     * kept.
     */
    fun removeEmptySection(zcSections: MutableList<ZCSection>) {
        var i = 0
        while (i < zcSections.size) {
            if (zcSections[i].isAllComponentsHidden || zcSections[i].isHidden) {
                zcSections.removeAt(i)
                i--
            }
            i++
        }
    }

    /**
     * Approval sections are adjusted first; the settings section, when added, goes at the end of
     * the list.
     */
    fun addOtherSectionsToZCSections(activity: AppCompatActivity, zcApp: ZCApplication, zcSections: MutableList<ZCSection>) {
        addApprovalTasksSectionToZCSections(activity, zcApp, zcSections)
        addSettingsSectionToZCSections(activity, zcApp, zcSections)
    }

    /**
     * Leaves the list unchanged when it is empty or there is no network connection. The section is
     * built first, but it is appended only when the translation type equals "3" or the app
     * references a connection. A null translation counts as not equal.
     */
    private fun addSettingsSectionToZCSections(activity: AppCompatActivity, zcApp: ZCApplication, zcSections: MutableList<ZCSection>) {
        if (zcSections.size <= 0) {
            return
        }

        if (!ZCBaseUtil.isNetworkAvailable(activity)) {
            return
        }
        val sectionName = activity.getString(R.string.sectionsettings_label_others)
        val zcSection = ZCSection(zcApp, sectionName, "", null, null)
        // sectionType 3 is the marker that isSettingsSectionAdded searches for.
        zcSection.sectionID = "-1"
        zcSection.sectionType = 3
        val zcComponents: MutableList<ZCComponent> = java.util.ArrayList()
        if ((zcApp.translation?.translationType.equals("3").not() && !zcApp.isConnectionReferenced)) {
            // Skip the settings section unless the translation type is 3 or a connection is referenced
            return
        }
        // The component's link name is "Settings" and its type is SETTINGS; startComponentIntent
        // and getFragmentForComponent branch on that type.
        zcComponents.add(ZCComponent(zcApp, ZCComponentType.SETTINGS, activity.getString(R.string.ui_label_settings), "Settings", 1))
        zcSection.addComponents(zcComponents)
        zcSections.add(zcSection)
    }

    /**
     * True when any section carries sectionType 3; a null list gives false.
     */
    fun isSettingsSectionAdded(zcSections:List<ZCSection>?):Boolean{
        if(zcSections == null) return false
        for(zcSection in zcSections){
            if(zcSection.sectionType == 3){
                return true
            }
        }
        return false
    }

    /**
     * Only the first approval section is changed, and the list itself is left as it is. That
     * section's ID becomes "-1". APPROVALS_PENDING components get the pending icon and every other
     * component in the section gets the completed icon. All of them get iconType 2.
     */
    private fun addApprovalTasksSectionToZCSections(context: Context, zcApp: ZCApplication, zcSections: List<ZCSection>) {
        var zcSectionApproval: ZCSection? = null
        var isApprovalSectionAvailable = false
        for (zcSection in zcSections) {
            if (zcSection.isApprovalTasksSection) {
                isApprovalSectionAvailable = true
                zcSectionApproval = zcSection
                break
            }
        }
        if (isApprovalSectionAvailable) {
            zcSectionApproval!!.sectionID = "-1"
            for (zcComponent in zcSectionApproval.components.filterIsInstance<ZCComponent>()) {
                if (zcComponent.type == ZCComponentType.APPROVALS_PENDING) {
                    zcComponent.unicodeValueForIcon = context.getString(R.string.icon_pending)
                } else {
                    zcComponent.unicodeValueForIcon = context.getString(R.string.icon_completed)
                }
                zcComponent.iconType = 2
            }
        }
    }

    /**
     * Hidden sections are skipped, and within each remaining section, hidden components are
     * skipped. The result is the first visible component in section order, or null when there is
     * none.
     */
    private fun getFirstVisibleComponent(zcSections: List<ZCSection>): ZCComponent? {
        for (zcSection in zcSections) {
            if (zcSection.isHidden) {
                continue
            }
            for (zcComp in zcSection.componentsWithSameInstance.filterIsInstance<ZCComponent>()) {
                if (!zcComp.isComponentHidden) {
                    return zcComp
                }
            }
        }
        return null
    }

    /**
     * Never returns null: it returns the list's own instance with the same link name, or
     * componentRef itself when none is found.
     */
    fun getComponentFromSectionList(zcSections: List<ZCSection>?, componentRef: ZCComponent): ZCComponent {
        return getComponentFromSectionListOnlyIfExists(zcSections, componentRef.componentLinkName) ?: componentRef
    }

    /**
     * Returns the first match in section order, searching all entries including hidden ones; a
     * null list gives null.
     */
    fun getComponentFromSectionListOnlyIfExists(zcSections: List<ZCSection>?, componentLinkName: String):ZCComponent?{
        if (zcSections != null) {
            for (zcSection in zcSections) {
                for (zcComp in zcSection.componentsWithSameInstance.filterIsInstance<ZCComponent>()) {
                    if (zcComp.componentLinkName == componentLinkName) {
                        return zcComp
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null or empty list and for any template not handled below. Templates 1
     * and 6 return null when the app has environments. Otherwise they pick a component only for a
     * single section holding one component, or for two one-component sections where one is the
     * Others section.
     */
    fun getInitialComponentToLoad(context: Context, zcApp: ZCApplication, zcSections: List<ZCSection>?, originalDashboardTemplate: Int): ZCComponent? {
        if (zcSections == null || zcSections.isEmpty()) {
            return null
        }

        var initialComponent: ZCComponent? = null
        when (originalDashboardTemplate) {
            1, 6 -> {
                val zcEnvironments = zcApp.listOfEnvironments
                if (zcEnvironments != null && !zcEnvironments.isEmpty()) {
                    return null
                }

                if (zcSections.size == 1 && zcSections[0].componentsWithSameInstance.size == 1) {
                    initialComponent = zcSections[0].componentsWithSameInstance[0] as? ZCComponent
                } else if (zcSections.size == 2 && zcSections[0].componentsWithSameInstance.size == 1 && zcSections[1].componentsWithSameInstance.size == 1) {
                    var isContainResourceSection = false
                    var mainSection: ZCSection? = null
                    for (zcSection in zcSections) {
                        // The Others section is recognised by its localized name, the same label
                        // that addSettingsSectionToZCSections gives it. The last section with any
                        // other name becomes mainSection. For example, [Main{form},
                        // Others{Settings}] yields the form.
                        if (zcSection.sectionName == context.getString(R.string.sectionsettings_label_others)) {
                            isContainResourceSection = true
                        } else {
                            mainSection = zcSection
                        }
                    }
                    if (isContainResourceSection) {
                        if (mainSection != null) {
                            val zcComponents = mainSection.components.filterIsInstance<ZCComponent>()
                            if (zcComponents.isNotEmpty()) {
                                initialComponent = zcComponents[0]
                            }
                        }
                    }
                }
            }
            // Templates 3 and 5 both start on the first visible component.
            3 -> initialComponent = getFirstVisibleComponent(zcSections)
            5 -> initialComponent = getFirstVisibleComponent(zcSections)
        }
        return initialComponent
    }

    /**
     * The order of choice is: an icon class name, then a unicode value, then, for components only,
     * a glyph chosen by type. A section that has neither a class name nor a unicode value is left
     * unchanged.
     */
    fun setSectionOrComponentIconInTextView(context: Context, sectionOrCompRef: Any?, sectionIcon: TextView) {
        var iconClassName: String? = null;
        var iconUnicode: CharSequence? = null;
        if(sectionOrCompRef is ZCSection){
            iconClassName = sectionOrCompRef.iconClassName
            iconUnicode = sectionOrCompRef.unicodeValueForIcon
        }else if(sectionOrCompRef is ZCComponent) {
            iconClassName = sectionOrCompRef.iconClassName;
            iconUnicode = sectionOrCompRef.unicodeValueForIcon
        }
        if (iconClassName.isNullOrEmpty()) {
            if(!iconUnicode.isNullOrEmpty()){
                sectionIcon.typeface = MobileUtil.getTypeFaceForSectionOrComponentIcon(context, sectionOrCompRef)
                sectionIcon.text = iconUnicode
                sectionIcon.visibility = View.VISIBLE;
                return
            }
        } else {
            // The solid typeface is set before the lookup. If no resource is found, a section
            // keeps this typeface and its old text.
            sectionIcon.typeface = TypefaceManager.getTypeface(context, "zclive-solid.ttf")
            // The resource name is built from the class name; for example, "star" looks up the
            // string zc_li_solid_star. A missing resource gives 0.
            val iconElId = context.resources.getIdentifier("zc_li_solid_$iconClassName", "string", context.packageName)
            if (iconElId != 0) {
                // A failure in setText is printed, and a component then falls through to the
                // type-based glyph.
                try {
                    sectionIcon.setText(iconElId)
                    sectionIcon.visibility = View.VISIBLE
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if(sectionOrCompRef is ZCComponent){
            sectionIcon.visibility = View.VISIBLE
            sectionIcon.typeface = TypefaceManager.getTypeface(context, "fonticon.ttf")
            val zcComp:ZCComponent = sectionOrCompRef;
            // The first matching branch wins. A calendar with calendarType 2 takes the date icon,
            // and any other calendar falls to the report branch, because && binds tighter than ||.
            // Types not listed keep their old text, but the view is still made visible with the
            // fonticon typeface.
            when {
                zcComp.type == ZCComponentType.FORM -> sectionIcon.text = context.resources.getString(R.string.icon_form)
                zcComp.type == ZCComponentType.CALENDAR && zcComp.calendarType == 2 -> sectionIcon.text = context.resources.getString(R.string.icon_date)
                zcComp.type == ZCComponentType.PAGE || zcComp.type == ZCComponentType.ZML_PAGE -> sectionIcon.text = context.resources.getString(R.string.icon_page)
                zcComp.type == ZCComponentType.REPORT || zcComp.type == ZCComponentType.CALENDAR && zcComp.calendarType != 2 -> sectionIcon.text = context.resources.getString(R.string.icon_report)
                zcComp.type == ZCComponentType.GRID -> sectionIcon.text = context.resources.getString(R.string.icon_grid)
                zcComp.type == ZCComponentType.PIVOT_CHART -> sectionIcon.text = context.resources.getString(R.string.icon_pivotchart)
                zcComp.type == ZCComponentType.PIVOT_TABLE -> sectionIcon.text = context.resources.getString(R.string.icon_pivottable)
                zcComp.type == ZCComponentType.SPREADSHEET -> sectionIcon.text = context.resources.getString(R.string.icon_spreadsheet)
                zcComp.type == ZCComponentType.SUMMARY -> sectionIcon.text = context.resources.getString(R.string.icon_report)
                zcComp.type == ZCComponentType.RECORD_SUMMARY -> sectionIcon.text = context.resources.getString(R.string.icon_report)
                zcComp.type == ZCComponentType.SETTINGS -> sectionIcon.text = context.resources.getString(R.string.icon_settings)
                zcComp.type == ZCComponentType.GLOBAL_SEARCH -> sectionIcon.text = context.resources.getString(R.string.icon_search)
                zcComp.type == ZCComponentType.MAP -> sectionIcon.text = context.resources.getString(R.string.icon_map)
                zcComp.type == ZCComponentType.KANBAN -> sectionIcon.text = context.resources.getString(R.string.icon_kanban)
                zcComp.type == ZCComponentType.TIMELINE -> sectionIcon.text = context.resources.getString(R.string.icon_timline)
                zcComp.type == ZCComponentType.APPROVALS_PENDING -> sectionIcon.text = context.resources.getString(R.string.icon_pending)
                zcComp.type == ZCComponentType.APPROVALS_COMPLETED -> sectionIcon.text = context.resources.getString(R.string.icon_completed)
            }
        }
    }

    /**
     * Builds a new map and does not modify the input. Each list keeps only components with a
     * positive offlineEntriesCount, and keys whose filtered list is empty are dropped. For
     * example, {"a": [c1(0), c2(3)], "b": [c3(0)]} gives {"a": [c2]}. A key mapped to a null list
     * makes !! throw.
     */
    fun filterComponentsHashMap(compHashMapForOffline: java.util.HashMap<String, List<ZCComponent>>, isNetworkAvailable: Boolean): java.util.HashMap<String, List<ZCComponent>> {
        val filteredHashMap = java.util.HashMap<String, List<ZCComponent>>()
        val keys = compHashMapForOffline.keys
        for (key in keys) {
            val allComponents = compHashMapForOffline[key]
            val filteredList = ArrayList<ZCComponent>()
            for (zcComp in allComponents!!) {
                if (zcComp.offlineEntriesCount > 0) {
                    filteredList.add(zcComp)
                }
            }
            if (filteredList.size > 0) {
                filteredHashMap[key] = filteredList
            }
        }
        return filteredHashMap
    }

    /**
     * Uses the same type-to-glyph mapping as the fallback in setSectionOrComponentIconInTextView,
     * but returns null for unlisted types instead of leaving a view's text unchanged.
     */
    fun getIconStringForComponentType(context: Context, zcComponent: ZCComponent): String? {
        return when {
            zcComponent.type == ZCComponentType.FORM -> context.resources.getString(R.string.icon_form)
            zcComponent.type == ZCComponentType.CALENDAR && zcComponent.calendarType == 2 -> context.resources.getString(R.string.icon_date)
            zcComponent.type == ZCComponentType.PAGE || zcComponent.type == ZCComponentType.ZML_PAGE -> context.resources.getString(R.string.icon_page)
            zcComponent.type == ZCComponentType.REPORT || zcComponent.type == ZCComponentType.CALENDAR && zcComponent.calendarType != 2 -> context.resources.getString(R.string.icon_report)
            zcComponent.type == ZCComponentType.GRID -> context.resources.getString(R.string.icon_grid)
            zcComponent.type == ZCComponentType.PIVOT_CHART -> context.resources.getString(R.string.icon_pivotchart)
            zcComponent.type == ZCComponentType.PIVOT_TABLE -> context.resources.getString(R.string.icon_pivottable)
            zcComponent.type == ZCComponentType.SPREADSHEET -> context.resources.getString(R.string.icon_spreadsheet)
            zcComponent.type == ZCComponentType.SUMMARY -> context.resources.getString(R.string.icon_report)
            zcComponent.type == ZCComponentType.RECORD_SUMMARY -> context.resources.getString(R.string.icon_report)
            zcComponent.type == ZCComponentType.SETTINGS -> context.resources.getString(R.string.icon_settings)
            zcComponent.type == ZCComponentType.GLOBAL_SEARCH -> context.resources.getString(R.string.icon_search)
            zcComponent.type == ZCComponentType.MAP -> context.resources.getString(R.string.icon_map)
            zcComponent.type == ZCComponentType.KANBAN -> context.resources.getString(R.string.icon_kanban)
            zcComponent.type == ZCComponentType.TIMELINE -> context.resources.getString(R.string.icon_timline)
            zcComponent.type == ZCComponentType.APPROVALS_PENDING -> context.resources.getString(R.string.icon_pending)
            zcComponent.type == ZCComponentType.APPROVALS_COMPLETED -> context.resources.getString(R.string.icon_completed)
            else -> null
        }
    }
}

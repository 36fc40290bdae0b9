package com.zoho.creator.a

import android.os.AsyncTask
import android.view.View
import android.widget.AbsListView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCDemoUser
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCAsyncTask
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvokerExtended

class DashboardOptionsFragment : ZCFragment(), ZCTaskInvokerExtended, AbsListView.OnScrollListener {
    var searchLayoutInToolbar: FrameLayout? = null

    private var zcAppsList: List<ZCApplication>? = null

    // Used for Search.
    // A section map that holds the number (corresponding to the section
    // header) to the List of items within that section.
    private val sectionMapForSearch: MutableMap<Int, MutableList<AccessedComponents>> = HashMap<Int, MutableList<AccessedComponents>>()

    // The list of sections that includes one header per section.
    private val sectionHeaderForSearch: MutableList<AccessedComponents> = ArrayList<AccessedComponents>()
    private var nextActivityClass: Class<*>? = null
    override var progressBarId: Int = 0
    override var reloadPageId: Int = 0
    lateinit var mActivity: AppCompatActivity
    private var asyncTask: ZCAsyncTask<Any>? = null
    override fun interceptBackPressed(): Boolean {
        var handled = false
        if (searchLayoutInToolbar != null) {
            if (searchLayoutInToolbar!!.visibility == View.VISIBLE) {
                val searchBackButton = searchLayoutInToolbar!!.findViewById<ZCCustomTextView>(R.id.custom_Search_Layout_Back_ImageView)
                searchBackButton.callOnClick()
                handled = true
            }
        }
        // Back is always consumed. A visible search bar is closed first, otherwise the dashboard
        // goes to the applications list, or any other host activity is finished.
        if (handled == false) {
            if (mActivity is ZohoCreatorDashBoardActivity) {
                // Cancels a task that is still pending or running before leaving, so it does not
                // finish against a screen that is no longer shown.
                if (asyncTask != null && asyncTask!!.status != AsyncTask.Status.FINISHED) {
                    asyncTask!!.cancel(true)
                }
                (mActivity as ZohoCreatorDashBoardActivity).openApplicationsList()
                handled = true
            } else {
                finish()
                handled = true
            }
        }
        return handled
    }

    fun finish() {
        if (asyncTask != null && asyncTask!!.status != AsyncTask.Status.FINISHED) {
            asyncTask!!.cancel(true)
        }
        mActivity.finish()
    }

    private fun getInitialAdapterRecentlyAccessed(accessedComponentsList: List<AccessedComponents>): RecentlyVisitedComponentsAdapter {

        // Transforms the section header list so that only one header per
        // section is mapped.
        val sectionHeader: MutableList<AccessedComponents> = ArrayList<AccessedComponents>()

        // A section map that holds the number (corresponding to the section
        // header) to the List of items within that section.
        val sectionMap: MutableMap<Int, MutableList<AccessedComponents>> = HashMap()
        // Keys on dateValue. Equal dates anywhere in the input join one section, even when they
        // are not adjacent, and that section keeps the position where the date first appeared.
        val dateTimeValueList: MutableMap<String, Int> = HashMap()
        var section = -1

        // Group the accessed components into sections by their date value
        var i = 0
        val listSize = accessedComponentsList.size
        while (i < listSize) {
            val accessedComponent = accessedComponentsList.get(i)
            val sectionName = accessedComponent.dateValue

            // New section?
            var sectionNumber = dateTimeValueList[sectionName]
            if (sectionNumber == null) {
                // Section numbers are handed out in order of first appearance, so they run
                // 0,1,2,... without gaps and match the index of that section's header in
                // sectionHeader. For example, dates A,B,A,C give sections 0,1,0,2 with headers in
                // the order A,B,C.
                sectionNumber = ++section
                dateTimeValueList[sectionName] = sectionNumber

                // Create a new section list to the section map
                sectionMap[sectionNumber] = ArrayList()

                // The first accessed component of a section is its header
                val accessedHeader = accessedComponent
                sectionHeader.add(accessedHeader)
            }
            // Never null here, because every section number was given a list in sectionMap when it
            // was first created.
            val sectionList = sectionMap[sectionNumber]!!

            // Add the accessed component to the section's list
            sectionList.add(accessedComponent)
            i++
        }
        // An empty input gives an empty header list and an empty map.
        return RecentlyVisitedComponentsAdapter(mActivity, sectionHeader, sectionMap, zcAppsList)
    } // only used for search. It is used to recreate section details

    /**
     * Writes into the shared search fields rather than into locals, so it replaces any previous
     * search grouping. It follows the same numbering rule as getInitialAdapterRecentlyAccessed.
     */
    private fun setSectionHeaderSectionMap(accessedComponentsList: List<AccessedComponents>) {
        var section: Int

        // Clean the section related values if already have values
        sectionMapForSearch.clear()
        sectionHeaderForSearch.clear()
        val dateTimeValueList: MutableMap<String, Int> = HashMap()
        section = -1

        // Group the accessed components into sections by their date value
        var i = 0
        val listSize = accessedComponentsList.size
        while (i < listSize) {
            val accessedComponent = accessedComponentsList.get(i)
            val sectionName = accessedComponent.dateValue

            // New section?
            var sectionNumber = dateTimeValueList[sectionName]
            if (sectionNumber == null) {
                sectionNumber = ++section
                dateTimeValueList[sectionName] = sectionNumber

                // Create a new section list to the section map
                sectionMapForSearch[sectionNumber] = ArrayList()

                // The first accessed component of a section is its header
                val accessedHeader = accessedComponent
                sectionHeaderForSearch.add(accessedHeader)
            }
            val sectionList = sectionMapForSearch[sectionNumber]!!

            // Add the accessed component to the section's list
            sectionList.add(accessedComponent)
            i++
        }
    }

    /**
     * Returns false for a null item or for a component type with no activity to open. In either
     * case no global current application or component is set.
     */
    private fun setComponentConfig(item: AccessedComponents?): Boolean {
        if (item != null) {
            val appOwner = item.appOwner
            val appLink = item.appLinkName
            val appName = item.appName
            val application = getZCApplicationObjectForCurrentApplication(appOwner, appLink, appName)
            var compDemoUser: ZCDemoUser? = null
            val component = ZCComponent(application, item.componentType, item.componentName, item.componentLinkName, -1)
            component.setShouldStoredInOffline(item.isStoredOffline)
            item.setComponentSpecificPropertiesInZCComponent(component)
            clearFocus()
            nextActivityClass = ZCBaseUtil.chooseActivity(component.type)
            // This runs before insertAccessedComponents, so a component that cannot be opened is
            // not recorded as accessed.
            if (nextActivityClass == null) {
                return false
            }
            MobileUtil.insertAccessedComponents(mActivity, item.appName, item.currentEnvironment, item.demoUserId, component)
            // A missing environment falls back to PRODUCTION. The demo-user lookup below depends
            // on this environment being set first.
            application.setCurrentEnvironment(item.currentEnvironment ?: ZCEnvironment.PRODUCTION)
            val list = application.getEnvdemoUsersListMap().get(application.getCurrentEnvironment())
            if (list != null) {
                for (currDemoUser in list) {
                    if (currDemoUser.id == item.demoUserId) {
                        compDemoUser = currDemoUser
                        break
                    }
                }
            }
            // Stays null when no demo user of the item's environment has a matching id, which
            // clears any previously set demo user.
            application.currentDemoUser = compDemoUser
            ZOHOCreator.setCurrentApplication(application)
            // Forms keep their own offline setting; other components follow the application
            if (component.type != ZCComponentType.FORM) {
                component.setShouldStoredInOffline(application.isOfflineSupported)
            }
            ZOHOCreator.setCurrentComponent(component)
            // Called only on the success path, after the current application and component are
            // set.
            ZCTheme.setLayoutType(1)
            return true
        } else {
            return false
        }
    }
}

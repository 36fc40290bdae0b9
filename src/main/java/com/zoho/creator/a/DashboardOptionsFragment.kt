/*
 * Hosts a dashboard fragment that sets up its mode from the launching arguments and filters a list
 * of accessed components by a search term. onCreate records the owning activity, leaves early when
 * ZCBaseUtil.startAppFromSplashIfAppKilled reports true, and then reads the screen mode, the user
 * and the cache flag. The search helper reads componentsList, so that list has to be filled before
 * a search gives results. A recursive helper enables or disables a whole view tree, and the
 * translation helper switches the activity's language from an application's language code.
 */
package com.zoho.creator.a

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCGalleryApplication
import com.zoho.creator.framework.model.ZCNotification
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCNotificationRecordInfo
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCAsyncTask
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvokerExtended
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView

class DashboardOptionsFragment : ZCFragment(), ZCTaskInvokerExtended, AbsListView.OnScrollListener {

    private var asyncTask: ZCAsyncTask<Any>? = null
    private var asyncTaskState = 1
    internal var favoriteComponentsList: List<ZCComponent>? = null
    private var fragmentView: View? = null
    private var galleryAppCategoryTabLayout: TabLayout? = null
    private var galleryAppCategoryViewPager: ViewPager? = null
    private var isFromComponents: Boolean = false
    private var isLoadFromCacheIfRequired: Boolean = false
    private var isNetworkAvailable: Boolean = false
    private var isofflinecase: Boolean = false
    internal var listView: SwipeMenuListView? = null
    internal lateinit var mActivity: AppCompatActivity
    private var nextActivityClass: Class<*>? = null
    internal var noComponentsAvailableTextview: ZCCustomTextView? = null
    private var noResultsFoundLayout: LinearLayout? = null
    private var oldZCAppBeforeNotificationClick: ZCApplication? = null
    private var pinnedHeaderListView: PinnedHeaderListView? = null
    private var positionHashMap: HashMap<Int, ZCComponent>? = null
    private var progressBarId: Int = 0
    private var recentlyAccessedComponentsAdapter: RecentlyVisitedComponentsAdapter? = null
    private var reloadPageId: Int = 0
    internal var searchLayoutInToolbar: FrameLayout? = null
    private var softKeyboardHandledLinearLayout: SoftKeyboardHandledLinearLayout? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var toLoadNotification: ZCNotificationRecordInfo? = null
    private var toolbar: Toolbar? = null
    private var zcAppsList: List<ZCApplication>? = null
    private var zohoUser: ZOHOUser? = null

    /**
     * Stays 100 when the arguments have no LOAD_SCREEN entry, and onCreate reads it to pick which
     * optional setup steps run.
     */
    private var loadingScreen = 100

    companion object {

        /**
         * Walks the tree depth-first, setting the flag on each ViewGroup and then on all of its
         * descendants, so a container and its contents always end in the same state; a null view
         * is ignored.
         */
        private fun setEnabledPropertyForView(v: View?, enabled: Boolean) {
            if (v != null) {
                if (v is ViewGroup) {
                    v.isEnabled = enabled
                    val l = v.childCount
                    for (i in 0 until l) {
                        setEnabledPropertyForView(v.getChildAt(i), enabled)
                    }
                } else {
                    v.isEnabled = enabled
                }
            }
        }
    }

    /**
     * Splits the application's language code on underscores; dropLastWhile removes trailing empty
     * pieces, so "fr_" yields one piece. For "fr_FR", country is "FR"; for "fr" or "fr_", country
     * falls back to Locale.US.language, which is "en". The search operator map is rebuilt only
     * after the language change has run.
     */
    private fun doTranslationRelatedWork(appLocaleZCApp: ZCApplication?) {
        if (appLocaleZCApp == null) return
        val language = MobileUtil.getLanguageCode(appLocaleZCApp, Locale.US.language, mActivity).split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val languageType = language[0]
        val country = if (language.size >= 2) language[1] else Locale.US.language
        MobileUtil.changeLang(country, mActivity, appLocaleZCApp)
        ZCBaseUtil.recreateSearchOperatorMap(mActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mActivity has to be set before the splash check, because that check and every later step
        // take it as input.
        mActivity = activity as AppCompatActivity
        // When this check returns true, onCreate stops here and none of the fields below are set.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity)) return
        setHasOptionsMenu(true)
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity)) return

        // The !! throws if the fragment was created without an arguments bundle.
        loadingScreen = arguments!!.getInt("LOAD_SCREEN", 100)
        // Only mode 104 turns off isMenuShouldShown; every other mode keeps its default of true.
        if (loadingScreen == 104) {
            isMenuShouldShown = false
        }
        val fontScale = Settings.System.getFloat(mActivity.contentResolver, Settings.System.FONT_SCALE, 1.0f)

        // The user comes from the activity's intent, not from the fragment arguments, and stays
        // null when the intent has no ZOHOUSER extra.
        zohoUser = mActivity.intent.getParcelableExtra("ZOHOUSER") as ZOHOUser?

        if (loadingScreen == 102) {
            isLoadFromCacheIfRequired = arguments!!.getBoolean("LOAD_APPS_FROM_CACHE")
        }

    }

    private val sectionMapForSearch = HashMap<Int, List<AccessedComponents>>()
    private var componentsList: List<AccessedComponents> = ArrayList()
    private val sectionHeaderForSearch = ArrayList<AccessedComponents>()
    private var zcNotifications: List<ZCNotification> = ArrayList()
    private var unreadNotificationRfidList: List<String> = ArrayList()
    private var galleryAppList: List<ZCGalleryApplication> = ArrayList()
    internal var searchedString = ""
    internal var isMenuShouldShown = true
    private var isMenuItemEnabled = true

    private var offlineUnsyncedArrayAdap: OfflineCompListAdapter? = null
    private var compHashMap: HashMap<String, List<ZCComponent>>? = null




    /**
     * Matches the trimmed, lowercased term against componentName, appName and appOwner, in that
     * order. A component joins the result on its first match, and the contains checks stop it from
     * being added twice when several fields match. For example, " Sales " becomes "sales", which
     * matches both "Sales Report" and the app "Sales", yet that component appears once. The result
     * keeps the order of componentsList.
     */
    private fun getSearchedComponents(searchString: String): ArrayList<AccessedComponents> {
        val filteredComponentList = ArrayList<AccessedComponents>()

        for (i in componentsList.indices) {
            var compName = componentsList[i].componentName.lowercase()
            // Trimming drops every leading and trailing character at or below a space. A blank
            // search therefore becomes an empty string, which is contained in every name, so all
            // components are returned.
            var trimmedSearchesString = searchString.trim({ it <= ' ' }).lowercase()

            if (compName.contains(trimmedSearchesString)) {
                if (!filteredComponentList.contains(componentsList[i])) {
                    filteredComponentList.add(componentsList[i])
                }
            }
            compName = componentsList[i].appName.lowercase()
            trimmedSearchesString = searchString.trim({ it <= ' ' }).lowercase()
            if (compName.contains(trimmedSearchesString)) {
                if (!filteredComponentList.contains(componentsList[i])) {
                    filteredComponentList.add(componentsList[i])
                }
            }

            compName = componentsList[i].appOwner.lowercase()
            trimmedSearchesString = searchString.trim({ it <= ' ' }).lowercase()
            if (compName.contains(trimmedSearchesString)) {
                if (!filteredComponentList.contains(componentsList[i])) {
                    filteredComponentList.add(componentsList[i])
                }
            }
        }
        return filteredComponentList
    }
}

/*
 * A fragment that shows one of several dashboard screens (recently visited, failed or offline
 * entries, notifications, gallery, favorites or settings), picked by loadingScreen, and puts its
 * title on the host activity's toolbar. onCreateView wires the views that screen needs. For
 * settings it loads the user and the cached app list on the spot and calls onPostExecute itself;
 * for every other screen it disables actions and starts a ZCAsyncTask with this fragment as the
 * invoker. The options menu follows the same screen value: a search icon for recently visited and
 * an add icon for favorites. onPrepareOptionsMenu then applies isMenuShouldShown and
 * isMenuItemEnabled to every item, including the views inside each action view.
 */
package com.zoho.creator.a

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.framework.cache.CacheManager
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCAsyncTask
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvokerExtended

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView

class DashboardOptionsFragment : ZCFragment(), ZCTaskInvokerExtended, AbsListView.OnScrollListener {
    /**
     * Must be assigned before onCreateView runs, because its first statements read it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: AppCompatActivity
    private var zohoUser: ZOHOUser? = null
    private var fragmentView: View? = null
    private var softKeyboardHandledLinearLayout: SoftKeyboardHandledLinearLayout? = null
    private var noResultsFoundLayout: LinearLayout? = null
    /**
     * Holds one of the companion LOADING_SCREEN_* values. It chooses the title, whether
     * pull-to-refresh works, whether gallery tabs are wired, how data loads and which menu is
     * inflated.
     */
    private var loadingScreen: Int = LOADING_SCREEN_RECENTLY_VISITED
    /**
     * When false, onPrepareOptionsMenu hides every menu item except the overflow item.
     */
    var isMenuShouldShown: Boolean = false
    /**
     * Applied both to each menu item and, recursively, to its action view in onPrepareOptionsMenu.
     */
    private var isMenuItemEnabled: Boolean = false
    var listView: SwipeMenuListView? = null
    var noComponentsAvailableTextview: ZCCustomTextView? = null
    private var pinnedHeaderListView: PinnedHeaderListView? = null
    /**
     * Filled only on the settings path, and only when the app list cache reports itself available.
     */
    private var zcAppsList: MutableList<ZCApplication>? = null
    private var toolbar: Toolbar? = null
    private var asyncTask: ZCAsyncTask<Any>? = null
    private var isNetworkAvailable: Boolean = false
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var isofflinecase: Boolean = false
    /**
     * Read from the launching intent's FROM_COMPONENTS extra; it picks the refresh spinner colour
     * and is copied into isofflinecase.
     */
    private var isFromComponents = false
    private var galleryAppCategoryTabLayout: TabLayout? = null
    private var galleryAppCategoryViewPager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root's layout params come from the XML, not from the
        // container.
        fragmentView = inflater.inflate(R.layout.fragment_dashboard_options, null, false) as View
        // If the app must restart from the splash screen, the bare inflated view is returned and
        // nothing else is wired.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity)) {
            return fragmentView
        }
        // activity!! throws if the fragment is not attached at this point.
        isFromComponents = activity!!.intent.getBooleanExtra("FROM_COMPONENTS", false)
        isofflinecase = isFromComponents
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity)) {
            return fragmentView
        }
        val mainToolBar = fragmentView!!.findViewById<View>(R.id.fragmentToolBar) as Toolbar
        mainToolBar.visibility = View.GONE
        // Network state is sampled once here. It only decides between the failed-entries and
        // offline-entries titles.
        isNetworkAvailable = ZCBaseUtil.isNetworkAvailable(mActivity)
        val title = when (loadingScreen) {
            LOADING_SCREEN_RECENTLY_VISITED -> {
                // Setting this global flag is a side effect that happens only for the recently
                // visited screen.
                ZOHOCreator.accessedComponents = true
                getString(R.string.creatordashboard_label_recentlyvisited)
            }
            LOADING_SCREEN_FAILED_ENTRIES -> {
                if (isNetworkAvailable) {
                    getString(R.string.ui_label_failedentries)
                } else {
                    getString(R.string.applicationlist_label_offlineentries)
                }
            }
            LOADING_SCREEN_NOTIFICATIONS -> {
                getString(R.string.appsettings_label_notifications)
            }
            LOADING_SCREEN_GALLERY -> {
                mActivity.resources.getString(R.string.creatordashboard_label_choosefromgallery)
            }
            LOADING_SCREEN_FAVORITES -> {
                mActivity.resources.getString(R.string.creatordashboard_label_Favorites)
            }
            LOADING_SCREEN_SETTINGS -> {
                mActivity.resources.getString(R.string.ui_label_settings)
            }
            else -> ""
        }
        // The fragment's own toolbar is hidden above, and the activity's shared toolbar shows the
        // title instead.
        toolbar = mActivity.findViewById<View>(R.id.activityToolBar) as Toolbar
        toolbar!!.visibility = View.VISIBLE
        val actionBarTitle = toolbar!!.findViewById<View>(R.id.actionBarTitle) as ZCCustomTextView
        // Removes any compound drawable and any click listener set on the shared title views, so
        // the title is plain text here.
        actionBarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        actionBarTitle.text = title
        val customTitleLayout = toolbar!!.findViewById<View>(R.id.customToolbarTitleLayout) as RelativeLayout
        customTitleLayout.setOnClickListener(null)
        setProgressBarId(R.id.relativelayout_progressbar)
        setReloadPageId(R.id.networkerrorlayout)
        setListenerForToolBarButtons()
        pinnedHeaderListView = fragmentView!!.findViewById<View>(R.id.recently_visited) as PinnedHeaderListView
        pinnedHeaderListView!!.setCurrentHeaderObjToNullDuringOnConfigChange(true)
        noResultsFoundLayout = fragmentView!!.findViewById<View>(R.id.listAppNoResultsFound) as LinearLayout
        listView = fragmentView!!.findViewById<View>(R.id.notifications_listview) as SwipeMenuListView
        noComponentsAvailableTextview = fragmentView!!.findViewById<View>(R.id.noComponentsAvailableTextview) as ZCCustomTextView
        swipeRefreshLayout = fragmentView!!.findViewById<View>(R.id.dashboard_options_SwipeRefreshLayout) as SwipeRefreshLayout
        // From components the spinner takes the app's theme colour; otherwise it takes the default
        // creator colour.
        if (isFromComponents) {
            swipeRefreshLayout!!.setColorSchemeColors(ZCBaseUtil.getThemeColor(mActivity))
        } else {
            swipeRefreshLayout!!.setColorSchemeColors(resources.getColor(R.color.default_creator_theme_color))
        }
        // Only notifications refresh on swipe. On other screens the layout is disabled, so the
        // gesture does nothing.
        if (loadingScreen == LOADING_SCREEN_NOTIFICATIONS) {
            swipeRefreshLayout!!.setOnRefreshListener { pullToRefreshAction() }
        } else {
            swipeRefreshLayout!!.isEnabled = false
        }
        // For the gallery, the tabs are linked to the pager so that tab selection and page swipes
        // stay in step.
        if (loadingScreen == LOADING_SCREEN_GALLERY) {
            galleryAppCategoryTabLayout = fragmentView!!.findViewById<View>(R.id.gallery_app_category_choose_tab_layout) as TabLayout
            galleryAppCategoryViewPager = fragmentView!!.findViewById<View>(R.id.gallery_app_category_viewpager) as ViewPager
            galleryAppCategoryTabLayout!!.setupWithViewPager(galleryAppCategoryViewPager)
        }
        softKeyboardHandledLinearLayout = fragmentView!!.findViewById<View>(R.id.softKeyboardHandledLinearLayout) as SoftKeyboardHandledLinearLayout
        // Both callbacks are empty, so keyboard show and hide cause no change here.
        softKeyboardHandledLinearLayout!!.setOnSoftKeyboardVisibilityChangeListener(object : SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
            override fun onSoftKeyboardShow() {
            }

            override fun onSoftKeyboardHide() {
            }
        })
        // Actions are disabled before the task starts, so no menu or button action can run while
        // data is loading.
        if (loadingScreen != LOADING_SCREEN_SETTINGS) {
            asyncTask = ZCAsyncTask<Any>(this)
            disableActions()
            asyncTask!!.executeOnCustomSerialExecutor()
        } else {
            // The user is fetched only if not already held. On ZCException it stays null and the
            // error is only printed.
            if (zohoUser == null) {
                try {
                    zohoUser = ZOHOCreator.getZohoUser(false)
                } catch (e1: ZCException) {
                    e1.printStackTrace()
                }
            }
            // Customer portal apps and individual mobile creator apps skip loading the application
            // list.
            if (!ZCBaseUtil.isCustomerPortalApp(mActivity) &&
                    !ZCBaseUtil.isIndividualMobileCreatorApp(mActivity)) {
                try {
                    // Clearing first means a non-null list ends up empty when the cache is
                    // unavailable; a null list stays null.
                    zcAppsList?.clear()
                    if (CacheManager.cacheHelper.isAppListCacheAvailable(null)) {
                        zcAppsList = ZOHOCreator.getApplicationList(true)
                    }
                } catch (e: ZCException) {
                    e.printStackTrace()
                } catch (th: Throwable) {
                    th.printStackTrace()
                }

            }
            // Runs synchronously on the calling thread, because no async task was started for
            // settings.
            onPostExecute()
        }
        return fragmentView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        var search: ZCCustomTextView
        var menuItem: MenuItem
        // Density converts dp to pixels. For example, at 2.0 the 38 dp width becomes 76 px.
        val scale = resources.displayMetrics.density
        if (loadingScreen == LOADING_SCREEN_RECENTLY_VISITED) {
            inflater.inflate(R.menu.search, menu)
            menuItem = menu.findItem(R.id.action_search)
            menuItem.icon = FontIconDrawable(mActivity, getString(R.string.icon_search), 16, Color.parseColor("#DE000000"))
            search = getTextViewForFontIconInMenu(getString(R.string.icon_search))
            search.gravity = Gravity.CENTER
            // The width is truncated by toInt. The padding adds 0.5 to round: 5 * 2.0 + 0.5 =
            // 10.5, which becomes 10 px.
            val search_layout_param = ActionBar.LayoutParams((38 * scale).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            search.setPadding(0, 0, (5 * scale + 0.5).toInt(), 0)
            search.layoutParams = search_layout_param
            // The custom text view replaces the drawable icon as what the toolbar shows, so its
            // click listener handles taps.
            menuItem.actionView = search
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            search.setOnClickListener { onClickForSearchMenuItem() }
        } else if (loadingScreen == LOADING_SCREEN_FAVORITES) {
            // Here the right padding equals the right margin: at density 2.0, (5 * 2.0).toInt() =
            // 10 px for both.
            inflater.inflate(R.menu.add_record, menu)
            menuItem = menu.findItem(R.id.action_add)
            menuItem.icon = FontIconDrawable(mActivity, getString(R.string.icon_add_dashboard), 16, Color.parseColor("#DE000000"))
            search = getTextViewForFontIconInMenu(getString(R.string.icon_add_dashboard))
            val search_layout_param = ActionBar.LayoutParams((38 * scale).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            search_layout_param.rightMargin = (5 * scale).toInt()
            search.setPadding(0, 0, search_layout_param.rightMargin, 0)
            search.gravity = Gravity.CENTER
            search.layoutParams = search_layout_param
            menuItem.actionView = search
            search.setOnClickListener { onClickForAddFavoriteMenuItem() }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Builds a centred 16 sp font-icon text view. The icon glyph is passed in as the text.
     */
    private fun getTextViewForFontIconInMenu(text: String): ZCCustomTextView {
        val search = ZCCustomTextView(mActivity, null)
        search.setFontIcon(true)
        search.text = text
        search.gravity = Gravity.CENTER
        search.setTextColor(Color.parseColor("#DE000000"))
        search.textSize = 16f
        return search
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            // The overflow item keeps its visibility; every other item follows isMenuShouldShown.
            if (menuItem.itemId != R.id.action_overflow) {
                menuItem.isVisible = isMenuShouldShown
            }
            // The custom action view handles its own clicks, so it and its children are enabled or
            // disabled separately from the item.
            if (menuItem.actionView != null) {
                setEnabledPropertyForView(menuItem.actionView, isMenuItemEnabled)
            }
            menuItem.isEnabled = isMenuItemEnabled
        }
    }

    companion object {
        /**
         * Distinct ids compared against loadingScreen in onCreateView and onCreateOptionsMenu.
         */
        private val LOADING_SCREEN_RECENTLY_VISITED = 100
        private val LOADING_SCREEN_FAILED_ENTRIES = 101
        private val LOADING_SCREEN_NOTIFICATIONS = 102
        private val LOADING_SCREEN_GALLERY = 103
        private val LOADING_SCREEN_FAVORITES = 104
        private val LOADING_SCREEN_SETTINGS = 105

        /**
         * Sets the state on the view first, then walks depth-first through every descendant of a
         * ViewGroup. The recursion ends at views that are not groups.
         */
        fun setEnabledPropertyForView(view: View, enabledState: Boolean) {
            view.isEnabled = enabledState
            if (view is ZCCustomTextView) {
                view.isEnabled = enabledState
            }
            if (view is ViewGroup) {
                var child: View
                for (i in 0 until view.childCount) {
                    child = view.getChildAt(i)
                    setEnabledPropertyForView(child, enabledState)
                }
            }
        }
    }
}

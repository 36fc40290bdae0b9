/*
 * Hosts the dashboard screen: a toolbar, a content area and a bottom bar whose options are
 * numbered 1 to 6, with every option except 5 swapping a fragment into the content area. onCreate
 * builds the bar, wires its click handlers, observes the shared notification count for the badge
 * and shows the starting option. From then on, selectBottomBarOption drives every switch and keeps
 * selectedOption and the bar layout's tag in step with the highlighted item. The dashboard
 * fragment (option 1) is detached and kept on the back stack while another option is shown, so
 * returning to it pops the stack instead of building it again. The selected option is written into
 * saved state and read back in onCreate or restoreState.
 */
package com.zoho.creator.app

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.staterestoration.StateRestorationSupportFragment
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.applyTitleBarTheme
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.zoho.apptics.appupdates.AppticsInAppUpdates

import java.util.Locale

import unnamed.AppUpdateBaseActivity
import unnamed.DashboardStateRestoration
import unnamed.ToolbarFragmentContainer

class ZohoCreatorDashBoardActivity : AppUpdateBaseActivity() {
    lateinit var viewModel: CreatorDashboardViewModel
    var toolbar: Toolbar? = null
    var bottomBarLayout: LinearLayout? = null
    var applicationsLayout: LinearLayout? = null
    var favoritesLayout: LinearLayout? = null
    var settingsLayout: LinearLayout? = null
    var recentlyVisitedLayout: LinearLayout? = null
    var notificationLayout: LinearLayout? = null
    var softKeyboardLayout : SoftKeyboardHandledLinearLayout? = null
    var settingsIconTextView : ZCCustomTextView? = null
    /**
     * The bottom-bar option now shown. 1 is the dashboard, which is the default when the intent or
     * saved state carries no value, and which back press returns to from any other option.
     */
    var selectedOption: Int = 1
    // Set while the resume-offline-download dialog is up, so the dashboard does not queue it twice.
    var isFileDownloadDialogShown: Boolean = false
    /**
     * Handed to every attached ZCFragment as its fragmentContainer in onAttachFragment; its
     * toolbar items are initialized in onCreate.
     */
    val toolbarHelper = ToolbarFragmentContainer(this@ZohoCreatorDashBoardActivity)
    fun isEdgeToEdgeEnabled() = true

    companion object {
        const val NO_OPTION = 0
    }
    fun onSoftKeyboardStateChanged(isSoftKeyboardVisible: Boolean, isLinkRequired: Boolean) {

    }

    override fun getModuleHelper(): StateRestorationModuleHelper =
        DashboardStateRestoration.helper

    /**
     * Asks the app-wide notification count view model to refresh, with no loader and no error
     * shown. It does nothing when notification listing is not supported. The result reaches the
     * badge through the observer set up in onCreate.
     */
    private fun fetchNotificationCount() {
        if (!ZOHOCreator.isNotificationListingFeatureSupported()) return
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.showLoader = false
        asyncProperties.showErrorFlag = false
        ZCreatorBaseApplication.delegate.notificationCountViewModel.fetchNotificationCount(asyncProperties)
    }

    /**
     * The fragment of a bottom bar option other than the dashboard, made by its class name
     * through the fragment factory.
     */
    private fun newOptionFragment(className: String): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, className)

    /**
     * The layout's tag holds the option shown before this call. Choosing the same option again
     * returns at once; otherwise the old item is unhighlighted. For example, a tag of 2 followed
     * by a tap on 4 unhighlights 2, shows the settings fragment and highlights 4.
     */
    private fun selectBottomBarOption(option: Int) {
        val currentTag = bottomBarLayout!!.tag
        if (currentTag != null) {
            val currentOption = currentTag as Int
            if (currentOption == option) return
            setBottomBarItemSelected(currentOption, false)
        }
        // The tag and selectedOption are updated before the fragment is built, so a later call
        // compares against this option.
        bottomBarLayout!!.tag = option
        selectedOption = option

        val fragment: Fragment?
        var bundle: Bundle? = null
        when (option) {
            1 -> {
                // The dashboard is told to load its apps from cache.
                val dashboardFragment = CreatorDashboardFragment()
                fragment = dashboardFragment
                bundle = Bundle().also { args ->
                    args.putBoolean("LOAD_APPS_FROM_CACHE", true)
                }
            }
            2 -> {
                fragment = newOptionFragment("unnamed.FavouritesOptionsFragment")
            }
            3 -> {
                val notificationFragment = newOptionFragment("com.zoho.creator.a.dashboard.NotificationListFragment")
                // The notification list loads from cache only when the view model says that screen
                // is available offline for this user.
                bundle = Bundle().also { args ->
                    args.putBoolean("LOAD_APPS_FROM_CACHE", viewModel.isNotificationScreenAvailableOfflineForUser)
                }
                fragment = notificationFragment
            }
            4 -> {
                fragment = newOptionFragment("com.zoho.creator.a.dashboard.CreatorAppSettingsFragment")
            }
            5 -> {
                fragment = null
                // Option 5 shows no fragment. When the developer screen is explicitly unavailable
                // offline (false, not null), a switch back to the dashboard is posted so that it
                // runs after this call has finished.
                if (viewModel.isDeveloperScreenAvailableOfflineForUser.value == false) {
                    Handler().post { selectBottomBarOption(1) }
                }
            }
            6 -> {
                fragment = newOptionFragment("com.zoho.creator.a.dashboard.RecentlyVisitedComponentsFragment")
            }
            else -> {
                fragment = null
            }
        }
        if (fragment != null) {
            var isDifferentFragment = true
            // Only the dashboard fragment takes the back-stack paths below; every other option is
            // treated as a different fragment.
            if (fragment is CreatorDashboardFragment) {
                isDifferentFragment = false
            }

            settingsIconTextView?.foreground = null
            fragment.arguments = bundle
            val fragmentManager = supportFragmentManager
            // Whatever currently fills the content area; it is null before any fragment has been
            // placed.
            val oldFragment = fragmentManager.findFragmentById(R.id.main_Content_Layout)
            val fragmentTransaction = fragmentManager.beginTransaction()
            oldFragment?.let {
                if (oldFragment is CreatorDashboardFragment) {
                    // Any open search on the outgoing dashboard is closed before it is hidden.
                    oldFragment.searchHelper?.closeSearch(oldFragment)
                }
            }
            // Leaving the dashboard: its restoration state is persisted when it has an id, then
            // the new fragment is added on top and the dashboard detached in one back-stack
            // transaction, so popping that entry later reattaches the same dashboard.
            // commitAllowingStateLoss keeps the switch from throwing after state has been saved.
            if (oldFragment != null && oldFragment is CreatorDashboardFragment) {
                val supportHandler = oldFragment.getHandler()
                if (supportHandler.uniqueId != null) {
                    supportHandler.persistState()
                }
                fragmentTransaction.add(R.id.main_Content_Layout, fragment, null)
                fragmentTransaction.detach(oldFragment)
                fragmentTransaction.addToBackStack("creatorDashboardFragment")
                fragmentTransaction.commitAllowingStateLoss()
            } else if (!isDifferentFragment) {
                // Going back to the dashboard restores it from the back stack
                if (fragmentManager.backStackEntryCount > 0) {
                    // Returning to the dashboard: the shown option fragment is removed, then the
                    // back-stack entry is popped, which reattaches the detached dashboard. The new
                    // CreatorDashboardFragment built above is used only if that fails.
                    fragmentTransaction.remove(oldFragment!!)
                    fragmentTransaction.commit()
                    // A failed pop is printed and reported through sendOfflineExceptionMail with
                    // the old fragment in the message, and the method carries on.
                    try {
                        fragmentManager.popBackStackImmediate()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        val exceptionMessage = "selectOptionInDashboardOption Old Fragment which is to be replaced" + oldFragment
                        CreatorOfflineManager.sendOfflineExceptionMail(exceptionMessage, e, null)
                    }
                    val customToolbar = findViewById<Toolbar>(R.id.activityToolBar)
                    // If the pop left an added dashboard in the content area, it is reused. Its
                    // toolbar is set up again, the menu is rebuilt, and any pending updateInfo is
                    // shown once through showAlert and then cleared.
                    val fragmentAtIndex = fragmentManager.findFragmentById(R.id.main_Content_Layout)
                    if (fragmentAtIndex != null && fragmentAtIndex is CreatorDashboardFragment && fragmentAtIndex.isAdded) {
                        val dashboardFragment = fragmentAtIndex
                        dashboardFragment.setupToolbar(customToolbar)
                        invalidateOptionsMenu()
                        updateInfo?.let {
                            val bundle = Bundle()
                            bundle.putParcelable(responseKey, it)
                            showAlert()
                            updateInfo = null
                        }
                        // The app list may not have loaded while another option was shown. The
                        // dashboard then loads it, hiding the grid, empty text and welcome view
                        // until loading completes.
                        if (dashboardFragment.viewModel.applications.value == null) {
                            dashboardFragment.gridView.visibility = View.GONE
                            dashboardFragment.noAppsTextView?.visibility = View.GONE
                            dashboardFragment.setWelcomeLayoutVisible(false)
                            dashboardFragment.loadApps()
                        }
                    } else {
                        // The content area holds no usable dashboard after the pop, so the new
                        // dashboard replaces whatever is there.
                        val freshTransaction = fragmentManager.beginTransaction()
                        freshTransaction.replace(R.id.main_Content_Layout, fragment, null)
                        freshTransaction.commit()
                    }
                } else {
                    // With an empty back stack (for example when the screen started on another
                    // option, so the dashboard was never detached), the new dashboard simply
                    // replaces the current fragment.
                    fragmentTransaction.replace(R.id.main_Content_Layout, fragment, null)
                    fragmentTransaction.commit()
                }
            } else {
                // Switching between two non-dashboard options removes the old fragment outright;
                // these switches add nothing to the back stack.
                if (oldFragment != null) {
                    fragmentTransaction.remove(oldFragment)
                }
                fragmentTransaction.add(R.id.main_Content_Layout, fragment, null)
                fragmentTransaction.commit()
            }
        }
        // Highlighting runs whether or not a fragment was made. Option 5 and unknown options map
        // to no layout, so for them it changes nothing.
        setBottomBarItemSelected(option, true)
    }

    /**
     * Maps an option to its bar item and returns for options with no item (5 or anything outside
     * 1–6). The notification item finds its icon and label by id because its children are arranged
     * differently. Every other item must have its icon at child 0 and its label at child 1.
     */
    private fun setBottomBarItemSelected(option: Int, isSelected: Boolean) {
        val selectedLayout: LinearLayout = when (option) {
            1 -> applicationsLayout
            2 -> favoritesLayout
            4 -> settingsLayout
            6 -> recentlyVisitedLayout
            3 -> notificationLayout
            else -> null
        } ?: return

        val textView: TextView
        val headingTextView: ZCCustomTextView
        if (selectedLayout == notificationLayout) {
            textView = selectedLayout.findViewById<View>(R.id.actionbar_menu_image) as ZCCustomTextView
            headingTextView = selectedLayout.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Notification_Textview) as ZCCustomTextView

        } else {
            textView = selectedLayout.getChildAt(0) as ZCCustomTextView
            headingTextView = selectedLayout.getChildAt(1) as ZCCustomTextView
        }

        // A selected item gets the theme color and shows its label; an unselected one is greyed
        // and its label hidden, so only the current option shows a label.
        if (isSelected) {
            textView.setTextColor(getColor(R.color.default_creator_theme_color))
            headingTextView.setTextColor(getColor(R.color.default_creator_theme_color))
            headingTextView.visibility = View.VISIBLE
        } else {
            textView.setTextColor(getColor(R.color.dashboard_bottom_bar_unselected_item_color))
            headingTextView.setTextColor(getColor(R.color.dashboard_bottom_bar_unselected_item_color))
            headingTextView.visibility = View.GONE
        }
    }

    /**
     * Showing the bar is delayed by 300 ms and resets the keyboard layout's shown flag; hiding
     * happens at once.
     */
    fun updateBottomBarVisibility(makeBottomBarVisible: Boolean) {
        if (makeBottomBarVisible) {
            Handler().postDelayed({ bottomBarLayout?.visibility = View.VISIBLE }, 300)
            softKeyboardLayout?.setKeyboardShown(false)
        } else {
            bottomBarLayout?.visibility = View.GONE
        }
    }

    /** [updateBottomBarVisibility] under the name the dashboard tabs call it by. */
    fun toggleBottomBarVisibility(makeBottomBarVisible: Boolean) = updateBottomBarVisibility(makeBottomBarVisible)

    /**
     * Stores the option with the other module state, and persists the current fragment's
     * restoration state when it supports restoration and has an id.
     */
    override fun writeState(outState: Bundle) {
        outState.putInt("BOTTOM_BAR_SELECTED_OPTION", selectedOption)
        val fragment = supportFragmentManager.findFragmentById(R.id.main_Content_Layout)
        if (fragment is StateRestorationSupportFragment && fragment.getHandler().uniqueId != null) {
            fragment.getHandler().persistState()
        }
    }

    /**
     * Gives each ZCFragment the activity's toolbar container as soon as it attaches, before it
     * sets up its own views.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is ZCFragment) {
            fragment.fragmentContainer = toolbarHelper
        }
    }

    /**
     * The fragment gets the first chance: if interceptBackPress returns true, nothing else
     * happens. Otherwise any option other than the dashboard goes back to the dashboard, and on
     * the dashboard the default back handling runs.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_Content_Layout)
        if (currentFragment is ZCFragment && currentFragment.interceptBackPress(object : ZCFragment.OnBackPressedInterceptCallback {
            override fun onIntercept() {
            }
        })) {
            //The back press is handled by fragment, do not intercept the listener
            return
        }

        if (selectedOption != 1) {
            selectBottomBarOption(1)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetches the view model under ViewModelProvider's default key for its class, the same key
        // a plain ViewModelProvider(this).get(...) uses, so both lookups share one instance that
        // survives configuration changes.
        val viewModelStore = viewModelStore
        val factory = defaultViewModelProviderFactory
        val defaultCreationExtras = defaultViewModelCreationExtras
        val vmp = ViewModelProvider(viewModelStore, factory, defaultCreationExtras)
        val modelClass = CreatorDashboardViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = vmp.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java)
        // The dashboard layout is wrapped in the edge-to-edge screen container before views are
        // looked up.
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_zoho_creator_dashboard, false, 12))
        toolbar = findViewById(R.id.activityToolBar)
        setSupportActionBar(toolbar)
        applyTitleBarTheme()
        ZCBaseUtil.setupCustomToolbar(this, toolbar!!, 0, "", -1)
        // App shortcuts exist from API 25. Each of the four shortcut slots that is empty gets a
        // default recently-accessed component, and the fourth is also replaced when it holds
        // SHORTCUT_MAP_ACTION. The shortcuts are refreshed only if any slot changed: on a first
        // launch all four are written and one refresh follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val sharedPreferences = getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            var hasToRefreshAppShortcuts = false

            val firstAction = sharedPreferences.getString("SHORTCUT_FIRST_ACTION", "")
            if (firstAction.isNullOrEmpty()) {
                editor.putString("SHORTCUT_FIRST_ACTION", "RECENTLY_ACCESSED_COMPONENT_1").apply()
                hasToRefreshAppShortcuts = true
            }

            val secondAction = sharedPreferences.getString("SHORTCUT_SECOND_ACTION", "")
            if (secondAction.isNullOrEmpty()) {
                editor.putString("SHORTCUT_SECOND_ACTION", "RECENTLY_ACCESSED_COMPONENT_2").apply()
                hasToRefreshAppShortcuts = true
            }

            val thirdAction = sharedPreferences.getString("SHORTCUT_THIRD_ACTION", "")
            if (thirdAction.isNullOrEmpty()) {
                editor.putString("SHORTCUT_THIRD_ACTION", "RECENTLY_ACCESSED_COMPONENT_3").apply()
                hasToRefreshAppShortcuts = true
            }

            val fourthAction = sharedPreferences.getString("SHORTCUT_FOURTH_ACTION", "")
            if (fourthAction.isNullOrEmpty() || fourthAction == "SHORTCUT_MAP_ACTION") {
                editor.putString("SHORTCUT_FOURTH_ACTION", "RECENTLY_ACCESSED_COMPONENT_4").apply()
                hasToRefreshAppShortcuts = true
            }

            if (hasToRefreshAppShortcuts) {
                AppShortcuts.refreshRecentShortcuts(this)
            }
        }

        toolbarHelper.initializeToolbarItems()

        // The session-restoring flag decides further down whether this method shows a screen.
        val isRestoringSession = getHandler().activity.intent.getBooleanExtra("IS_RESTORING_SESSION", false)
        intent.getBooleanExtra("IS_FROM_PUSH_NOTIFICATION", false)
        bottomBarLayout = findViewById(R.id.activity_Dashboard_Bottom_Bar_Layout)
        applicationsLayout = findViewById(R.id.activity_Dashboard_Bottom_Bar_Applications_Layout)
        favoritesLayout = findViewById(R.id.activity_Dashboard_Bottom_Bar_Favorites_Layout)
        settingsLayout = findViewById(R.id.activity_Dashboard_Bottom_Bar_Settings_Layout)
        recentlyVisitedLayout = findViewById(R.id.activity_Dashboard_Bottom_Bar_Recently_Visited_Layout)
        notificationLayout = findViewById(R.id.activity_Dashboard_Bottom_Bar_Notification_Layout)
        softKeyboardLayout = findViewById(R.id.activity_Dashboard_SoftKeyboardHandledLinearLayout)
        settingsIconTextView = findViewById(R.id.activity_Dashboard_Bottom_Bar_Settings_Icon_TextView)
        // The bottom bar hides while the soft keyboard is shown and reappears when the keyboard's
        // visibility changes.
        softKeyboardLayout!!.visibilityChangeListener = object: SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
            override fun onKeyboardShown() {
                bottomBarLayout?.visibility = View.GONE
            }

            override fun onKeyboardVisibilityChanged(byBackKey: Boolean) {
                bottomBarLayout?.visibility = View.VISIBLE
            }
        }

        // Each bar item gets its own themed ripple; one drawable cannot be shared between views.
        applicationsLayout!!.background = ZCBaseUtil.createThemedRipple(this, null)
        recentlyVisitedLayout!!.background = ZCBaseUtil.createThemedRipple(this, null)
        favoritesLayout!!.background = ZCBaseUtil.createThemedRipple(this, null)
        notificationLayout!!.background = ZCBaseUtil.createThemedRipple(this, null)
        settingsLayout!!.background = ZCBaseUtil.createThemedRipple(this, null)

        // The bar background stacks a fill layer over a stroke layer. The fill is inset from the
        // top by strokeHeightPx, so a strip of stroke color shows along the top edge. At density
        // 2.75, for example, 1 × 2.75 truncates to a 2 px strip.
        val fillDrawable = ShapeDrawable().apply {
            paint.color = getColor(R.color.dashboard_bottom_bar_bg_color)
            setTint(getColor(R.color.dashboard_bottom_bar_bg_tint_color))
            setTintMode(PorterDuff.Mode.SRC_OVER)
        }

        val strokeDrawable = GradientDrawable().apply {
            setColor(getColor(R.color.dashboard_bottom_bar_top_stroke_color))
        }

        ZCBaseUtilKt.tintDrawable(this, strokeDrawable, R.color.dashboard_bottom_bar_bg_tint_color)
        val layers = arrayOf<Drawable>(strokeDrawable, fillDrawable)
        val layerDrawable = LayerDrawable(layers)
        val strokeHeightPx = (1 * resources.displayMetrics.density).toInt()
        layerDrawable.setLayerInset(1, 0, strokeHeightPx, 0, 0)
        bottomBarLayout!!.background = layerDrawable

        // The notification item's icon is the notification glyph at 22 dp; its badge is white text
        // on the theme color and starts hidden.
        val notificationMenuView = notificationLayout!!.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Notification_Menu_Icon_View)!!
        val notificationMenuTextView = notificationLayout!!.findViewById<ZCCustomTextView>(R.id.actionbar_menu_image)!!
        val notificationTextView = notificationMenuView.findViewById<ZCCustomTextView>(com.zoho.creator.ui.base.R.id.actionbar_notifcation_textview)!!
        notificationMenuTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
        notificationMenuTextView.text = getString(R.string.icon_notification)
        notificationMenuTextView.setTextColor(getColor(R.color.dashboard_bottom_bar_unselected_item_color))
        notificationTextView.setTextColor(Color.WHITE)
        notificationTextView.setBackgroundColor(getColor(R.color.default_creator_theme_color))
        notificationTextView.visibility = View.GONE

        // The badge shows the app-wide unread count (which the notification list resets), and is hidden when
        // there is none; a failed fetch leaves it as is.
        ZCreatorBaseApplication.delegate.notificationCountViewModel.notificationCountLiveData.observe(this, Observer {
            // Only successful results are used. A count of 7 shows "7", 150 shows "99+", and 0 or
            // null hides the badge.
            val resource = it as Resource<*>?
            if (resource?.status != ResourceStatus.SUCCESS) return@Observer
            val count = resource.data as Int?
            if (count != null && count > 0) {
                notificationTextView.text = if (count > 99) "99+" else count.toString()
                notificationTextView.visibility = View.VISIBLE
            } else {
                notificationTextView.visibility = View.GONE
            }
        })

        applicationsLayout!!.setOnClickListener { selectBottomBarOption(1) }
        favoritesLayout!!.setOnClickListener { selectBottomBarOption(2) }
        settingsLayout!!.setOnClickListener { selectBottomBarOption(4) }
        recentlyVisitedLayout!!.setOnClickListener { selectBottomBarOption(6) }
        notificationLayout!!.setOnClickListener { selectBottomBarOption(3) }
        // Without notification listing, the item is hidden and the bar's weight sum drops to 4, so
        // the four remaining items fill the bar.
        if (!ZOHOCreator.isNotificationListingFeatureSupported()) {
            notificationLayout!!.visibility = View.GONE
            bottomBarLayout!!.weightSum = 4F
        }
        // The starting option comes from the intent's LOAD_SCREEN extra, or 1 if it is absent.
        selectedOption = getIntent().getIntExtra("LOAD_SCREEN", 1)
        // When restoring a session, the method returns before any fragment is placed or any item
        // is highlighted here; only the notification count is fetched.
        if (isRestoringSession) {
            fetchNotificationCount()
            return
        }
        if(savedInstanceState == null){
            // The update the analytics service offers is looked up once per start; the dashboard
            // shows it once its own set-up (and any consent question) is done.
            lifecycleScope.launch {
                // The lookup runs on the IO dispatcher, and its result is stored in updateInfo
                // back on the lifecycle scope's thread.
                updateInfo = withContext(Dispatchers.IO) { AppticsInAppUpdates.checkForUpdate() }
            }
            // A start on another option goes through selectBottomBarOption, which also places that
            // option's fragment.
            if(selectedOption != 1){
                selectBottomBarOption(selectedOption)
            } else {
                // A start on the dashboard places it directly with a replace and no back-stack
                // entry, the same state that selectBottomBarOption treats as an empty back stack.
                val fragment = CreatorDashboardFragment()
                val arguments = Bundle().also { args ->
                    args.putBoolean("LOAD_APPS_FROM_CACHE", true)
                }
                fragment.arguments = arguments
                val fragmentManager = supportFragmentManager
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.main_Content_Layout, fragment, null)
                fragmentTransaction.commitAllowingStateLoss()
            }
        } else {
            // On recreation the fragment manager restores the fragments itself, so only the option
            // is read back.
            selectedOption = savedInstanceState.getInt("BOTTOM_BAR_SELECTED_OPTION", 1)
        }
        // The tag is set to match selectedOption, so the next tap on the same item returns early
        // and a tap elsewhere unhighlights this one.
        bottomBarLayout!!.tag = selectedOption
        setBottomBarItemSelected(selectedOption, true)
        fetchNotificationCount()
    }

    override fun onResume() {
        super.onResume()
        updateBottomBarVisibility(true)
        // When the boolean ISBAIHUI in the BAIHUI preferences is true, the app locale follows the
        // system's language and country (for example "fr_CA"); otherwise it uses only the default
        // locale's language.
        if (getSharedPreferences("BAIHUI", Context.MODE_PRIVATE).getBoolean("ISBAIHUI", false)) {
            val sysLocal = Resources.getSystem().configuration.locale
            val deviceLang = sysLocal.language + "_" + sysLocal.country
            CreatorOfflineManager.applyAppLocale(deviceLang, this, null)
        } else {
            CreatorOfflineManager.applyAppLocale(Locale.getDefault().language, this, null)
        }
        // The options menu is rebuilt on each resume so it picks up the locale just applied.
        invalidateOptionsMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("BOTTOM_BAR_SELECTED_OPTION", selectedOption)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle keeps the current option. The option is then shown again through
        // selectBottomBarOption, which returns early if the bar's tag already equals it.
        selectedOption = savedInstanceState?.getInt("BOTTOM_BAR_SELECTED_OPTION") ?: selectedOption
        selectBottomBarOption(selectedOption)
    }
}

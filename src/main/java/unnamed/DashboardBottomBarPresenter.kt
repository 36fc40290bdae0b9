/*
 * Drives the dashboard's bottom tab bar and toolbar navigation for one app screen. setupViews
 * styles and positions the bar from the current theme, setupToolbar wires the navigation icon, and
 * updateBottomBar rebuilds the tab row from the component list each time data arrives. Tab taps,
 * back presses and the More sheet all lead to showComponent, which updates the view model's
 * selection, highlights the matching tab and posts the fragment load to the main thread. The
 * lateinit views are bound in setupViews, so it must run before updateBottomBar, showComponent or
 * setBottomBarVisibility touch them, while dashboardState and tabMenu are replaced by
 * updateBottomBar and read by the navigation helpers.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.zoho.creator.app.R
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.compose.common.NewThemeUIUtil
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel

/**
 * activity and viewModel are handed to BaseDashboardBottomBar and used from there, and
 * isBottomBarVisible reports true whatever the container's real visibility is.
 */
class DashboardBottomBarPresenter(
    activity: ApplicationDashboardActivityKt,
    viewModel: SectionListViewModel,
    appDetails: AppDetails,
    responseHandler: ResponseHandler
) : BaseDashboardBottomBar(activity, viewModel, responseHandler) {

    private val appDetails: AppDetails = appDetails
    /**
     * Rebuilt on every updateBottomBar call and null before the first one. Its velocityVector is
     * read as the list of tab entries, listener as the overflow list shown under More, valueVector
     * as the favourites data and host as the ComponentsSource.
     */
    private var dashboardState: FeatureCoordinator? = null
    /**
     * Gates only the non-animated show in setBottomBarVisibility, and hiding ignores it.
     */
    private val barEnabled = true
    /**
     * Bound to the main looper so delayed visibility changes run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set on each setBottomBarVisibility call and passed with the same value to the delayed
     * runnable, while -1 means no call has happened yet.
     */
    private var lastUpdateTime = -1L
    /**
     * Null until setupToolbar binds it, so every write to it is null-checked.
     */
    private var actionBarTitle: ZCCustomTextView? = null
    /**
     * Bound in setupViews, and reading any of these lateinit views earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomBarContainer: LinearLayout
    private lateinit var fragmentContainer: FrameLayout
    private lateinit var linearLayoutForTabMenu: LinearLayout
    override val isBottomBarVisible: Boolean get() = true
    private lateinit var noComponentsAvailableTxtView: ZCCustomTextView
    private lateinit var offlineEntriesLayout: RelativeLayout
    /**
     * Replaced only when updateBottomBar sees more than one entry, while a single entry or none
     * leaves it as it was, and indexOf lookups elsewhere go through this menu.
     */
    private var tabMenu: BottomBarTabMenu? = null
    // Navigation icon elements stored for post-setup updates
    private var navigationIconLayout: LinearLayout? = null
    private var navigationIcon: ZCCustomTextView? = null
    private var navigationIconImage: ImageView? = null
    private var navigationLayout: LinearLayout? = null
    /**
     * Hidden by updateNavigationIcon whenever the navigation icon is refreshed.
     */
    private var profilePicLayout: RelativeLayout? = null
    init {
        val density = activity.resources.displayMetrics.density
    }
    /**
     * Because this is true, showComponent takes the in-place path and selectTab clears the tab
     * highlight for components that have no tab.
     */
    private val showBackNavigation = true

    // Lets the current fragment intercept the action before it runs
    fun runWithFragmentCheck(action: () -> Unit) {
        // Only a ZCFragment in fragment_place gets a say, and an empty container or any other
        // fragment type runs the action at once.
        val currentFragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_place)
        if (currentFragment is ZCFragment) {
            // When interceptNavigation returns true, the fragment holds the action through
            // PendingActionCallback and nothing runs here, otherwise it runs immediately.
            if (currentFragment.interceptNavigation(PendingActionCallback(action))) {
                return
            }
            action()
            return
        }
        action()
    }

    /**
     * Runs once per screen. It binds the views and paints backgrounds from the theme, then under
     * FontConfig.useNewTheme it re-anchors the content, snackbar and bar to the parent's bottom
     * and turns the bar into a floating rounded card.
     */
    override fun setupViews() {
        val startActivity = activity
        val curTheme = findTheme(startActivity).details
        val themeColors = curTheme.themeColors
        val bottomBarBackground = startActivity.findViewById<View>(R.id.startup_drawer_layout)
        val drawerLayoutForStartScreenContentLayout = startActivity.findViewById<ViewGroup>(R.id.drawer_layout_start_screen_content_layout)
        fragmentContainer = startActivity.findViewById(R.id.fragment_place)
        bottomBarContainer = startActivity.findViewById(R.id.bottomBarContainer)
        linearLayoutForTabMenu = bottomBarContainer.findViewById(R.id.layoutForTabMenuStartScreen)
        noComponentsAvailableTxtView = startActivity.findViewById(R.id.textview_to_display_no_components_available)
        offlineEntriesLayout = startActivity.findViewById(R.id.offline_entries_layout_for_bottom_bar_layout)
        val density = startActivity.resources.displayMetrics.density
        bottomBarBackground.setBackgroundColor(Color.TRANSPARENT)
        
        // 15 converted to pixels with the screen density, so at density 2.0 the elevation is 30px.
        // The BOUNDS outline gives a rectangular shadow, which the new-theme branch replaces with
        // a BACKGROUND outline.
        bottomBarContainer.elevation = 15f * density
        bottomBarContainer.outlineProvider = ViewOutlineProvider.BOUNDS
        
        // Each later background assignment wins: the plain theme colour is replaced by the top
        // gradient when fontEnabled, and by the rounded drawable at the end of the new-theme
        // branch.
        val bgDrawable = GradientDrawable()
        bgDrawable.setColor((curTheme.colorScheme.backgroundScheme as ColorScheme2).background)
        bottomBarContainer.background = bgDrawable
        // Apply the top gradient background when enabled
        if (FontConfig.fontEnabled) {
            val themeDetails = getThemeDetails(startActivity)
            val colorScheme = themeDetails.colorScheme
            // The y value of the layout positions and the accent colour form the two-element array
            // handed to getTopBgDrawable.
            val layoutPositions = (themeDetails.layout.positions as PositionFlags).y
            bottomBarContainer.background = NewThemeUIUtil.getTopBgDrawable(intArrayOf(layoutPositions, (colorScheme.backgroundScheme as ColorScheme2).accent))
        }
        AndroidViewUtil.setHorizontalPadding(linearLayoutForTabMenu, 12, 0)
        // WRAP_CONTENT lets the row's height follow the tallest tab instead of a fixed size.
        linearLayoutForTabMenu.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val bgDrawable2 = GradientDrawable()
        bgDrawable2.setColor((themeColors.surfaceColors as ColorPalette2).primary)
        drawerLayoutForStartScreenContentLayout.background = bgDrawable2
        // Clipping to the outline keeps children inside the content layout's background shape.
        drawerLayoutForStartScreenContentLayout.clipToOutline = true

        noComponentsAvailableTxtView.setTextColor((themeColors.textColors as ColorPalette2).textPrimary)
        noComponentsAvailableTxtView.setTextStyleForNewTheme((curTheme.textStyles.bodyStyle as TextStyles).toStyle())
            // Picks the view that receives window insets: the content layout under the new theme,
            // otherwise the bottom bar container itself.
            var viewToApplyInsets: View? = null
            if (FontConfig.useNewTheme) {
                val curThemeFull = getThemeDetails(startActivity)
                // Anchor the content layout to the bottom of the parent
                val drawerParams = drawerLayoutForStartScreenContentLayout.layoutParams as ConstraintLayout.LayoutParams
                drawerParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                drawerParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                drawerLayoutForStartScreenContentLayout.layoutParams = drawerParams

                val snackBarLayout = startActivity.findViewById<View>(R.id.snackbarlocation)
                // The snackbar area is anchored to the parent's bottom like the content layout, so
                // snackbars appear where the floating bar sits.
                val snackBarParams = snackBarLayout.layoutParams as ConstraintLayout.LayoutParams
                snackBarParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                snackBarParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                snackBarLayout.layoutParams = snackBarParams

                
                // Apply rounded corners and shadow to the bottom bar container
                bottomBarContainer.clipToOutline = true
                bottomBarContainer.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
                bottomBarContainer.elevation = ZCBaseUtil.getDimensionFloat(startActivity, 4)
                val bottomBarParams = bottomBarContainer.layoutParams as ConstraintLayout.LayoutParams
                bottomBarParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                bottomBarParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // The top anchor is removed above, so the top margin is cleared and only the
                // bottom margin positions the bar.
                bottomBarParams.topMargin = 0
                
                // The bar floats 20dp in from each side and 44dp above the parent's bottom edge.
                bottomBarParams.marginStart = ZCBaseUtil.dpToPxInt(startActivity, 20)
                bottomBarParams.marginEnd = ZCBaseUtil.dpToPxInt(startActivity, 20)
                bottomBarParams.bottomMargin = ZCBaseUtil.dpToPxInt(startActivity, 44)
                bottomBarContainer.layoutParams = bottomBarParams
                // With clipToOutline and the BACKGROUND outline provider, this corner radius both
                // rounds the clipped content and shapes the shadow.
                val drawable = GradientDrawable().apply {
                    cornerRadius = ZCBaseUtil.getDimensionFloat(startActivity, 20).toFloat()
                    setColor((curThemeFull.colorScheme.backgroundScheme as ColorScheme2).background)
                }
                bottomBarContainer.background = drawable
                viewToApplyInsets = drawerLayoutForStartScreenContentLayout
            }
            // The listener adapter, tagged 17 and holding this presenter, is attached to whichever
            // view was chosen above.
            ViewCompat.setOnApplyWindowInsetsListener(viewToApplyInsets ?: bottomBarContainer, TaggedListenerAdapter(this@DashboardBottomBarPresenter, 17))
        // A ViewStub removes itself from the hierarchy when inflated, so a second setupViews call
        // would find no stub here.
        val envConfigureLayout = bottomBarContainer.findViewById<ViewStub>(R.id.environment_configure_layout_for_new_theme).inflate() as EnvironmentConfigureLayout
        envConfigureLayout.setVisibility(0)

        // The app-level view model comes from the store owner for this app, and the environment
        // layout is bound to it together with the section view model.
        val appActionVMOwner = ZCAppViewModelStoreOwners.getOwner(startActivity, appDetails)
        envConfigureLayout.bindWithProvider(
            activity,
            appActionVMOwner.viewModel as ZCAppViewModel,
            viewModel
        )
        setupOfflineEntriesLayout(offlineEntriesLayout)

    }
    
    /**
     * Returns true when the back press is consumed. Checks run in order: a favourites sheet
     * showing search results restores its search menu, then a ZCFragment may intercept, and
     * finally openDefaultComponent may switch to the default component.
     */
    override fun handleBackPress(callback: BackPressedInterceptor): Boolean {
        val manager = activity.supportFragmentManager
        val currentFragment = manager.findFragmentById(R.id.fragment_place)
        if (currentFragment is FavouriteBottomSheetFragment) {
            val fragment = currentFragment
            // The == true comparison treats a null searchHelper the same as "not a search result".
            if (fragment.searchHelper?.isSearchResult(fragment) == true) {
                fragment.searchMenuVisible = true
                fragment.mActivity.invalidateOptionsMenu()
                return true
            }
        }
        return (currentFragment is ZCFragment && currentFragment.interceptBackPress(BackPressHandler(this, callback))) || openDefaultComponent()
    }
    
    /**
     * Binds the toolbar views that updateNavigationIcon and updateBottomBar later use, so it must
     * run before they can change the icon or the title.
     */
    override fun setupToolbar(toolbar: CustomSupportToolbar): Boolean {
        val startActivity = activity
        ZCBaseUtil.setupCustomToolbar(startActivity, toolbar, 0, "", -1)
        actionBarTitle = toolbar.findViewById(R.id.actionBarTitle)
        profilePicLayout = toolbar.findViewById(R.id.profilePicLayoutInToolbar)
        navigationLayout = toolbar.findViewById(R.id.navigationLayout)
        navigationIconLayout = toolbar.findViewById(R.id.navigationIconLayoutParent)
        navigationIcon = toolbar.findViewById(R.id.navigationIcon)
        navigationIconImage = toolbar.findViewById(R.id.navigationIconImageView)

        
        // Fallback colour taken from the app category, used when the title bar colour string
        // contains no '#'.
        val defaultColor = ZCBaseUtilKt.getThemeTextColorByIndex(startActivity, appDetails.category)
            val newThemePrimary = ZCTheme.getTitleBarTextColorHex(startActivity)
            
            // A value such as "#FF0000" is parsed to a colour int, while a value without '#' keeps
            // defaultColor.
            val primaryColor: Int = if (StringUtils2.contains(newThemePrimary, "#", false)) { Color.parseColor(newThemePrimary) } else defaultColor
            
            navigationLayout?.visibility = View.VISIBLE
            navigationIconImage?.setImageResource(R.drawable.hamburger_menu_icon_for_new_theme)
            navigationIconImage?.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
            navigationIcon?.visibility = View.GONE
            
            // Any title bar height other than 65 is overwritten on the theme object returned by
            // findTheme, and the toolbar style is then reapplied so the new height takes effect.
            if (ZCTheme.getTitleBarHeight(startActivity) != 65) {
                val details = findTheme(startActivity)
                details.theme.titleBarConfig.height = 65
                CustomToolBarUtil.applyToolbarStyle(startActivity, startActivity.toolbar, false, false)
            }
        // setupMenuButton with no groups gives hasOverflow false, so it calls
        // updateNavigationIcon(true) again and installs a click handler with null options.
        updateNavigationIcon(true)
            setupMenuButton(null, emptyList())
        // INVISIBLE keeps the image's layout space and tap area while it is not drawn.
        if (navigationIconImage?.visibility == View.VISIBLE) {
            navigationIconImage?.visibility = View.INVISIBLE
        }
        return true
    }
    
    /**
     * More than one group counts as overflow. For example, 3 groups make
     * updateNavigationIcon(false) keep the hamburger, while 0 or 1 groups allow the back icon off
     * the home screen.
     */
    override fun setupMenuButton(
        toolbarOptions: ToolbarOptions?,
        groups: List<ViewComponent>
    ) {
        val hasOverflow = groups.size > 1
        val sectionState = viewModel.sectionState
        val hasProfile = sectionState.showUserProfile || sectionState.showAccountOptions || sectionState.showAppOptions || sectionState.showPortalOptions
        val onSelectionChanged = SectionsCallback(this)
        updateNavigationIcon(!hasOverflow)
        // Profile takes priority when any of the four profile, account, app or portal flags is
        // set, otherwise ALL_APPS on the home screen, otherwise NONE.
        val menuType = if (hasProfile) {
                MenuType.PROFILE
            } else if (isHomeScreen) {
                MenuType.ALL_APPS 
            } else { 
                MenuType.NONE
            }
        navigationIconLayout?.setOnClickListener(ClickHandler4(2, this, toolbarOptions, groups, menuType, onSelectionChanged, hasOverflow))
    }
    
    override fun onComponentSelected(section: AccountInfo2, loadType: LoadType) {
        // The isUserInteraction flag passed on is whether the section has a tab in the current
        // menu, and with no menu the index is -1.
        val index: Int = tabMenu?.indexOf(section) ?: -1
        showComponent(section, loadType, index != -1)

    }
    
    override fun onItemsUpdated(state: ToolbarOptions, result: ComponentsSourceInfo) {

    }
    
    /**
     * Has three outcomes: a single entry hides the whole bar and shows only content, several
     * entries rebuild the tab row, and no entries or a null config clear the content. A component
     * is then chosen to show.
     */
    override fun updateBottomBar(config: ComponentsSource?, selectedConfig: AccountInfo2?, memories: ViewState3) {
        bottomBarContainer.setVisibility(VISIBLE)
        linearLayoutForTabMenu.visibility = VISIBLE
        dashboardState = InsertionAdapterBase.createFeatureCoordinator(config, 5)
        val startActivity = activity
        // A null velocityVector gives null entries, which leads to the empty-state branch.
        val entries = dashboardState?.velocityVector as ArrayList<AccountInfo2>?
        if (config != null && dashboardState != null && entries != null && entries.size > 0) {
            val state = dashboardState ?: return
            if (entries.size == 1) {
                bottomBarContainer.visibility = GONE
                fragmentContainer.visibility = VISIBLE
                linearLayoutForTabMenu.visibility = GONE
                noComponentsAvailableTxtView.visibility = GONE
                // Offline bar height is 40dp rounded to pixels, so at density 2.0 it is 80.5
                // truncated to 80, and at density 2.625 it is 105.5 truncated to 105.
                offlineEntriesLayout.layoutParams.height = (40.0f * startActivity.resources.displayMetrics.density + 0.5).toInt()
            } else {
                fragmentContainer.visibility = VISIBLE
                linearLayoutForTabMenu.visibility = VISIBLE
                noComponentsAvailableTxtView.visibility = GONE
                // A fresh menu is built on each update over the same row, and it is stored in
                // tabMenu only after every tab is added.
                val tabMenuNew = BottomBarTabMenu(startActivity, viewModel, config.getSessionInfo(), linearLayoutForTabMenu)
                tabMenuNew.onTabSelected = TabSelectionListener(this)
                val colorScheme = tabMenuNew.themeHolder.colorScheme
                tabMenuNew.selectedColor = (colorScheme.selectedTabScheme as ColorScheme2).accent
                tabMenuNew.unselectedColor = (colorScheme.unselectedTabScheme as ColorScheme2).accent
                // Under fontEnabled both colours become the palette primary, so selected and
                // unselected tabs draw alike.
                if (FontConfig.fontEnabled) {
                    tabMenuNew.unselectedColor = (tabMenuNew.themeHolder.themeColors.palette as ColorPalette2).primary
                    tabMenuNew.selectedColor = tabMenuNew.unselectedColor
                }
                // A non-empty overflow list adds a More tab and later makes the fallback open the
                // sections sheet.
                val isEmpty = (state.listener as ArrayList<*>).isEmpty()
                val favouriteSections = state.valueVector as ComponentsCallback?
                val favoriteOffset = if (favouriteSections != null) 1 else 0
                // Old tabs are removed first, so repeated updates never stack duplicate tabs.
                linearLayoutForTabMenu.removeAllViews()
                entries.size + favoriteOffset
                val context = tabMenuNew.context
                if (favouriteSections != null) {
                    val favoriteTab = tabMenuNew.createTabView(1)
                    val favoriteContainer = favoriteTab.container
                    val favoriteIcon = favoriteTab.secondaryText
                    favoriteTab.primaryText.text = context.getString(R.string.sectionlist_favourites_title)
                    favoriteTab.primaryText.visibility = VISIBLE
                    favoriteIcon.text = context.resources.getString(R.string.icon_favorite_star_selected)
                    favoriteIcon.visibility = VISIBLE
                    favoriteTab.applyTextColors(tabMenuNew.selectedColor, tabMenuNew.unselectedColor, false)
                    favoriteContainer.setOnClickListener(ActionClickListener7(1, tabMenuNew, favoriteTab))
                    // Width 0 with weight 1 splits the row equally among the tabs, while the
                    // divider keeps its fixed size.
                    val favParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    favParams.weight = 1f
                    linearLayoutForTabMenu.addView(favoriteContainer, favParams)
                    val divider = View(context).apply { setBackgroundColor(context.getColor(R.color.sectionlist_bottombar_favourite_splitter_color)) }
                    // The divider is 1dp by 13dp, and gravity 16, Android's
                    // Gravity.CENTER_VERTICAL, centres it vertically in the row.
                    val dividerParams = LinearLayout.LayoutParams(ZCBaseUtil.dpToPxInt(context, 1), ZCBaseUtil.dpToPxInt(context, 13)).apply { gravity = 16 }
                    linearLayoutForTabMenu.addView(divider, dividerParams)
                }
                // With favourites and 3 entries, i runs 1, 2, 3 and reads entries 0, 1, 2.
                for (i in favoriteOffset until entries.size + favoriteOffset) {
                    val tab = tabMenuNew.createTabView(2)
                    val container = tab.container
                    // This local config shadows the method's config parameter inside the loop.
                    val config = entries[i - favoriteOffset]
                    tab.itemStyle = config
                    tab.primaryText.text = config.displayName
                    tab.primaryText.visibility = VISIBLE
                    tab.applyTextColors(tabMenuNew.selectedColor, tabMenuNew.unselectedColor, false)
                    container.setOnClickListener(ActionClickListener7(2, tabMenuNew, config))
                    val tabParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    tabParams.weight = 1f
                    linearLayoutForTabMenu.addView(container, tabParams)
                }
                // The More tab shows an icon instead of secondary text, and its tap goes to a
                // listener tagged 25 on the menu.
                if (!isEmpty) {
                    val moreTab = tabMenuNew.createTabView(3)
                    val moreContainer = moreTab.container
                    moreTab.primaryText.text = context.resources.getString(R.string.ui_label_more)
                    moreTab.secondaryText.visibility = GONE
                    val moreIcon = moreTab.secondaryIcon
                    moreIcon.visibility = VISIBLE
                    moreIcon.setImageResource(R.drawable.bottom_bar_more_icon_for_new_theme)
                    moreTab.applyTextColors(tabMenuNew.selectedColor, tabMenuNew.unselectedColor, false)
                    moreContainer.setOnClickListener(ActionClickListener5(tabMenuNew, 25))
                    val moreParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    moreParams.weight = 1f
                    linearLayoutForTabMenu.addView(moreContainer, moreParams)
                }
                tabMenu = tabMenuNew
            }
        } else {
            // Reached when there are no entries or no config. It hides tabs and content and resets
            // the title to the app name.
            linearLayoutForTabMenu.visibility = GONE
            fragmentContainer.visibility = GONE
            if (actionBarTitle != null) {
                actionBarTitle?.text = appDetails.appName
            }
            val currentFragment = startActivity.supportFragmentManager.findFragmentById(R.id.fragment_place)
            if (currentFragment != null) {
                val transaction = startActivity.supportFragmentManager.beginTransaction()
                transaction.remove(currentFragment)
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state.
                transaction.commitAllowingStateLoss()
            }
            // The "no components" text is set only when a config exists with no entries, and a
            // null config leaves the text view as it was.
            if (config != null) {
                noComponentsAvailableTxtView.text = startActivity.resources.getString(R.string.sectionlist_nocomponents)
                noComponentsAvailableTxtView.visibility = VISIBLE
            }
        }
        // The load type for whichever component is shown is derived from the passed view state.
        val loadType = NavigationMapper.map(memories)
        // An explicit selection is shown first, as a user interaction so that showComponent keeps
        // it in place.
        if (selectedConfig != null) {
            val currentIndex = tabMenu?.indexOf(selectedConfig)
            if (showBackNavigation || currentIndex == null || currentIndex != -1) {
                showComponent(selectedConfig, loadType, true)
                return
            }
            ComponentNavigator.launchComponent(startActivity, selectedConfig, null, false)
            if (dashboardState != null) {
                val state2 = dashboardState ?: return
                val favorites = state2.valueVector as ComponentsCallback?
                if (favorites != null && favorites.favouriteIds.containsKey(selectedConfig.name)) {
                    tabMenu!!.selectIndex(1)
                    return
                }
            }
            val state2 = dashboardState
            if (state2 != null && !(state2.listener as ArrayList<*>).isEmpty()) {
                tabMenu!!.selectIndex(3)
                return
            }
        }
        
        // With no selection the fallback order is: the first ViewComponent, else the sections
        // sheet when overflow exists, else the first entry, else the favourites title if any
        // favourites exist.
        val state2 = dashboardState ?: return
        val components = state2.velocityVector as ArrayList<AccountInfo2>
        val mainEntry = components.firstOrNull { it is ViewComponent }
        if (mainEntry != null) {
            showComponent(mainEntry, loadType, true)
            return 
        }
        
        if (!(state2.listener as ArrayList<*>).isEmpty()) {
            showSectionsDialog()
        } else {
            val firstEntry = components.firstOrNull()
            if (firstEntry != null) {
                showComponent(firstEntry, loadType, true)
            } else {
                val favs = state2.valueVector as ComponentsCallback?
                if (favs != null && favs.favourites.size != 0) {
                    // The title is set directly on this presenter, so no earlier multi-entry
                    // update is needed.
                    actionBarTitle?.text = activity.getString(R.string.sectionlist_favourites_title)
                }
            }
        }
    }

    /**
     * Returns true only when it switched. The default comes from the view model, else the first
     * tab entry. For example, with default "orders" and selected "reports" it switches and returns
     * true, while equal names return false so the back press goes unhandled.
     */
    fun openDefaultComponent(): Boolean {
        var defaultSection = viewModel.defaultComponent
        if (defaultSection == null) {
            val state = dashboardState
            defaultSection = if (state != null) {
                (state.velocityVector as ArrayList<AccountInfo2>).firstOrNull()
            } else {
                null
            }
        }
        val selectedSection = viewModel.getSelectedSection()
        if (viewModel.openDefaultOnBack && defaultSection != null && selectedSection != null && defaultSection.name != selectedSection.name) {
            onComponentSelected(defaultSection, LoadType.UNSPECIFIED)
            return true
        }
        return false
    }

    /**
     * If ComponentNavigator.showDialog reports that it handled the section, nothing else changes.
     * Otherwise the message is hidden, the container is prepared and shown, the title and
     * selection are updated, the tab is highlighted and the load is posted.
     */
    fun showComponent(section: AccountInfo2, loadType: LoadType, isUserInteraction: Boolean) {
        val startActivity = activity
        if (isUserInteraction || showBackNavigation) {
            if (ComponentNavigator.showDialog(startActivity, getHostActivity, section, appDetails)) {
                return
            }
            noComponentsAvailableTxtView.visibility = GONE
            prepareForComponent()
            fragmentContainer.visibility = VISIBLE

            // Both comparisons read the previous selection, so they must come before
            // updateSelection overwrites it.
            val isSameSection = section.equals(viewModel.getSelectedSection())
            val sameSelectredID = viewModel.getSelectedSection()?.name == section.name
            if (actionBarTitle != null) {
                actionBarTitle?.text = section.displayName
            }
            viewModel.updateSelection(section, false, true)
            selectTab(section)
            val h = Handler(Looper.getMainLooper())
            // Posting defers the load to a later main-thread message, after the selection and tab
            // highlight are already applied.
            h.post(ShowComponentRunnable(loadType, isSameSection, this@DashboardBottomBarPresenter, section, sameSelectredID, 1))
        } else {
            ComponentNavigator.launchComponent(startActivity, section, null, false)
        }
    }

    /**
     * Does nothing until both a tab menu and a coordinator exist. The sheet lists the overflow
     * entries, and the tab highlight is cleared because the sheet's items have no tab.
     */
    fun showSectionsDialog() {
        val tabMenuHolder = tabMenu ?: return
        val dashboard = dashboardState ?: return
        val info = dashboard.host as ComponentsSource
        val moreComponentsBottomSheet = MoreComponentsBottomSheet(viewModel, info.getSessionInfo(), info.getHeaders(), dashboard.listener as ArrayList<AccountInfo2>)
        moreComponentsBottomSheet.onSelected = SheetSelectionListener(this, 7)
        moreComponentsBottomSheet.bottomBarState = ComponentExtras(19, this, moreComponentsBottomSheet)
        moreComponentsBottomSheet.show(activity.supportFragmentManager, null as String?)
        tabMenuHolder.clearSelection()
    }
    /**
     * Returns early until setupToolbar has bound all three views. It shows the hamburger by
     * default and the back arrow only when isHome is true and the screen is not the home screen.
     */
    fun updateNavigationIcon(isHome: Boolean) {
        val layout = navigationLayout ?: return
        val icon = navigationIcon ?: return
        val iconImage = navigationIconImage ?: return
        icon.visibility = View.GONE
        iconImage.visibility = View.VISIBLE
        layout.visibility = View.VISIBLE
        iconImage.setImageResource(R.drawable.hamburger_menu_icon_for_new_theme)
        if (isHome && !isHomeScreen) {
            iconImage.setImageResource(R.drawable.ic_new_theme_back_icon)
        }
        profilePicLayout?.visibility = View.GONE
    }
    
    /**
     * The menu index doubles as a child index of the tab container, and the bounds check skips
     * indices past the last child.
     */
    fun selectTab(selectedComponent: AccountInfo2) {
        val tabIndex: Int = tabMenu?.indexOf(selectedComponent) ?: -1
        if (tabIndex != -1) {
            tabMenu?.let { tabBar ->
                val container = tabBar.container
                if (tabIndex < container.childCount) {
                    val tag = container.getChildAt(tabIndex).tag
                    // Each tab child's tag is expected to be a SectionHeaderHolder, which is what
                    // selectView receives.
                    tabBar.selectView(tag as SectionHeaderHolder)
                }
            }
        } else if (showBackNavigation) {
            tabMenu?.clearSelection()
        }
    }
    
    /**
     * Every call stamps lastUpdateTime, even a non-animated one. The animated path posts the
     * change 50ms later with that stamp, while the direct path hides at once and shows only when
     * barEnabled.
     */
    fun setBottomBarVisibility(visible: Boolean, animate: Boolean) {
        val timestamp = System.currentTimeMillis()
        lastUpdateTime = timestamp
        if (animate) {
            handler.postDelayed(SeekRunnable(timestamp, this@DashboardBottomBarPresenter, visible, 2), 50L)
        } else if (visible) {
            if (barEnabled) {
                bottomBarContainer.visibility = VISIBLE
            }
        } else {
            bottomBarContainer.visibility = GONE
        }
        
    }
}

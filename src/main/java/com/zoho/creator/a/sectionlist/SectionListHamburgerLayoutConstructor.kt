/*
 * Builds and drives the navigation-drawer form of the application dashboard. constructLayoutUI
 * looks up the drawer, header, footer and component list views in the activity's layout and wires
 * their listeners, and internalConfigureToolbar adds the toolbar button that opens the drawer.
 * setOrRefreshData fills or updates the drawer's RecyclerView adapter from an
 * AppDashboardModelHelper and then picks a component, which loadComponentInternal records in the
 * view model and places as a fragment in R.id.fragment_place from a message posted to the main
 * thread. The view model holds the loaded component reference that row highlighting, back handling
 * and state saving all read. constructLayoutUI must run first, because the lateinit list and text
 * views and the title constructor are assigned there.
 */
package com.zoho.creator.a.sectionlist

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.sectionlist.appmenu.TitleViewConstructor
import com.zoho.creator.a.sectionlist.appmenu.sections.SectionListAdapterUtil
import com.zoho.creator.a.sectionlist.appmenu.sections.SectionListItemAnimator
import com.zoho.creator.a.sectionlist.appmenu.sections.helpers.ClientReference
import com.zoho.creator.a.sectionlist.appmenu.sections.impl.SectionListAdapterClientHelper
import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.a.sectionlist.layouts.slidingpanelayout.HamburgerUtil
import com.zoho.creator.a.utils.AppDashboardNavigationUtil
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.a.utils.sections.AppDashboardComponentUtil
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomLinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.appmenu.components.types.SystemComponent
import com.zoho.creator.framework.model.appmenu.components.types.UserComponent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.appdashboard.iterators.ZCSectionsIterator
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.staterestoration.ActivityStateRestorationSupportHandler
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import kotlin.text.startsWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.creator.ui.base.R as BaseR

/**
 * Takes the app whose theme colour, name and session are used by the drawer. The activity, view
 * model and container helper go to SectionListLayoutConstructor, and members this class does not
 * declare, such as appContainerHelper and mToolbar, come from that base class.
 */
class SectionListHamburgerLayoutConstructor(
    activity: ZCBaseActivity,
    viewModel: ApplicationDashboardViewModel,
    private val zcApp: ZCApplication,
    containerHelper: LayoutConstructorContainerHelper
) : SectionListLayoutConstructor(activity, viewModel, containerHelper) {
    /**
     * The activity's DrawerLayout, assigned in constructLayoutUI; the listeners and back handling
     * reach it through safe calls.
     */
    private var mSlideHolder: DrawerLayout? = null
    private lateinit var hamburgerListView : CustomRecyclerView
    /**
     * Toolbar title view, found in internalConfigureToolbar; until then it is null, so
     * loadComponentInternal and showNoComponentsUI update it through a safe call.
     */
    private var actionBarTextView: ZCCustomTextView? = null
    /**
     * Badge for pending or failed offline entries; onOfflineEntryDataUpdate returns at once while
     * this is null.
     */
    private var actionBarNotificationTextView: ZCCustomTextView? = null
    private lateinit var noComponentsAvailableTxtView: ZCCustomTextView
    private lateinit var startScreenNoComponentsAvailableTxtView: ZCCustomTextView
    private lateinit var titleViewConstructor: TitleViewConstructor
    /**
     * Count badge inside the drawer's notification icon; configureNotificationView sets it only
     * when the notification layout is shown, and updateNotificationCount does nothing while it is
     * null.
     */
    private var notificationCountView : ZCCustomTextView? = null

    /**
     * Finds every drawer view by id in the activity, so the activity's content view must already
     * be set. It must also run before any method that reads the lateinit fields.
     */
    override fun constructLayoutUI() {
        mSlideHolder = activity.findViewById<View>(R.id.startup_drawer_layout) as DrawerLayout
        val leftSlideHolderConstraintLayout = activity.findViewById<View>(R.id.drawerAppIconLayout) as ConstraintLayout
        val drawerHeaderLayout = activity.findViewById<View>(R.id.drawerHeaderLayout) as RelativeLayout
        val hamburgerTitleTextViewLayout = activity.findViewById<View>(R.id.drawerTitleTextviewLayout) as LinearLayout
        mSlideHolder?.setScrimColor(0x4C000000)
        // The app-list icon is shown only when the dashboard was opened from the app listing. Its
        // click handler at the end of this method calls performOnBackPressed(false).
        if (isFromAppListing()) {
            leftSlideHolderConstraintLayout.visibility = View.VISIBLE
        }
        titleViewConstructor = TitleViewConstructor(activity, hamburgerTitleTextViewLayout)
        val appListImageView = leftSlideHolderConstraintLayout.findViewById<ZCCustomTextView>(R.id.actionbar_menu_image)
        appListImageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
        ZCBaseUtilKt.setPropertiesToMenuIconView(activity, leftSlideHolderConstraintLayout, activity.getString(R.string.icon_applications), 0, Color.WHITE, 0, 0)
        titleViewConstructor.constructView(zcApp)
        // Picking another space in the title view asks the view model to fetch that space, with
        // the loader and network-error settings passed through asyncProperties.
        titleViewConstructor.setSpaceSwitchLambda {
            viewModel.fetchSpace(it, asyncProperties(viewModel) {
                loaderType=999
                networkErrorId=R.id.networkerrorlayout
                networkErrorType=702
            })
        }
        // This is the only path that configures the notification icon, and so the only one that
        // sets notificationCountView.
        if (isShowNotificationLayout(activity)) {
            val drawerNotificationListIconLayout = activity.findViewById<View>(R.id.drawerNotificationListIconLayout) as ConstraintLayout
            ZCBaseUtilKt.convertNotificationCountIconToLeft(drawerNotificationListIconLayout)
            configureNotificationView(drawerNotificationListIconLayout)
            drawerNotificationListIconLayout.visibility = View.VISIBLE
        }
        val themeColorForApp: Int
        // Header colour: with no network it is black; online, dark mode gets a drawable from the
        // dark-mode helper, and light mode gets the app's theme colour as resolved by
        // ZCBaseUtil.getThemeColor.
        if (ZCBaseUtil.isNetworkAvailable(activity)) {
            if (ZCBaseUtilKt.isDarkModeApplied(activity)) {
                drawerHeaderLayout.background = ZCBaseUtilKt.getDrawableWithDarkModeSupport(
                        activity,
                    R.color.dark_mode_black_color_code,
                    R.color.sixteen_percent_white
                    )
            } else {
                themeColorForApp = ZCBaseUtil.getThemeColor(zcApp.themeColor, activity)
                drawerHeaderLayout.background = ColorDrawable(themeColorForApp)
            }
        } else {
            drawerHeaderLayout.background = ColorDrawable(Color.BLACK)
        }
        val offlineEntriesLayoutRelativeLayout = activity.findViewById<View>(R.id.offline_entries_layout_hamburger) as RelativeLayout
        // The base class configures the offline entries row inside the drawer.
        super.configureOfflineEntriesLayout(offlineEntriesLayoutRelativeLayout)
        if (isShowSettingsLayout(activity)) {
            val footerLayout = activity.findViewById<View>(R.id.footerLayout) as RelativeLayout
            footerLayout.visibility = View.VISIBLE
            footerLayout.elevation = ZCBaseUtil.dpToPx(60f, activity).toFloat()
            val settingsOptionTextView = activity.findViewById<ZCCustomTextView>(R.id.settingsIconTextView)
            // A new-feature marker is drawn on the settings icon as long as the offline setup flow
            // has not been marked as notified.
            if(!MobileUtil.isOfflineSetupFlowNotified(activity)){
                settingsOptionTextView.setSupportForegroundDrawable(ContextCompat.getDrawable(activity,R.drawable.dashboard_settings_new_feature_notification_drawable),Gravity.TOP or Gravity.RIGHT)
            }
            footerLayout.setOnClickListener {
                // The flag is read again at click time, and if it is still unset the marker is
                // removed 500 ms later rather than at once.
                if(!MobileUtil.isOfflineSetupFlowNotified(activity)){
                    settingsOptionTextView.postDelayed(
                        {settingsOptionTextView.setSupportForegroundDrawable(null,Gravity.NO_GRAVITY)},500
                    )
                }
                val intent = Intent(activity, DashboardOptionsActivity::class.java)
                intent.putExtra("FROM_COMPONENTS", true)
                intent.putExtra("LOAD_SCREEN", 2)
                // The options screen is told whether state restoration is supported in the current
                // flow, and it is started through containerHelper instead of by the activity
                // itself.
                intent.putExtra("IS_SUPPORT_STATE_RESTORATION",activity.isStateRestorationSupportedInCurrentFlow())
                containerHelper.startActivityForApp(intent)
            }
            // The ripple wraps the footer's existing background, which dark mode then tints, so
            // this has to come after that background exists.
            footerLayout.background = ZCBaseUtil.getRippleDrawable(footerLayout.background)
            ZCBaseUtilKt.applyTintIfDarkMode(activity,footerLayout.background,R.color.sixteen_percent_white)
        }
        hamburgerListView = activity.findViewById<View>(R.id.lstViewStratScreenHamburger) as CustomRecyclerView
        // Vertical list, not reversed.
        hamburgerListView.layoutManager = CustomLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        hamburgerListView.itemAnimator = SectionListItemAnimator(hamburgerListView)
        noComponentsAvailableTxtView = activity.findViewById<View>(R.id.textview_to_display_no_components_available) as ZCCustomTextView
        startScreenNoComponentsAvailableTxtView = activity.findViewById<View>(R.id.hamburger_start_screen_no_components_available_textview) as ZCCustomTextView
        val navigationDrawerLayout = activity.findViewById<View>(R.id.navigationDrawerLayout) as RelativeLayout
        navigationDrawerLayout.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(activity,R.color.hamburger_drawer_bg,R.color.twelve_percent_white)
        // Each slide event, open and close refreshes the offline entry data when the offline
        // layout is shown. Each refresh launches its own IO coroutine, and onDrawerSlide fires
        // repeatedly during a single drag.
        mSlideHolder?.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if(isShowOfflineLayout(activity)){
                    viewModel.updateOfflineEntry()
                }
            }
            override fun onDrawerOpened(drawerView: View) {
                // bringToFront changes the child order, so the DrawerLayout is asked to lay out
                // again.
                navigationDrawerLayout.bringToFront()
                mSlideHolder?.requestLayout()
                // Opening and closing the drawer both sync the offline or online display with the
                // current network state.
                activity.toggleOfflineAndOnlineMode(false,ZCBaseUtil.isNetworkAvailable(activity))
                if(isShowOfflineLayout(activity)){
                    viewModel.updateOfflineEntry()
                }
            }
            override fun onDrawerClosed(drawerView: View) {
                activity.toggleOfflineAndOnlineMode(false,ZCBaseUtil.isNetworkAvailable(activity))
                if(isShowOfflineLayout(activity)){
                    viewModel.updateOfflineEntry()
                }
            }
            override fun onDrawerStateChanged(newState: Int) {}
        })
        val envLayout = activity.findViewById<EnvironmentConfigureLayout>(R.id.section_list_environment_configure_layout)
        // Binds the environment layout to the app's ZCAppViewModel from its store owner as well as
        // to this dashboard's view model.
        envLayout.bindWithComponentProvider(activity, ZCAppViewModelStoreOwners.getOwner(activity,zcApp).viewModel, viewModel)
        // With toggleDrawer=false, performOnBackPressed finishes the activity unless the drawer is
        // open and the shown ZCFragment consumes the press.
        leftSlideHolderConstraintLayout.setOnClickListener { performOnBackPressed(false) }
    }

    /**
     * Turns the drawer's notification icon into a button. It sets the glyph and the starting count
     * from the view model (0 when that is null), hides the count badge, wraps the current
     * background in an oval-masked ripple, and opens DashboardOptionsActivity on click.
     */
    private fun configureNotificationView(drawerNotificationListIconLayout: ViewGroup) {
        val notificationListIconImageView = drawerNotificationListIconLayout.findViewById<ZCCustomTextView>(R.id.actionbar_menu_image)
        notificationCountView = drawerNotificationListIconLayout.findViewById(BaseR.id.actionbar_notifcation_textview)
        notificationListIconImageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
        ZCBaseUtilKt.setPropertiesToMenuIconView(activity, drawerNotificationListIconLayout, activity.getString(R.string.icon_notification), viewModel.getNotificationCount() ?: 0, Color.WHITE, Color.WHITE,ContextCompat.getColor(activity,BaseR.color.notification_icon_count_bg_color))
        // The badge starts hidden whatever count was passed above; updateNotificationCount decides
        // later whether it shows.
        notificationCountView!!.visibility = View.GONE
        // The oval mask limits the ripple to a circle, while the existing background stays as its
        // content.
        val rippleMask = ShapeDrawable ().apply {
            shape = OvalShape ()
            paint.color = Color.parseColor("#d6d6d6")
        }
        val rippleBackground =
            RippleDrawable(
                ColorStateList.valueOf(
                    Color.parseColor ("#d6d6d6")),
                    drawerNotificationListIconLayout.background, rippleMask)
        drawerNotificationListIconLayout.background=rippleBackground
        // 5 dp is converted to pixels and used as equal padding on every side.
        val dp5 = ZCBaseUtil.dp2px(5,activity)
        drawerNotificationListIconLayout.setPadding(dp5,dp5,dp5,dp5)
        drawerNotificationListIconLayout.setOnClickListener {
            val drawerLayout = Intent(activity, DashboardOptionsActivity::class.java)
            drawerLayout.putExtra("LOAD_SCREEN", 1)
            drawerLayout.putExtra("FROM_COMPONENTS", true)
            containerHelper.startActivityForApp(drawerLayout)
        }
    }

    /**
     * Only the config and list are passed on; the current space is applied separately by
     * setOrUpdateCurrentSpace.
     */
    override fun setOrUpdateSpaceList(config: AppMenuConfig?, spaceList: List<AppSpace>, space: AppSpace?) {
        titleViewConstructor.updateSpaceList(config,spaceList,true)
    }

    override fun setOrUpdateCurrentSpace(appMenuConfig: AppMenuConfig, space: AppSpace?) {
        titleViewConstructor.updateSpaceInfo(appMenuConfig, space)
    }

    override fun handleSpaceUI(): Boolean {
        return true
    }

    /**
     * Sets the toolbar title to the loaded component's display name, or to an empty string when
     * none is loaded, and shows the hamburger button. mToolbar must already be non-null here,
     * because of the !! on it.
     */
    override fun internalConfigureToolbar(toolbar: CustomSupportToolbar): Boolean {
        ZCBaseUtil.setTitleBarFromTheme(activity, mToolbar!!, 0, viewModel.getLoadedComponentReference()?.displayName ?: "")
        actionBarTextView = mToolbar?.findViewById<ZCCustomTextView>(R.id.actionBarTitle)
        val navigationDrawerLayout = activity.findViewById<View>(R.id.startup_drawer_layout) as DrawerLayout
        val hamburgerLayout = toolbar.findViewById<View>(R.id.navigationLayout) as LinearLayout
        val hamburgerIconTextView = toolbar.findViewById<View>(R.id.navigationIcon) as ZCCustomTextView
        hamburgerLayout.visibility = View.VISIBLE
        val defaultColor = ZCBaseUtilKt.getThemeColorForMenuIcon(activity, zcApp.themeColor)
        val hamburgerIconColorStr = ZCTheme.getMenuIconColor(activity)
        // The theme's menu icon colour is used only when it is a string starting with '#'; any
        // other value falls back to the app's theme-based default.
        val hamburgerIconColor = if(hamburgerIconColorStr.startsWith("#")) Color.parseColor(hamburgerIconColorStr) else defaultColor
        hamburgerIconTextView.text = activity.getResources().getString(R.string.icon_humberger)
        hamburgerIconTextView.setTextColor(hamburgerIconColor)
        hamburgerLayout.setOnClickListener {
            navigationDrawerLayout.openDrawer(Gravity.START)
            actionsToExecuteWhenDrawerOpened()
            // Hides the soft keyboard when a view has focus, using that view's window token.
            if (activity.currentFocus != null) {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        }
        return true
    }


    /**
     * A helper with sections hides both empty-state texts; the first call creates the adapter, and
     * later calls push the new model into the existing one. A null or empty helper shows the empty
     * UI instead. In every case loadInitialComponentForLayout runs next, so a non-null
     * componentToOpen is loaded even after the empty UI is shown.
     */
    override fun setOrRefreshData(modelHelper: AppDashboardModelHelper?, componentToOpen: NavigableComponent?, isForOffline: Boolean) {
        if (modelHelper!=null && modelHelper.isEmptySectionList.not()) {
            noComponentsAvailableTxtView.visibility = View.GONE
            startScreenNoComponentsAvailableTxtView.visibility = View.GONE
            val adapter = hamburgerListView.adapter
            if(adapter == null) {
                val hamburgerDrawerAdaper = getAdapterForHamburgerDrawer(modelHelper)
                hamburgerListView.adapter = hamburgerDrawerAdaper
            }else{
                HamburgerUtil.setDataToAdapter(
                    modelHelper, adapter
                )
            }
        } else {
            showNoComponentsUI()
        }
        loadInitialComponentForLayout(modelHelper, componentToOpen, isForOffline)
    }

    /**
     * Builds the drawer adapter with a client helper that handles row taps and reports which row
     * is the loaded component.
     */
    private fun getAdapterForHamburgerDrawer(modelHelper: AppDashboardModelHelper): RecyclerView.Adapter<*> {
        return HamburgerUtil.getAdapterForModel(activity,modelHelper,object : SectionListAdapterClientHelper(activity, viewModel, activity, hamburgerListView,modelHelper.favouriteSection) {
            override fun handleItemClick(clientReference: ClientReference, component: NavigableComponent): Boolean {
                // Closing the drawer is posted, so it runs after the click is handled.
                Handler().post { mSlideHolder?.closeDrawer(Gravity.START) }
                // A component counts as a favourite when it is in the favourite list model; with
                // no list it does not.
                val isFavouriteComponent = getFavouriteListModel()?.favouriteCompList?.contains(component) ?: false
                interceptIfRequiredAndExecuteBeforeSwitchingComponent {
                    loadComponentInternal(component, isFavouriteComponent, false)
                }
                return true
            }

            override fun isSelectedComponent(section: NavigableComponent): Boolean {
                // No loaded component means no row is selected. A matching link name is only a
                // first filter; isSameLoadedComponent then decides, and the row's favourite status
                // is part of that comparison.
                val loadedComponentReference = viewModel.getLoadedComponentReference()?:return false
                if (section.linkName == loadedComponentReference.linkName) {
                    return viewModel.isSameLoadedComponent(section, getFavouriteListModel()?.favouriteCompList?.contains(section)?:false)
                }
                return false
            }
        })
    }

    /**
     * Favourite status here comes from the favourites section by component id and is false when
     * there is no helper or section; item clicks use the favourite list model instead.
     */
    override fun loadComponent(component: NavigableComponent, forceRefresh: Boolean) {
        val favouriteSection = viewModel.getAppDashboardModelHelper()?.favouriteSection
        val isFavouriteComponent = favouriteSection?.containsId(component.id)?:false
        loadComponentInternal(component,isFavouriteComponent,forceRefresh)
    }

    /**
     * Both sameness checks are taken before the view model hears of the new component. Equality
     * with the loaded pair's component decides whether a saved fragment may be reused, and
     * equality of link names decides whether the current fragment may be left in place.
     */
    private fun loadComponentInternal(component: NavigableComponent, isFavouriteComponent:Boolean, forceRefresh: Boolean) {
        val sameLoadedComponent = component == viewModel.getLoadedComponentReferencePair()?.first
        val sameLoadedComponentByLinkName = viewModel.getLoadedComponentReference()?.linkName==component.linkName
        noComponentsAvailableTxtView.visibility = View.GONE
        startScreenNoComponentsAvailableTxtView.visibility = View.GONE
        resetActionBarTitle()
        actionBarTextView?.text = component.displayName
        viewModel.onOpeningComponent(component,isFavouriteComponent,true)
        val adapter = hamburgerListView.adapter
        if(adapter != null){
            SectionListAdapterUtil.expandSectionForComponent(adapter, component, isFavouriteComponent)
        }
        // The fragment work is posted to the main looper, so it runs after the current message,
        // such as a click or a data refresh, has finished.
        Handler(Looper.getMainLooper()).post {
            var fragment: Fragment?=null
            // For example, forceRefresh=true on the same component with a non-empty session id
            // reuses the fragment that onSaveInstanceStateForStateRestoration saved under
            // LOADED_COMPONENT. Any other case builds a new fragment.
            if(forceRefresh && sameLoadedComponent){
                val savedStateId =viewModel.getLoadedComponentReferencePair()?.second?.objSessionId
                if(savedStateId.isNullOrEmpty().not()){
                    fragment = activity.getHandler().getSavedFragment("LOADED_COMPONENT")
                }
            }
            if(fragment == null){
                fragment = AppDashboardNavigationUtil.getFragmentForComponent(
                    appContainerHelper,
                    component,
                    false,
                    zcApp
                )
                // When no fragment exists for the component, the posted block ends and the current
                // fragment stays.
                if(fragment == null){
                    return@post
                }
                // Only new fragments get fresh arguments and a session; a reused fragment keeps
                // its saved state.
                createComponentStateForFragment(fragment,component,isFavouriteComponent)
            }
            // The replace is skipped only when forceRefresh is set, the link name matches the
            // loaded one and a fragment is already placed; forceRefresh=false always replaces.
            // commitAllowingStateLoss lets the replace run even after the activity's state has
            // been saved.
            if(forceRefresh.not() || sameLoadedComponentByLinkName.not() || activity.supportFragmentManager.findFragmentById(
                    R.id.fragment_place) == null){
                activity.supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_place,
                    fragment).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Prepares a new fragment's arguments. The app session id is added in every case, the
     * component itself only for the two approvals system types, and a new component session id for
     * a ZCComponent. The session id then found in the arguments, which may be null, is stored with
     * the component as the loaded reference.
     */
    private fun createComponentStateForFragment(
        fragment :Fragment,
        component: NavigableComponent,
        isFavouriteComponent: Boolean
    ) {
        // Arguments are created when missing, so the requireArguments calls below do not throw.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        val fragmentBundle: Bundle = fragment.requireArguments()
        appContainerHelper.addZCAppSessionId(fragmentBundle)
        if (component is SystemComponent) {
            if (component.type === ZCComponentType.APPROVALS_COMPLETED || component.type === ZCComponentType.APPROVALS_PENDING) {
                fragmentBundle.putParcelable("COMPONENT", component)
            }
        } else if (component is ZCComponent) {
            fragmentBundle.putString(
                "ZC_COMPONENT_SESSION_ID",
                ZCAppSessionManagement.NO_REFERRER.createZCComponentSessionInApp(
                        component, appContainerHelper.getAppSessionId()
                    ).sessionId
            )
        }
        viewModel.setLoadedComponentReference(component, isFavouriteComponent, fragment.requireArguments().getString("ZC_COMPONENT_SESSION_ID"))
    }

    private fun interceptIfRequiredAndExecuteBeforeSwitchingComponent(toExecuteFun: ()->Unit) {
        activity.supportFragmentManager.findFragmentById(R.id.fragment_place)
        toExecuteFun.invoke()
    }

    /**
     * A non-null model shows the badge with the record count, on the failed-entries background
     * when isFailedEntries is set and on the offline background otherwise; a null model hides the
     * badge.
     */
    override fun onOfflineEntryDataUpdate(offlineEntryDataModel: ApplicationDashboardViewModel.OfflineEntryDataModel?) {
        val actionBarNotificationTextView = actionBarNotificationTextView ?: return
        if(offlineEntryDataModel!=null){
            actionBarNotificationTextView.visibility = View.VISIBLE
            if(offlineEntryDataModel.isFailedEntries){
                actionBarNotificationTextView.background = ContextCompat.getDrawable(activity,R.drawable.bg_falied_entries_batch_icon)
            }else{
                actionBarNotificationTextView.background = ContextCompat.getDrawable(activity,R.drawable.bg_offline_batch_icon)
            }
            actionBarNotificationTextView.text = offlineEntryDataModel.recordsCount.toString()
        }else{
            actionBarNotificationTextView.visibility = View.GONE
        }
    }

    /**
     * Chooses what to show once data arrives. An explicit component wins and is loaded with
     * isForOffline as forceRefresh. A null helper stops here. Otherwise the first UserComponent in
     * section order is loaded, or failing that the very first component, and with no component at
     * all the empty UI is shown.
     */
    private fun loadInitialComponentForLayout(modelHelper: AppDashboardModelHelper?, importentComponent: NavigableComponent?, isForOffline: Boolean) {
        when {
            importentComponent!=null -> {
                loadComponent(importentComponent, isForOffline)
            }
            modelHelper == null->{
               return
            }
            else -> {
                // Remembers the first component seen while looking for the first user component
                var firstComponent: NavigableComponent? = null
                // findElement stops at the first UserComponent, while the lambda records the first
                // element it visits. For example, a sequence of [SystemComponent A, UserComponent
                // B] loads B, and [SystemComponent A] alone loads A.
                val component = ZCSectionsIterator.iterateSections(modelHelper.sectionList,false).findElement { element: NavigableComponent ->
                    if (firstComponent == null) {
                        firstComponent = element
                    }
                    element is UserComponent
                } as NavigableComponent? ?: firstComponent
                when {
                    component!=null -> {
                        // The chosen component is loaded as a non-favourite, with isForOffline
                        // passed as forceRefresh.
                        loadComponentInternal(component,false, isForOffline)
                    }
                    else -> {
                        showNoComponentsUI()
                    }
                }
            }
        }
    }

    private fun actionsToExecuteWhenDrawerOpened(){
        activity.supportFragmentManager.findFragmentById(R.id.fragment_place)
    }

    /**
     * Looks up the view by the same id that constructLayoutUI binds.
     */
    override fun getEnvironmentConfigureLayout(): EnvironmentConfigureLayout? {
        return activity.findViewById<EnvironmentConfigureLayout>(R.id.section_list_environment_configure_layout)
    }

    /**
     * The text is set even for zero; zero hides the badge and any other count shows it. Before
     * configureNotificationView has run there is no badge, and the method does nothing.
     */
    override fun updateNotificationCount(notificationCount: Int) {
        notificationCountView?.let {
            it.text = notificationCount.toString()
            if(notificationCount == 0){
                it.visibility = View.GONE
            }else{
                it.visibility = View.VISIBLE
            }
        }?:return
    }

    /**
     * Passes toggleDrawer=true, so an open drawer is closed rather than the activity being
     * finished.
     */
    override fun interceptBackPress(): Boolean {
        return performOnBackPressed()
    }

    /**
     * With the drawer open, the shown ZCFragment may consume the press; if it does not, the drawer
     * closes (toggleDrawer) or the activity finishes. With the drawer shut and toggleDrawer false,
     * the activity finishes. Otherwise the method may go back to the initial component, then
     * offers the press to the ZCFragment, and returns false when nothing consumed it.
     */
    private fun performOnBackPressed(toggleDrawer : Boolean = true) : Boolean {
        val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_place)
        if (mSlideHolder != null && mSlideHolder!!.isDrawerOpen(Gravity.START)) {
            if (activity.currentFocus != null) {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
            return when {
                navHostFragment is ZCFragment && navHostFragment.interceptBackPressed() -> true
                toggleDrawer -> {
                    // Closing is delayed by 150 ms, while the press is reported as consumed at
                    // once.
                    Handler().postDelayed({
                        mSlideHolder?.closeDrawer(Gravity.START)
                    }, 150)
                    true
                }
                else -> {
                    activity.finish()
                    true
                }
            }
        } else if(toggleDrawer.not()) {
            activity.finish()
            return true
        }
        val screenloadInitialComponent = viewModel.getScreenLoadInitialComponent()
        val loadedComponentRef = viewModel.getLoadedComponentReference()
        // For example, with the flag set, an initial component id of 5 and a loaded id of 9,
        // component 5 is found in the section list and loaded instead of exiting. The model helper
        // must be non-null here, because of the !! on it.
        if(viewModel.getShouldNavigateToFirstComponentBeforeExit() && screenloadInitialComponent!=null && loadedComponentRef!=null && screenloadInitialComponent.id != loadedComponentRef.id){
            loadComponent(AppDashboardComponentUtil.getComponentFromSectionList(viewModel.getAppDashboardModelHelper()!!.model, null, screenloadInitialComponent), false)
            return true
        }
        if (navHostFragment is ZCFragment) {
            val intercepted = navHostFragment.interceptBackPressed()
            if (intercepted) {
                return true
            }
        }
        return false
    }

    /**
     * After the base class switches the list, the header is recoloured. forceOfflineMode=true
     * gives the dark-mode drawable or the app's theme colour, and false gives black.
     */
    override fun onToggleOfflineAndOnlineSectionList(forceOfflineMode: Boolean) {
        super.onToggleOfflineAndOnlineSectionList(forceOfflineMode)
        val drawerHeaderLayout = activity.findViewById<View>(R.id.drawerHeaderLayout) as RelativeLayout
        if (forceOfflineMode) {
            if (ZCBaseUtilKt.isDarkModeApplied(activity)) {
                drawerHeaderLayout.background = ZCBaseUtilKt.getDrawableWithDarkModeSupport(activity,R.color.dark_mode_black_color_code, R.color.sixteen_percent_white)
            } else {
                drawerHeaderLayout.background = ColorDrawable(ZCBaseUtil.getThemeColor(zcApp.themeColor, activity))
            }
        } else {
            drawerHeaderLayout.background = ColorDrawable(Color.BLACK)
        }
    }

    /**
     * Saves the fragment in R.id.fragment_place under LOADED_COMPONENT only when a component is
     * loaded and a fragment exists; loadComponentInternal reads it back on a forced refresh of the
     * same component.
     */
    override fun onSaveInstanceStateForStateRestoration(handler: ActivityStateRestorationSupportHandler, outState: Bundle) {
        super.onSaveInstanceStateForStateRestoration(handler, outState)
        val loadedComponentReferencePair = viewModel.getLoadedComponentReferencePair()
        val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_place)
        if(loadedComponentReferencePair!=null&& navHostFragment!=null){
            handler.saveFragmentToBundleForStateRestoration("LOADED_COMPONENT",navHostFragment,outState)
        }
    }

    /**
     * Removes any shown fragment, puts the app name in the toolbar, and shows both empty-state
     * texts. It also drops the adapter, so the next setOrRefreshData with sections builds a new
     * one.
     */
    private fun showNoComponentsUI(){
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_place)
        if(fragment!=null){
            activity.supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        actionBarTextView?.text = zcApp.appName
        noComponentsAvailableTxtView.text = activity.getResources().getString(R.string.sectionlist_nocomponents)
        noComponentsAvailableTxtView.visibility = View.VISIBLE
        hamburgerListView.adapter = null
        startScreenNoComponentsAvailableTxtView.visibility = View.VISIBLE
    }

    companion object

}

/** Reads the offline entries still to be synced (off the main thread) and posts them to the dashboard's offline entry data. */
private fun ApplicationDashboardViewModel.updateOfflineEntry() {
    // postValue is used because this runs on an IO thread; LiveData hands the value to observers
    // on the main thread.
    viewModelScope.launch(Dispatchers.IO) {
        offlineEntryLiveData.postValue(ApplicationDashboardUtil.getOfflineEntriesDetails(getApplication<android.app.Application>()))
    }
}

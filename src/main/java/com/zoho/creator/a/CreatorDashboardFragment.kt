/*
 * Shows the signed-in user's applications as a grid of tiles and drives the toolbar, menu, search
 * and filter screens around that grid. The list is loaded into an activity-scoped
 * DashboardViewModel, from the network or from a cache, and observers bind whatever the view model
 * publishes to ZohoCreatorDashBoardAdapter. Each load carries async properties whose actionID is
 * read by the shared coroutine callback: it turns menus, the workspace title and pull-to-refresh
 * off while work runs and back on when it ends. A static background refresh thread and a sliding
 * loader bar can outlive a single instance, so their state lives in the companion object. onCreate
 * must run before onCreateView: it resolves the host activity, the view model, the user and the
 * flags that onCreateView reads when it registers observers and starts the first fetch.
 */
package com.zoho.creator.a

import com.zoho.creator.app.AppShortcuts
import com.zoho.creator.app.InAppRatingManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationUIUtil
import com.zoho.creator.a.dashboard.adapters.WorkSpaceListAdapter
import com.zoho.creator.a.dashboard.utils.AppLogoDownloadManager
import com.zoho.creator.a.mics.MicsUIUtil
import com.zoho.creator.a.quartz.QuartzUtil
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.app.TouchyGridView
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import unnamed.DashboardStateRestoration
import com.zoho.creator.a.viewmodel.DashboardViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.ZCGalleryApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationCachedModel
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CommonInterfaceForJAnalyticsUtil
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCommonCoroutineCallbackHandling
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.permissions.NotificationPermissionUtil
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement

import kotlinx.coroutines.launch

/**
 * A static reference to the latest instance is kept in the companion object; it is set in onCreate
 * and cleared in onDestroy, so getFragmentInstance returns null outside that window.
 */
class CreatorDashboardFragment : ZCFragment() {
    /**
     * Set only in onCreate by casting the host activity; nearly every method dereferences it with
     * !!, so it must not be called before onCreate.
     */
    private var mActivity: ZCBaseActivity? = null
    private var fragmentView: View? = null
    private lateinit var noAppsTextView : ZCCustomTextView
    /**
     * Obtained with the host activity as scope, so the list, filters and search string live on
     * when this fragment's view is destroyed and rebuilt, and the host activity sees the same
     * instance.
     */
    lateinit var viewModel :DashboardViewModel
    private lateinit var gridView: TouchyGridView

    /**
     * Stays false until a load with actionID 4 ends, a first-time app list load fails, or the
     * first-load path runs; onResume reads it through canShowAppUpdateAlert.
     */
    private var showAppUpdateAlert: Boolean = false
    private var zohoCreatorDashBoardAdapter : ZohoCreatorDashBoardAdapter? = null
    private var isUserHaveInstallGalleryAppPermission: Boolean = false

    /**
     * Handed to the adapter when it is first created; this class never writes to it.
     */
    private val iconsMap = HashMap<String, Int>()
    /**
     * Filled in onCreate with labels for filter ids 1, 2, 3, 4 and 6; there is no entry for id 5.
     */
    private var zcApplicationFiltersHashMap: HashMap<Int, String> = HashMap()
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var actionBarTitleTextView : ZCCustomTextView? = null
    private var activityOptionsCompat: ActivityOptionsCompat? = null

    /**
     * Records whether pull-to-refresh should be on once the running load ends; written by the
     * scroll listener and disableActions, read back by enableActions.
     */
    private var isSwipeRefreshLayoutEnabledBeforeAsyncTask = true
    private var customToolbar: Toolbar? = null
    private var customToolbarTitleLayout: RelativeLayout? = null

    /**
     * Read from the fragment arguments; picks cache or network for the first fetch and its retry,
     * and enableActions resets it to false after the first load ends.
     */
    private var isLoadAppsListFromCache = false
    /**
     * When true the swipe layout is never enabled, whatever the scroll position.
     */
    private var disablePullToRefresh = false
    /**
     * Always true, so state restoration is always reported as enabled.
     */
    private val shouldSaveStateForRestoration: Boolean = true
    override fun isStateRestorationEnabled(): Boolean = shouldSaveStateForRestoration

    /**
     * False while the toolbar search UI is open; onPrepareOptionsMenu then hides every item.
     */
    private var isMenuShouldShown = true
    /**
     * False while a load runs; onPrepareOptionsMenu disables every item and its action view.
     */
    private var isMenuItemEnabled = true
    fun setMenuShouldShown(isMenuShouldShown: Boolean) {
        this.isMenuShouldShown = isMenuShouldShown
    }
    /**
     * The restoration helper comes from DashboardStateRestoration, not from this class.
     */
    override fun getModuleHelper(): StateRestorationModuleHelper {
        return DashboardStateRestoration.helper

    }

    companion object {
        /**
         * Set true by refreshAppList and false by dismissLoadingBar; while true, enableActions
         * leaves the swipe layout alone so the loader bar stays in charge.
         */
        var isBackgroundAppRefreshRunning = false
        private var fragmentInstance : CreatorDashboardFragment? = null

        fun getFragmentInstance(): CreatorDashboardFragment? {
            return fragmentInstance
        }

        /**
         * Kept static so a refresh started by one instance can be found, interrupted or checked by
         * the next one.
         */
        private var appBackgroundRefreshThread : AppBackgroundRefreshThread? = null
        /**
         * Started by showLoadingBar and stopped by dismissLoadingBar; only this class can replace
         * it.
         */
        var loadingTextViewThread : LoadingTextViewThread? = null
            private set

        /**
         * Walks the whole view tree, because setting isEnabled on a ViewGroup does not change its
         * children; leaves are set directly and a null view is ignored.
         */
        private fun setEnabledPropertyForView(view: View?, enabled: Boolean) {
            if (view == null) {
                return
            } else if (view is ViewGroup) {
                view.isEnabled = enabled
                val childCount: Int = view.childCount
                for (i in 0 until childCount) {
                    val child: View = view.getChildAt(i)
                    setEnabledPropertyForView(child, enabled)
                }
            } else {
                view.isEnabled = enabled
            }
        }

        /**
         * Despite its name, no dialog appears here: when the host is the dashboard activity and
         * its file-download dialog flag is false, every table name whose file download is paused
         * gets "1" written into FILES_DOWNLOAD_STATUS of view_details. The record helper is
         * asserted non-null, so this throws if none exists.
         */
        fun showDialogForSaveOfflineResumeIfRequired(activity: ZCBaseActivity?) {
            if (activity is ZohoCreatorDashBoardActivity && !activity.isFileDownloadDialogShown) {
                val zcRecordsDBHelper: ZCRecordsDBHelper = ZOHOCreator.getRecordDBHelper()!!

                val fileDownloadRelatedViewDetailsList: List<String>? = zcRecordsDBHelper.getFileDownloadPausedViewTableNamesInfo()
                if (fileDownloadRelatedViewDetailsList != null && fileDownloadRelatedViewDetailsList.isNotEmpty()) {
                    for (tableName in fileDownloadRelatedViewDetailsList) {
                        zcRecordsDBHelper.updateValuesInOfflineViewsDetailTable("view_details", "1", "FILES_DOWNLOAD_STATUS", tableName)
                    }
                }
            }
        }

        /**
         * @param clearFocus whether the current focus is cleared after the keyboard is hidden
         */
        fun hideKeyboardAndClearFocus(
            mActivity: AppCompatActivity,
            view: View?,
            clearFocus :Boolean = true
        ) {
            // The input method service is taken from the application context, so it does not
            // depend on the activity window.
            val inputManager = mActivity.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var binder : IBinder? = null
            // The window token comes from the currently focused view first and from the passed
            // view only when nothing has focus; with neither, nothing is hidden and focus is kept.
            if (mActivity.currentFocus != null) {
                binder = mActivity.currentFocus?.windowToken
            } else if(view!= null) {
                binder = view.windowToken
            }
            binder?.let {
                inputManager.hideSoftInputFromWindow(it,0)
                // Focus is cleared only after the keyboard hide request, and only when a token was
                // found.
                if (clearFocus){
                    mActivity.currentFocus?.clearFocus()
                }
            }
        }

        /**
         * Builds a centred 16sp font-icon text view; a theme menu colour starting with "#" is
         * parsed directly, any other value falls back to the theme helper called without the extra
         * argument the instance version passes.
         */
        fun getTextViewForFontIconInMenu(mActivity: AppCompatActivity,unicodeValue : String) : ZCCustomTextView
        {
            val textView = ZCCustomTextView(mActivity, null)
            textView.isFontIcon = true
            textView.gravity = Gravity.CENTER
            textView.text = unicodeValue
            val menuColor = ZCTheme.getMenuIconColor(mActivity)
            var iconcolor : Int
            if (menuColor.startsWith("#")) {
                iconcolor= Color.parseColor(menuColor)
            }else {
                iconcolor= ZCBaseUtilKt.getThemeColorForMenuIcon(mActivity)
            }
            textView.setTextColor(iconcolor)
            textView.textSize = 16f
            return textView
        }
    }

    /**
     * Resolves everything onCreateView depends on: host activity, shared view model, user,
     * workspace, filter labels and the cache and pull-to-refresh flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        mActivity = activity as ZCBaseActivity
        // Scoping to the activity means a recreated fragment gets back the same list and state
        // instead of an empty view model.
        viewModel = ViewModelProviders.of(mActivity!!).get(DashboardViewModel::class.java)

        zcApplicationFiltersHashMap[1] = getString(R.string.creatordashboard_label_allmyapplications)
        zcApplicationFiltersHashMap[2] = getString(R.string.creatordashboard_label_ownedbyme)
        zcApplicationFiltersHashMap[3] = getString(R.string.creatordashboard_label_sharedwithme)
        zcApplicationFiltersHashMap[4] = getString(R.string.creatordashboard_label_sharedwithmygroupes)
        zcApplicationFiltersHashMap[6] = getString(R.string.creatordashboard_label_createdbyme)
        val extras = mActivity!!.intent.extras

        // A user passed in the intent wins; the framework is asked only when none was passed.
        if (extras != null && extras.containsKey("ZOHOUSER")) {
            viewModel.zohoUser.value = extras["ZOHOUSER"] as ZOHOUser
        }
        // A workspace name in the extras creates a workspace holding only that name and the
        // literal id "-1".
        if (extras != null && !extras.getString("WORKSPACE_NAME").isNullOrEmpty()) {
            viewModel.currentWorkSpace = ZCWorkSpace("-1",extras.getString("WORKSPACE_NAME")!!)
        }

        // The current value is the default, so a flag already true in the shared view model is
        // kept when the intent lacks the extra.
        viewModel.isInitialAppListRefreshed = mActivity!!.intent.getBooleanExtra("isAppListFetched", viewModel.isInitialAppListRefreshed)

        // Load the user from the framework when it was not passed through the intent
        if (viewModel.zohoUser.value == null) {
            try {
                viewModel.zohoUser.value = ZOHOCreator.getZohoUser(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        fragmentInstance = this

        // Missing argument keys read as false, so by default the list comes from the network and
        // pull-to-refresh is allowed.
        arguments?.let {
            isLoadAppsListFromCache = it.getBoolean("LOAD_APPS_FROM_CACHE")
            disablePullToRefresh = it.getBoolean("DISABLE_PULL_TO_REFRESH")
        }
        // Stays true only when the screen was not opened from the splash or login flow and the
        // static thread says it is still running, so a rebuilt fragment keeps showing the loader
        // for a refresh started earlier.
        isBackgroundAppRefreshRunning = (!MobileUtil.isFromSplash() && !MobileUtil.isFromLogin()) && (appBackgroundRefreshThread?.isAppBackgroundRefreshThreadRunning ?: false)
    }

    /**
     * Order matters here: the activity toolbar is configured first, then views are bound,
     * observers are registered and list clicks wired, and only then is the first fetch started.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.fragment_zoho_creator_dashboard, container, false)
        customToolbar = mActivity!!.findViewById(R.id.activityToolBar)
        constructLayoutForToolbar(customToolbar)

        swipeRefreshLayout = rootView.findViewById(R.id.creatorDashboard_SwipeRefreshLayout)

        createAppUsingAIBtn = rootView.findViewById(R.id.creatorDashboard_create_app_using_zia_btn)

        swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                mActivity!!,
                R.color.default_creator_theme_color
            )
        )
        // A manual pull first interrupts any running background refresh and dismisses its loader,
        // so the two loads do not run side by side.
        swipeRefreshLayout.setOnRefreshListener {
            val thread: AppBackgroundRefreshThread? = appBackgroundRefreshThread
            if (thread != null && thread.isAppBackgroundRefreshThreadRunning) {
                thread.interrupt()
                stopAppRefresh()
            }
            pullToRefreshAction()
        }
        noAppsTextView = rootView.findViewById(R.id.creator_Dashboard_No_Apps_TextView)
        welcomeLayout = rootView.findViewById(R.id.creatorDashBoard_Welcome_Layout)
        offlineEntriesCountLayout = rootView.findViewById(R.id.creatorDashboard_OfflineEntriesCountLayout)
        offlineEntriesCountLayout!!.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(mActivity!!, R.color.dashboard_offline_entries_layout_bg_color, R.color.seven_percent_white)
        offlineEntriesCountTextView = rootView.findViewById(R.id.creatorDashboard_OfflineEntriesCountLayout_TextView)
        // The offline/failed entries banner opens the options activity with POSITION 2 and
        // LOAD_SCREEN 4, passing the current user as a parcelable.
        offlineEntriesCountLayout!!.setOnClickListener(View.OnClickListener {
            val intent = Intent(mActivity, DashboardOptionsActivity::class.java)
            intent.putExtra("POSITION", 2)
            val bundle = Bundle()
            bundle.putParcelable("ZOHOUSER", viewModel.zohoUser.value)
            intent.putExtras(bundle)
            intent.putExtra("LOAD_SCREEN", 4)
            startActivity(intent)
        })
        gridView = rootView.findViewById(R.id.gridView1)
        // Allows pull-to-refresh only when the grid sits at its very top. Example: first visible
        // position 0 with the first child's top at 0 gives topValue 0 and enables the layout; a
        // top of -12 or any later first position disables it. While a refresh is running only the
        // wanted state is recorded, so the active spinner is not cut off.
        gridView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                val position: Int = view.firstVisiblePosition
                if (position == 0) {
                    val top: Int = if (view.childCount == 0) 0 else view.getChildAt(0).top
                    val topValue: Int = if (top < 0) -1 else 0
                    if (swipeRefreshLayout.isRefreshing) {
                        isSwipeRefreshLayoutEnabledBeforeAsyncTask = topValue >= 0
                    } else {
                        swipeRefreshLayout.isEnabled =(disablePullToRefresh.not() && topValue >= 0)
                        isSwipeRefreshLayoutEnabledBeforeAsyncTask = swipeRefreshLayout.isEnabled
                    }
                } else {
                    if (swipeRefreshLayout.isRefreshing) {
                        isSwipeRefreshLayoutEnabledBeforeAsyncTask = false
                    } else {
                        swipeRefreshLayout.isEnabled = false
                        isSwipeRefreshLayoutEnabledBeforeAsyncTask = swipeRefreshLayout.isEnabled
                    }
                }
            }
        })

        // The compose button's click opens AI app creation, which is guarded by the workspace
        // check in openAIAppCreationActivity.
        createAppUsingAIBtn?.setContent {
            AIAppCreationUIUtil.DashboardCreateAppUsingAITopBar {
                openAIAppCreationActivity()
            }
        }

        fragmentView = rootView
        registerObservers()
        initViews()

        // Applied after initViews so nothing in the earlier setup turns the layout back on.
        with(swipeRefreshLayout) {
            if (disablePullToRefresh) {
                isEnabled =false
            }
        }
        // On a rooted device the fetch lambda is handed to the rooted-device alert helper; the
        // block below runs when the device is not rooted or that helper returns false. The lambda
        // reads from cache or network according to isLoadAppsListFromCache.
        val isDeviceRooted: Boolean = MobileUtil.checkDeviceRootedIfRequired(mActivity)
        if (!isDeviceRooted || !MobileUtil.showAlertDialogForRootedDevice(mActivity) {
                viewModel.asyncProperties {
                    progressbarId = R.id.relativelayout_progressbar
                    networkErrorId = R.id.networkerrorlayout
                    actionID= 3
                    retryFun = { retryAppListLoad(this@CreatorDashboardFragment.viewModel.currentWorkSpace, isLoadAppsListFromCache) }
                }.let { asyncProp ->
                    if (isLoadAppsListFromCache) {
                        viewModel.fetchApplicationListFromCacheIfAvailable(viewModel.currentWorkSpace, asyncProp)
                    } else {
                        viewModel.fetchApplicationListFromNetwork(viewModel.currentWorkSpace,asyncProp)
                    }
                }
            }) {
            // When a restore is pending, restoreState performs the same conditional load, so it is
            // not started twice.
            if (!getHandler().isRestorePending) {
                retainInstanceDuringLoadIfRequired()
            }

            // Asks for consent when the server domain has an invalid certificate; the answer comes
            // back under request code 2004, and a cancel there finishes the activity.
            if (ZOHOCreator.showConsentForInvalidSSLCertificateForDomain(
                    mActivity!!,
                    this,
                    ZCBaseUtil.getCreatorServerDomainWithPrefix(),
                    2004)) {
                // Skip the transition animation
                mActivity!!.overridePendingTransition(0,0)
            }
        }
        return rootView
    }

    /**
     * Loads the app list only when the view model does not hold it yet, so that it is not loaded again when the view is recreated.
     */
    private fun retainInstanceDuringLoadIfRequired() {
        // Only a null value counts as not loaded; an empty list is kept as it is and no new fetch
        // starts.
        if (viewModel.dashboardAppList.value == null) {
            viewModel.asyncProperties {
                progressbarId = R.id.relativelayout_progressbar
                networkErrorId = R.id.networkerrorlayout
                actionID= 3
                retryFun = { retryAppListLoad(this@CreatorDashboardFragment.viewModel.currentWorkSpace, isLoadAppsListFromCache) }
            }.let { asyncProp ->
                if (isLoadAppsListFromCache) {
                    viewModel.fetchApplicationListFromCacheIfAvailable(viewModel.currentWorkSpace, asyncProp)
                } else {
                    viewModel.fetchApplicationListFromNetwork(viewModel.currentWorkSpace,asyncProp)
                }
            }
        }
    }

    /**
     * Reshapes the shared loader dialog for the gallery-install message: 270dp wide, at least
     * 130dp tall, with a 5dp gap above the text. At density 2 that is 540px, 260px and 10px.
     * Nothing changes when the dialog, its views or the context are missing.
     */
    private fun showProgressBarForInstallingGalleryApplication() {
        try {
            val progressDialog: AlertDialog? = ZCBaseUtil.loaderDialog
            if (progressDialog != null) {
                val relLayoutActionLoader: RelativeLayout? = progressDialog.findViewById(R.id.relLayoutActionLoader)
                val loadingProgressBarTextView: ZCCustomTextView? = progressDialog.findViewById(R.id.textViewLoadingProgressBar)
                val context: Context? = context
                if (relLayoutActionLoader != null && context != null && loadingProgressBarTextView != null) {
                    relLayoutActionLoader.minimumHeight = (130 * context.resources.displayMetrics.density).toInt()
                    val loaderLayoutParams = relLayoutActionLoader.layoutParams as ViewGroup.MarginLayoutParams
                    loaderLayoutParams.width = (270 * context.resources.displayMetrics.density).toInt()
                    relLayoutActionLoader.layoutParams = loaderLayoutParams
                    val params = loadingProgressBarTextView.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = (5 * context.resources.displayMetrics.density).toInt()
                    val window = progressDialog.window!!
                    val layoutParams = window.attributes
                    layoutParams.width = (270 * context.resources.displayMetrics.density).toInt()
                    progressDialog.window!!.attributes = layoutParams
                }
            }
        } catch (e: Throwable) {
            // Any failure while resizing is swallowed and sent as analytics event 12006 with the
            // place, the message (empty when absent) and the module.
            e.printStackTrace()
            val errorMap = HashMap<String, String>(3)
            errorMap["Error Occurred Place"] = "Gallery app install loader"
            errorMap["Error Message"] = (e.message ?: "")
            errorMap["Module"] = "Dashboard"
            ZOHOCreator.addJAnalyticsEvent(12006, errorMap)
        }
    }

    private fun initViews() {
        // Long presses on the grid go to the same handler as the adapter's long-click callback,
        // passing the parent grid as the anchor view.
        gridView.onItemLongClickListener = AdapterView.OnItemLongClickListener { parent: AdapterView<*>?, _: View?, position: Int, _: Long ->
            gridItemLongClickAction(parent!!,position)
        }
    }

    /**
     * Returns false for an app that is still being created, so the press is not consumed.
     * Otherwise it returns true even when pinning is unsupported or the icon type matches no
     * branch. Icon types 1 and 3 draw a font glyph onto a bitmap; types 4 and 5 render the
     * downloaded logo; both end in a pinned shortcut request.
     */
    private fun gridItemLongClickAction(view: View,position: Int): Boolean {
        val zcApplication = zohoCreatorDashBoardAdapter!!.getItem(position)
        if (zcApplication.aiAppLocalCachedId != null) return false
        val mActivity = mActivity!!
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(mActivity)) {
            return true
        }
        val scale= mActivity.resources.displayMetrics.density
        when {
            zcApplication.appIconType == 3 || zcApplication.appIconType == 1 -> {
                // The shortcut bitmap is 72dp square, e.g. 216px at density 3, filled with the
                // app's icon background colour before the glyph is drawn.
                val width = (72*scale).toInt()
                val bm = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_4444)
                bm.eraseColor(Color.parseColor(zcApplication.requireAppIconBackgroundColor(mActivity)))
                val c = Canvas(bm)
                var textToScaleUsingSp = 12
                var appIconValue = zcApplication.appIconValue
                // For type 1 the icon value names a string resource once "-" becomes "_"; when
                // found, its text is drawn at size 22, otherwise the raw value is drawn at size
                // 12.
                if (zcApplication.appIconType == 1) {
                    val size = 12
                    textToScaleUsingSp = size
                    val fontInputArray = appIconValue!!.replace("-", "_")
                    val resourceId =
                        mActivity.resources.getIdentifier(fontInputArray, "string", mActivity.packageName)
                    if (resourceId != 0) {
                        try {
                            appIconValue = mActivity.resources.getString(resourceId)
                            textToScaleUsingSp = 22
                        } catch (e: Exception) {
                            textToScaleUsingSp = size
                        }
                    }
                }
                val appIconColor: Int = Color.parseColor(zcApplication.requireAppIconForegroundColor(mActivity))
                val fontIconDrawable = FontIconDrawable(mActivity, "zc-app-brand-icons.ttf", appIconValue, textToScaleUsingSp, appIconColor)
                fontIconDrawable.setBounds(0, 0, width, width)
                fontIconDrawable.draw(c)

                AppShortcuts.requestPinnedShortcut(mActivity, zcApplication, bm, view)
            }
            zcApplication.appIconType == 4 || zcApplication.appIconType == 5 -> {
                // Runs in lifecycleScope, so the logo lookup and drawing are cancelled with the
                // fragment lifecycle.
                lifecycleScope.launch {
                    val logoDownloadManager = AppLogoDownloadManager.getInstance(mActivity)
                    val appLogoFile = logoDownloadManager.getAppLogoFile(zcApplication, true)
                    if (appLogoFile != null && appLogoFile.exists()) {
                        val iconLrMargin = ZCBaseUtil.dp2pxFloat(21, requireContext())
                        val iconTbMargin = iconLrMargin
                        // The canvas is 108dp with a 66dp inner area and 21dp margins on each
                        // side, since 21 + 66 + 21 = 108. A smaller bitmap is centred: at density
                        // 1 a 50px-wide logo starts at x = 21 + (66 - 50) / 2 = 29.
                        val iconOuterWidth = ZCBaseUtil.dp2px(108, requireContext())
                        val iconInnerWidth = ZCBaseUtil.dp2px(66, requireContext())
                        val bm = Bitmap.createBitmap(iconOuterWidth, iconOuterWidth, Bitmap.Config.ARGB_4444)
                        bm.eraseColor(Color.WHITE)
                        val canvas = Canvas(bm)
                        val bitmap: Bitmap? = ImageUtil.scaleAndDecodeBitmapForRendering(appLogoFile, iconInnerWidth, false)
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap,iconLrMargin + (if (bitmap.width < iconInnerWidth) (iconInnerWidth - bitmap.width) else 0)/2.0f,
                                iconTbMargin + (if (bitmap.height < iconInnerWidth) (iconInnerWidth - bitmap.height) else 0)/2.0f,null)

                            AppShortcuts.requestPinnedShortcut(mActivity, zcApplication, bm, view)
                            return@launch
                        }
                    }
                    // Reached when the logo file is missing or cannot be decoded, since the
                    // success path returns from the launch before this line.
                    Toast.makeText(mActivity, resources.getString(R.string.error_occured_try_again_later), Toast.LENGTH_SHORT).show()
                }
            }
        }
        return true
    }

    private var refreshAppListForCreatingAppCallback: Runnable? =null
    /**
     * Polls the list while apps are still being created at its head. The first call posts one
     * delayed runnable; when it fires on a visible, added fragment it clears the field and calls
     * back with shouldRunNow true, which starts a background refresh. A non-null field blocks a
     * second post. Example: [creating, creating, normal] gives index 2 and schedules a refresh.
     */
    private fun refreshAppListForCreatingAppAfterTime(shouldRunNow :Boolean = false) {
        val zcApplicationList :List<ZCApplication> = viewModel.dashboardAppList.value ?: return
        // Index of the first app that is not being created; apps being created come before it
        var firstCreatedAppIndex = -1
        for (index in zcApplicationList.indices) {
            if (zcApplicationList[index].aiAppLocalCachedId == null) {
                firstCreatedAppIndex = index
                break
            }
        }
        // An index of 0 or an empty list means no app is being created, so no refresh is
        // scheduled; -1 on a non-empty list means every app is.
        if (firstCreatedAppIndex == 0 || zcApplicationList.isEmpty()) return
        if (refreshAppListForCreatingAppCallback == null) {
            if (shouldRunNow) {
                refreshAppList()
                return
            }
            val view = getFragmentView() ?: return
            val runnable = Runnable {
                // Skipped while the fragment is detached or hidden.
                if (isAdded && !isHidden) {
                    refreshAppListForCreatingAppCallback = null
                    refreshAppListForCreatingAppAfterTime(true)
                }
            }
            refreshAppListForCreatingAppCallback = runnable
            // Posted on the fragment's root view, so nothing is scheduled when the view is gone.
            view.postDelayed(runnable, AIAppCreationCachedModel.AI_APP_CREATION_REQUIRED_TIME)
        }
    }

    private fun checkAndLoadSectionList(view: View, position: Int) {
        // If searchview was present on the toolbar, it should be expanded and the keyboard may be showing. Hide the keyboard in this case before showing the next page
        if (searchUIClientHelper?.hideKeyboardIfShowing(this) == true ) {
            val layout: LinearLayout? = mActivity!!.findViewById(R.id.activity_Dashboard_Bottom_Bar_Layout)
            // The bottom bar is shown again 300ms after the keyboard is hidden.
            Handler().postDelayed({
                if (layout != null) {
                    layout.visibility = View.VISIBLE
                }
            }, 300)
        }
        val zcApplication = zohoCreatorDashBoardAdapter!!.getItem(position)

        // Tiles for apps still installing or being created open nothing.
        if (zcApplication!!.installationTaskId != null) return
        if (zcApplication.aiAppLocalCachedId != null) return

        // Both values are asserted, so an app without a link name or owner throws before a session
        // is created.
        zcApplication.appLinkName!!
        zcApplication.appOwner!!
        // The next screen is revealed from the bounds of the tapped tile.
        activityOptionsCompat = ActivityOptionsCompat.makeClipRevealAnimation(view, 0, 0, view.width, view.height)
        val newAppObj: ZCApplication
        var p: Parcel? = null
        // Writing the app to a parcel and reading it back yields a separate ZCApplication for the
        // new session; the parcel is recycled in finally even if reading fails.
        try {
            p = Parcel.obtain()
            zcApplication.writeToParcel(p, 0)
            p.setDataPosition(0)
            newAppObj = ZCApplication(p)
        } finally {
            p?.recycle()
        }
        val applicationSplashScreenIntent = Intent(mActivity, ApplicationSplashScreen::class.java)
         // Create a session for the ZCApplication
        val zcAppSession = ZCAppSessionManagement.NO_REFERRER.createZCAppSession(newAppObj)

        // Putting session ID to avoid recreating session from splash when activity is recreated.
        applicationSplashScreenIntent.putExtra("ZC_APP_SESSION_ID", zcAppSession.sessionId)

        /**
         * State restoration support is passed on only for the production environment
         */
        if (newAppObj.currentEnvironment == ZCEnvironment.PRODUCTION) {
            applicationSplashScreenIntent.putExtra("IS_SUPPORT_STATE_RESTORATION", mActivity!!.isStateRestorationSupportedInCurrentFlow())
        }
        applicationSplashScreenIntent.putExtra("FROM_APP_LISTING", true)
        // activityOptionsCompat was set a few lines above, so the !! holds here.
        startActivity(applicationSplashScreenIntent, activityOptionsCompat!!.toBundle())
    }

    /**
     * Registers all live data observers.
     */
    private fun registerObservers() {
        // Every async load reports through this callback, branched on actionID. Any action except
        // 1 (pull-to-refresh, which shows its own spinner) disables actions on start; success and
        // error both re-enable them and stop the spinner; actionID 2 is the gallery install
        // started from onActivityResult.
        ZCBaseUtilKt.initViewModel(mActivity!!,this, viewModel, fragmentView!!,object  : ZCCommonCoroutineCallbackHandling {
            override fun onLoading(asyncProperties: AsyncProperties) {
                if (asyncProperties.actionID != 1) {
                    disableActions()
                }
                if (asyncProperties.actionID == 2) {
                    showProgressBarForInstallingGalleryApplication()
                }
                if (asyncProperties.actionID == 4) {
                    showAppUpdateAlert = false
                }
            }

            override fun onSuccess(asyncProperties: AsyncProperties) {
                enableActions()
                swipeRefreshLayout.isRefreshing = false
                if (asyncProperties.actionID == 4) {
                    showAppUpdateAlert = true
                }
            }

            override fun onError(asyncProperties: AsyncProperties, zcException: ZCException?) {
                enableActions()
                swipeRefreshLayout.isRefreshing = false
                if (asyncProperties.actionID == 4) {
                    showAppUpdateAlert = true
                }
                if (asyncProperties.actionID == 5) {
                    dismissLoadingBar()
                }
                // The flag is read before doFirstLoadCasesOnly sets it, so only a failed app-list
                // load (actionID 3) before the first load completes opens the pending update
                // alert.
                val isInitialLoadingDone = viewModel.isInitialLoadingDone
                doFirstLoadCasesOnly()
                if (!isInitialLoadingDone && asyncProperties.actionID == 3) {
                    showAppUpdateAlert = true
                    showPendingAppUpdateAlertIfAny()
                }

            }
        })
        // Each new list is bound first. Until the initial refresh has happened, a running
        // background thread only has its loader dismissed; otherwise a new refresh starts. The
        // creating-app poll and the one-time first-load work run after every emission.
        viewModel.dashboardAppList.observe(viewLifecycleOwner) {
            setAdapterForZohoBoxApps(it!!)
            if (!viewModel.isInitialAppListRefreshed) {
                if (appBackgroundRefreshThread?.isAppBackgroundRefreshThreadRunning == true) {
                    dismissLoadingBar()
                } else {
                    refreshAppList()
                }
            }
            if (viewModel.isInitialAppListRefreshed && isBackgroundAppRefreshRunning) {
                dismissLoadingBar()
            }
            refreshAppListForCreatingAppAfterTime()
            doFirstLoadCasesOnly()
        }

        viewModel.toastMessage.observerEvent(viewLifecycleOwner) {message->
            Toast.makeText(mActivity,message, Toast.LENGTH_SHORT).show()
        }

        // Each new workspace list updates the title arrow and click state through
        // registerWorkSpaceObserver.
        viewModel.workSpaceListLiveData.observe(viewLifecycleOwner) { list ->
            registerWorkSpaceObserver(list)
        }

        // A changed filter rebuilds the menu so the filter badge matches.
        viewModel.appFilterModifiedEvent.observerEvent(viewLifecycleOwner) {
            mActivity?.invalidateOptionsMenu()
        }
        // Only errors are surfaced here; the message falls back to a generic string when the error
        // carries none.
        viewModel.installAppLiveData.observerEvent(viewLifecycleOwner) { resource ->
            if (resource.status == ResourceStatus.ERROR){
                ZCBaseUtil.showAlertDialog(mActivity!!,resource.error?.message?:mActivity!!.resources.getString(R.string.commonerror_erroroccured),"")
            }
        }

        if (!ZOHOCreator.getZCAppRepository().isAppListCacheAvailable(null)){
            // No cached app list is available, so the initial list is treated as refreshed
            viewModel.isInitialAppListRefreshed = true
        }
    }

    /**
     * Has no effect while the fragment is hidden. With at most one workspace and a known default,
     * the dropdown arrow is removed and the title is not clickable; otherwise the arrow is added
     * and the title opens the switcher. Example: one workspace with a default gives no arrow, and
     * a null list with no default gives an arrow.
     */
    private fun registerWorkSpaceObserver(list: List<ZCWorkSpace?>?) {
        if (isHidden().not()) {
            val defaultWorkSpace = viewModel.defaultWorkSpace
            if ((list?.size ?: 0) <= 1 && defaultWorkSpace != null) {
                actionBarTitleTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                customToolbarTitleLayout?.isClickable = false

            } else {
                val titleBarColor = ZCTheme.getTitleBarTextColor(mActivity!!)
                var titleFontColor: Int
                if (titleBarColor.startsWith("#")) {
                    titleFontColor = Color.parseColor(titleBarColor)
                } else {
                    titleFontColor = ZCBaseUtil.getThemeColor(1, mActivity!!)
                }
                val fontIconDrawable = FontIconDrawable(mActivity, resources.getString(R.string.icon_dropdown), 6, titleFontColor)
                fontIconDrawable.setPadding(ZCBaseUtil.dp2px(5, mActivity!!), ZCBaseUtil.dp2px(5, mActivity!!), 0, 0)
                actionBarTitleTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, fontIconDrawable, null)
                customToolbarTitleLayout?.isClickable = true
            }
            if (list.isNullOrEmpty()) {
                return
            }
            // The title shows the current workspace name, or the all-apps label when none is
            // selected.
            actionBarTitleTextView?.text = viewModel.currentWorkSpace?.name ?: getString(R.string.creatordashboard_label_allmyapplications)
        }
    }


    private fun addEventForDontKeepActivitiesIfRequired() {
        // Skipped for cache-only screens.
        if (!isLoadAppsListFromCache) {
            val loginSpref = mActivity!!.getSharedPreferences("Login", Context.MODE_PRIVATE)
            // Reports the "Don't keep activities" setting only when its value changes
            val prevDontKeepActivitiesValue = loginSpref.getInt("DONT_KEEP_ACTIVITIES_PROPERTY_VALUE", -2)
            val currentDontKeepActivitiesValue = Settings.System.getInt(mActivity!!.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, -1)
            if (prevDontKeepActivitiesValue != currentDontKeepActivitiesValue) {
                // A value greater than 0 means the setting is turned on
                if (currentDontKeepActivitiesValue > 0 ||
                    loginSpref.getInt("DONT_KEEP_ACTIVITIES_PROPERTY_VALUE", -1) > 0) {
                    MobileUtil.addJAnalyticsNonFatalException("Dont Keep Activities: $currentDontKeepActivitiesValue", null)
                }
                loginSpref.edit().putInt("DONT_KEEP_ACTIVITIES_PROPERTY_VALUE", currentDontKeepActivitiesValue).apply()
            }
        }
    }


    /**
     * Runs once per view model, since the flag lives there and survives view recreation; it is
     * called both after the list arrives and after a failed load. The consent callback chains
     * notification permission, then the TLS dialog, the paused-download update, the offline
     * banner, the rating prompt and a notification. When the consent call returns false, a pending
     * session restore or the last-crash dialog is shown and the update alert is opened.
     */
    private fun doFirstLoadCasesOnly() {
        if (viewModel.isInitialLoadingDone) return
        addEventForDontKeepActivitiesIfRequired()
        if (!CreatorJAnalyticsUtil.setUserInstanceAndShowConsentDialog(mActivity!!, viewModel.zohoUser.value, CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog {
                NotificationPermissionUtil.requestNotificationPermissionOnlyThroughSystemDialog(mActivity!!,this) {
                    showAlertDialogForTLSVersionIfRequired()
                    showDialogForSaveOfflineResumeIfRequired(mActivity)
                    showLayoutForOfflineOrFailedEntriesIfEntryExists()
                    InAppRatingManager.checkAndShowRating(mActivity!!)
                    MicsUIUtil.showMicsNotification(mActivity!!)
                }
            })) {
            if (!QuartzUtil.getQuartzHelper().restorePendingSessionIfAny(mActivity!!)) {
                CreatorJAnalyticsUtil.showLastSessionCrashedDialog(mActivity!!)
            }
            showAppUpdateAlert = true
            showPendingAppUpdateAlertIfAny()
        }
        // Set regardless of which branch ran, so a second call returns at once.
        viewModel.isInitialLoadingDone = true
    }


    private var searchUIClientHelper : SearchUIClientHelper? = null

    /**
     * Only a CustomSupportToolbar is configured; any other toolbar is left as it is. The title
     * gets a dropdown arrow when workspaces are known and opens the workspace popup on click. The
     * search layout sends text to the view model, and the saved search string is shown again at
     * the end.
     */
    fun constructLayoutForToolbar(toolbar: Toolbar?) {
        toolbar ?: return
        if (toolbar is CustomSupportToolbar) {
            val density = resources.displayMetrics.density
            val titleBarColor = ZCTheme.getTitleBarTextColor(mActivity!!)
            customToolbarTitleLayout = toolbar.findViewById(R.id.customToolbarTitleLayout)
            actionBarTitleTextView = toolbar.findViewById(R.id.actionBarTitle)
            toolbar.findViewById<ZCCustomTextView>(R.id.dropdown)?.visibility = View.GONE
            var titleFontColor: Int
            if (titleBarColor.startsWith("#")) {
                titleFontColor = Color.parseColor(titleBarColor)
            } else {
                titleFontColor = ZCBaseUtil.getThemeColor(1, mActivity!!)
            }
            actionBarTitleTextView!!.setPadding(0, 0, (5 * density).toInt(), 0)
            if (viewModel.workSpaceListLiveData.value?.isNotEmpty() == true) {
                val fontIconDrawable = FontIconDrawable(mActivity, resources.getString(R.string.icon_dropdown), 6, titleFontColor)
                fontIconDrawable.setPadding(ZCBaseUtil.dp2px(5, mActivity!!), (5 * density).toInt(), 0, 0)
                actionBarTitleTextView!!.setCompoundDrawablesWithIntrinsicBounds(null, null, fontIconDrawable, null)
                actionBarTitleTextView!!.compoundDrawablePadding = (7 * density).toInt()
            }
            actionBarTitleTextView!!.text = viewModel.currentWorkSpace?.name ?: getString(R.string.creatordashboard_label_allmyapplications)
            // Does nothing until the workspace list has been loaded; the clicked view is the title
            // layout, which is a RelativeLayout.
            customToolbarTitleLayout!!.setOnClickListener { clickedViewItem: View? ->
                val list = viewModel.workSpaceListLiveData.value
                if (list != null) {
                    val popUpWindowForWorkSpaceSwitcher = getPopUpWindowForWorkSpaceSwitcher(clickedViewItem as RelativeLayout, list, viewModel.currentWorkSpace)
                    (popUpWindowForWorkSpaceSwitcher.contentView.findViewById<RecyclerView>(R.id.spinner_recyclerview).adapter as? WorkSpaceListAdapter)?.setOnItemClickListener(object : WorkSpaceListAdapter.OnItemClickListener {
                        override fun onItemClick(workSpace: ZCWorkSpace) {
                            // Selecting a workspace only stores it in the view model and closes
                            // the popup; this class starts no reload at this point.
                            viewModel.currentWorkSpace = workSpace
                            popUpWindowForWorkSpaceSwitcher.dismiss()
                        }
                    })
                }
            }

            searchUIClientHelper = CustomToolbarUtil.configureAndGetSearchLayoutInToolbar(
                mActivity!!,
                this,
                toolbar,
                object : SearchUICallback {
                    // Each keystroke is forwarded unchanged to the view model's search.
                    override fun onTextChanged(searchString: String) {
                        viewModel.performSearch(searchString)
                    }

                    // Leaving search brings back the menu items and, on the dashboard activity,
                    // the bottom bar.
                    override fun onBackIconPressed() {
                        isMenuShouldShown = true
                        mActivity!!.invalidateOptionsMenu()
                        if (mActivity is ZohoCreatorDashBoardActivity) {
                            (mActivity as ZohoCreatorDashBoardActivity).updateBottomBarVisibility(true)
                        }
                    }

                    override fun onEditorActionPerformed() {
                        if (mActivity is ZohoCreatorDashBoardActivity) {
                            (mActivity as ZohoCreatorDashBoardActivity).updateBottomBarVisibility(true)
                        }
                    }
                },
                getString(R.string.sectionlist_toolbarsearch_message_searchby)
            )
            retainSearch(viewModel.searchString)
        }
    }

    /**
     * An existing adapter only gets the new list and a data-changed call; the click listeners and
     * column count are set once, when the adapter is first created. For an empty list, the "no
     * apps found" text is used when viewModel.isAppListEmpty() is false; otherwise the "no apps"
     * text is shown and pull-to-refresh is marked as wanted.
     */
    private fun setAdapterForZohoBoxApps(list: List<ZCApplication>) {
        showOrHideCreateAppUsingZiaBtn(list)
        if (list.isNotEmpty()) {
            noAppsTextView.visibility = View.GONE
            welcomeLayout!!.visibility = View.GONE
            gridView.visibility = View.VISIBLE
            if (zohoCreatorDashBoardAdapter != null) {
                zohoCreatorDashBoardAdapter!!.set(list)
                zohoCreatorDashBoardAdapter!!.notifyDataSetChanged()
                return
            }
            zohoCreatorDashBoardAdapter = ZohoCreatorDashBoardAdapter(mActivity, list, iconsMap)
            zohoCreatorDashBoardAdapter!!.mItemClickListener = object : ZohoCreatorDashBoardAdapter.OnItemClickListener{
                override fun onItemClick(view: View, position: Int) {
                    checkAndLoadSectionList(view,position)
                }

                override fun onItemLongClick(view: View, position: Int): Boolean {
                    // The grid, not the tapped tile, is passed as the view for the shortcut
                    // request.
                    return gridItemLongClickAction(gridView,position)
                }
            }
            gridView.numColumns = zohoCreatorDashBoardAdapter!!.getNoOfColumns()
            gridView.setAdapter(zohoCreatorDashBoardAdapter)
        } else {
            if (viewModel.isAppListEmpty().not()) {
                noAppsTextView.text = resources.getString(R.string.creatordashboard_message_noappsfound)
                noAppsTextView.visibility = View.VISIBLE
            } else {
                isSwipeRefreshLayoutEnabledBeforeAsyncTask = true
                noAppsTextView.text = getString(R.string.creatordashboard_message_noapps)
                noAppsTextView.visibility = View.VISIBLE
            }
            gridView.visibility = View.GONE
        }
    }

    /**
     * Reopens the search UI with a saved string; the menu is hidden only when the helper reports
     * that the UI was shown.
     */
    private fun retainSearch(currentSearchString: String?) {
        if (currentSearchString.isNullOrEmpty()) return
        if (searchUIClientHelper?.showSearchUI(this, currentSearchString,false) == true) {
            isMenuShouldShown = false
            mActivity!!.invalidateOptionsMenu()
        }
    }

    //To set popup for workspace listing
    private fun getPopUpWindowForWorkSpaceSwitcher(clickedViewItem: RelativeLayout, workSpaceList: List<ZCWorkSpace>, currentWorkSpace: ZCWorkSpace?): PopupWindow {
        val display: Display = mActivity!!.windowManager.getDefaultDisplay()
        val width: Int = display.width
        val height: Int = display.height
        val workSpaceViewer: View
        val popupWindow: PopupWindow
        val inflater = mActivity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        workSpaceViewer = inflater.inflate(R.layout.popup_window_layout, null)
        workSpaceViewer.findViewById<View>(R.id.spinnerlistView).visibility = View.GONE
        val spinnerRecyclerView: CustomRecyclerView = workSpaceViewer.findViewById(R.id.spinner_recyclerview)
        spinnerRecyclerView.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        spinnerRecyclerView.visibility = View.VISIBLE
        // The list is capped at 60% of the display height, e.g. 1200px on a 2000px-tall display.
        spinnerRecyclerView.maxHeight = ((0.6 * (height.toDouble())).toInt())
        val workSpaceListAdapter = WorkSpaceListAdapter(mActivity!!, workSpaceList, currentWorkSpace)
        spinnerRecyclerView.adapter = workSpaceListAdapter
        popupWindow = ZCBaseUtilKt.showDefaultPopupWindow(mActivity!!, workSpaceViewer, clickedViewItem, com.zoho.creator.ui.base.R.drawable.popupwindow_bg_bottom_corners_only, Gravity.NO_GRAVITY, null, -1)
        return popupWindow

    }


    /**
     * Replaces the filter, search and add items with custom action views whose clicks do what a
     * plain item selection would. The filter icon gets a badge when a filter other than id 1 is
     * set and either more than one filter is available or a workspace filter is applied. Example:
     * filter id 2 with filters [1, 2] shows the badge.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_and_search_menu, menu)
        val density = resources.displayMetrics.density
        val addMenuItem = menu.findItem(R.id.action_create_app_menu_item)
        val searchMenuItem = menu.findItem(R.id.action_search_app_menu_item)
        val filterMenuItem = menu.findItem(R.id.action_application_filter_item)
        val menuColor = ZCTheme.getMenuIconColor(mActivity!!)
        val iconcolor: Int =  if (menuColor.startsWith("#")) {
            Color.parseColor(menuColor)
        }else {
            ZCBaseUtilKt.getThemeColorForMenuIcon(mActivity!!, 1)
        }

        val layoutInflater = LayoutInflater.from(context).inflate(R.layout.creator_dashboard_filter_icon_layout, null, false) as LinearLayout
        val filterIconTextView = layoutInflater.getChildAt(0) as ZCCustomTextView
        val padding = (4.5 * (density)).toInt()
        filterIconTextView.setPadding(padding,padding,padding,padding)
        val layoutParams = ActionBar.LayoutParams((48 * density).toInt(), ActionBar.LayoutParams.MATCH_PARENT)
        filterIconTextView.text = resources.getString(R.string.icon_filter)
        filterIconTextView.setTextColor(iconcolor)
        layoutInflater.layoutParams = layoutParams
        var isAnyFilterApplied = (viewModel.currentAppsFilterId != 1)
        if (isAnyFilterApplied) {
            isAnyFilterApplied = (viewModel.zcApplicationFilters.value?.size?: 0) > 1 || viewModel.currentAppsFilteredWorkSpaceId != null
        }
        if (isAnyFilterApplied) {
            val filterAppliedIcon = ContextCompat.getDrawable(mActivity!!, R.drawable.dashboard_apps_filtered_notification_drawable)
            filterIconTextView.setSupportForegroundDrawable(filterAppliedIcon, Gravity.NO_GRAVITY)
        }
        filterMenuItem.actionView = layoutInflater
        layoutInflater.setOnClickListener { onClickForFilterMenuItem() }

        val iconSearch = getString(R.string.icon_search)
        val customTextView = getTextViewForFontIconInMenu(iconSearch)
        val layoutParams1 = ActionBar.LayoutParams((48 * density).toInt(), ActionBar.LayoutParams.MATCH_PARENT)
        customTextView.gravity = Gravity.CENTER
        customTextView.layoutParams = layoutParams1
        searchMenuItem.actionView = customTextView
        customTextView.setOnClickListener { onClickForSearchMenuItem() }

        val iconAdd = getString(R.string.icon_add_dashboard)
        val addTextView = getTextViewForFontIconInMenu(iconAdd)
        val layoutParams2 = ActionBar.LayoutParams((48 * density).toInt(), ActionBar.LayoutParams.MATCH_PARENT)
        addTextView.gravity = Gravity.CENTER
        // Right padding rounds 5dp: at density 2, 10.5 becomes 10px.
        addTextView.setPadding(0,0,(5 * density + 0.5).toInt(),0)
        addTextView.layoutParams = layoutParams2
        addMenuItem.actionView = addTextView
        // The create-app screen returns through request code 2000, where a chosen gallery app is
        // installed.
        addTextView.setOnClickListener {
            val intent = Intent(mActivity, DashboardOptionsActivity::class.java)
            intent.putExtra("ZOHOUSER", viewModel.zohoUser.value as Parcelable?)
            intent.putExtra("LOAD_SCREEN", 3) // LOAD_SCREEN 3 is for create applications screen
            startActivityForResult(intent,2000)
        }

        // When a user is known, the create-app item is removed from the menu.
        if (viewModel.zohoUser.value != null) {
            viewModel.isShowCreateAppUsingZiaBtn()
            menu.removeItem(R.id.action_create_app_menu_item)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Same as the companion helper, except the theme fallback is called with 1 as its second
     * argument.
     */
    private fun getTextViewForFontIconInMenu(unicodeValue : String) : ZCCustomTextView
    {
        val textView = ZCCustomTextView(mActivity, null)
        textView.isFontIcon = true
        textView.gravity = Gravity.CENTER
        textView.text = unicodeValue
        val menuColor = ZCTheme.getMenuIconColor(mActivity!!)
        val iconcolor : Int =  if (menuColor.startsWith("#")) {
            Color.parseColor(menuColor)
        }else {
            ZCBaseUtilKt.getThemeColorForMenuIcon(mActivity!!, 1)
        }
        textView.setTextColor(iconcolor)
        textView.textSize = 16f
        return textView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search_app_menu_item -> {
                onClickForSearchMenuItem()
                return true
            }
            R.id.action_application_filter_item -> {
                onClickForFilterMenuItem()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The menu and bottom bar are hidden only when the helper actually opened the search UI.
     */
    private fun onClickForSearchMenuItem() {
        if (searchUIClientHelper != null) {
            if (searchUIClientHelper!!.showSearchUI(this, "")) {
                isMenuShouldShown = false
                mActivity!!.invalidateOptionsMenu()
                if (mActivity is ZohoCreatorDashBoardActivity) {
                    (mActivity as ZohoCreatorDashBoardActivity).updateBottomBarVisibility(false)
                }
            }
        }
    }

    /**
     * Opens the filter screen with the current filter id, the available filter ids and, when
     * known, the workspace names with the selected one; the choice returns under request code
     * 2003. zcApplicationFilters must hold a value, or this throws.
     */
    private fun onClickForFilterMenuItem() {
        val workSpaceNamesHashMap = viewModel.listOfWorkSpaceMapInApplications
        val intent = Intent(mActivity!!, DashboardOptionsActivity::class.java)
        intent.putExtra("LOAD_APPLICATION_FILTER_SCREEN", true)
        intent.putExtra("Selected_Option", viewModel.currentAppsFilterId)
        intent.putIntegerArrayListExtra(
            "Available_Filters",
            ArrayList(viewModel.zcApplicationFilters.value!!.map { it as Int })
        )
        if (!workSpaceNamesHashMap.isNullOrEmpty()) {
            intent.putStringArrayListExtra("WorkspaceNameList", ArrayList(workSpaceNamesHashMap.values.map { it as String }))
            intent.putExtra("Selected_Workspace_Name",workSpaceNamesHashMap[viewModel.currentAppsFilteredWorkSpaceId] as String?)
        }
        startActivityForResult(intent, 2003)
    }

    /**
     * Visibility follows isMenuShouldShown. The create item also needs the install permission
     * flag, and the filter item is hidden when at most one filter exists and either the user is
     * not a super admin or no workspaces are mapped. Example: one filter, super admin, empty map
     * hides it. With no current workspace the user counts as a super admin.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            if (item.itemId == R.id.action_create_app_menu_item) {
                item.isVisible = isUserHaveInstallGalleryAppPermission && isMenuShouldShown
            } else {
                item.isVisible = isMenuShouldShown
            }
            if (item.itemId == R.id.action_application_filter_item) {
                val list = viewModel.zcApplicationFilters.value
                val isSuperadmin: Boolean = viewModel.currentWorkSpace?.isSuperAdmin?:true

                // The filter is hidden when there is at most one filter and the user is not a super admin or no workspace is listed
                val isHideFilterMenu = (list?.size?:0)<=1 && (!isSuperadmin || viewModel.listOfWorkSpaceMapInApplications?.isEmpty()?:true)
                if (isHideFilterMenu) {
                    item.isVisible = false
                }
            }
            // Custom action views ignore the item's enabled state, so their whole view tree is
            // switched as well.
            if (item.actionView != null) {
                setEnabledPropertyForView(item.actionView, isMenuItemEnabled)
            }
            item.isEnabled = isMenuItemEnabled
        }
    }

    /**
     * Reverses disableActions. The swipe layout is restored only when no background refresh is
     * running, because that refresh keeps it disabled until dismissLoadingBar. After the first
     * load ends, retries no longer use the cache.
     */
    private fun enableActions() {
        if (isBackgroundAppRefreshRunning.not()) {
            swipeRefreshLayout.isRefreshing = false
            swipeRefreshLayout.isEnabled = (disablePullToRefresh.not() && isSwipeRefreshLayoutEnabledBeforeAsyncTask)
        }
        isMenuItemEnabled = true
        mActivity!!.invalidateOptionsMenu()
        isLoadAppsListFromCache = false
        customToolbarTitleLayout?.isEnabled = true
        viewModel.isActionsAreDisabled.value = false
    }

    /**
     * The swipe state is saved before it is changed, so enableActions can restore it. An active
     * refresh keeps its layout enabled so the spinner keeps turning.
     */
    private fun disableActions() {
        isSwipeRefreshLayoutEnabledBeforeAsyncTask = swipeRefreshLayout.isEnabled
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isEnabled = false
        }
        isMenuItemEnabled = false
        mActivity!!.invalidateOptionsMenu()
        customToolbarTitleLayout?.isEnabled = false
        viewModel.isActionsAreDisabled.value = true
    }

    // Method to reload AppList when pulled down
    private fun pullToRefreshAction() {
        swipeRefreshLayout.isRefreshing = true
        viewModel.asyncProperties {
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
            loaderType = 1000
            actionID= 1
            // The retry reads from the network when it is available and from the cache when it
            // is not, like the fetch below.
            retryFun = { retryAppListLoad(this@CreatorDashboardFragment.viewModel.currentWorkSpace,!ZCBaseUtil.isNetworkAvailable(context)) }
        }.let { asyncProp ->
            if (ZCBaseUtil.isNetworkAvailable(context)) {
                viewModel.fetchApplicationListFromNetwork(viewModel.currentWorkSpace,asyncProp)
            } else {
                viewModel.fetchApplicationListFromCacheIfAvailable(viewModel.currentWorkSpace,asyncProp)
            }
        }
    }

    private var offlineEntriesCountTextView : ZCCustomTextView? = null
    private var offlineEntriesCountLayout : RelativeLayout? = null
    private var welcomeLayout : RelativeLayout? = null

    /**
     * Online it counts failed entries, offline it counts unsynced ones. Returns early without the
     * views, the helper or the offline_action table, and a SQLException leaves the banner
     * unchanged. Example: 1 entry shows the singular string, 3 shows "3 " plus the plural label.
     */
    fun showLayoutForOfflineOrFailedEntriesIfEntryExists() {
        val zcRecordDatabaseHelper = ZOHOCreator.getRecordDBHelper()
        if (offlineEntriesCountLayout == null || offlineEntriesCountTextView == null || zcRecordDatabaseHelper == null || !zcRecordDatabaseHelper.isTableAvailable("offline_action")) {
            return
        }
        val isNetworkAvailable = ZCBaseUtil.isNetworkAvailable(mActivity)
        val offlineEntriesCount: Int = try {
            if (isNetworkAvailable) {
                zcRecordDatabaseHelper.getAllFailedEntriesCount()
            } else {
                zcRecordDatabaseHelper.getOfflineUnsyncedEntriesCount()
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            return
        }


        // The view model switches between online and offline lists only when the banner is showing
        // or there are entries to report.
        if (offlineEntriesCountLayout!!.visibility == View.VISIBLE || offlineEntriesCount > 0) {
            viewModel.toggleOnlineAndOfflineAppListIfRequired(!isNetworkAvailable )
        }

        // A count of zero or a detached fragment hides the banner.
        if (offlineEntriesCount <= 0 || !isAdded) {
            offlineEntriesCountLayout!!.visibility = View.GONE
            return
        }
        offlineEntriesCountLayout!!.visibility = View.VISIBLE
        if (isNetworkAvailable) {
            if (offlineEntriesCount == 1) {
                offlineEntriesCountTextView!!.text = getString(R.string.one_failed_entry)
            } else {
                offlineEntriesCountTextView!!.text = "" + offlineEntriesCount + " " + getString(R.string.ui_label_failedentries)
            }
            offlineEntriesCountLayout!!.setBackgroundColor(ContextCompat.getColor(mActivity!!, R.color.dashboard_failed_entries_layout_bg_color))
        } else {
            if (offlineEntriesCount == 1) {
                offlineEntriesCountTextView!!.text = getString(R.string.one_offline_entry)
            } else {
                offlineEntriesCountTextView!!.text = "" + offlineEntriesCount + " " + getString(R.string.applicationlist_label_offlineentries)
            }
            offlineEntriesCountLayout!!.setBackgroundColor(ContextCompat.getColor(mActivity!!, R.color.dashboard_offline_entries_layout_bg_color))
        }
    }

    /**
     * Back first closes an open search; otherwise it finishes the host activity. It always reports
     * the press as handled.
     */
    override fun interceptBackPress(onBackPressedInterceptCallback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        if (hideSearchUIIfShowing()) return true
        finish()
        return true
    }

    /**
     * Marks the app as not started before finishing the host activity.
     */
    private fun finish() {
        ZCBaseUtil.setAppStarted(false)
        mActivity!!.finish()
    }

    /**
     * Recomputes the grid's column count when the display width differs from the one the adapter
     * last used, then refreshes the offline banner and the online/offline list toggle.
     */
    override fun onResume() {
        super.onResume()
        if (canShowAppUpdateAlert())
        { showPendingAppUpdateAlertIfAny() }
        // Looked up through the activity, so it is null when the fragment view is not attached.
        val gridView = mActivity!!.findViewById<TouchyGridView>(R.id.gridView1)
        if (gridView != null && zohoCreatorDashBoardAdapter != null) {
            val display = mActivity!!.windowManager.defaultDisplay
            if (display.width != zohoCreatorDashBoardAdapter!!.screenWidth) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    zohoCreatorDashBoardAdapter!!.setScreenWidthValue(display.width, true)
                    gridView.numColumns = zohoCreatorDashBoardAdapter!!.getNoOfColumns()
                } else {
                    zohoCreatorDashBoardAdapter!!.setScreenWidthValue(display.width, false)
                    gridView.numColumns = zohoCreatorDashBoardAdapter!!.getNoOfColumns()
                }
            }
        }
        if (gridView != null) {
            showLayoutForOfflineOrFailedEntriesIfEntryExists()
        }
        viewModel.toggleOnlineAndOfflineAppListIfRequired(!ZCBaseUtil.isNetworkAvailable(mActivity) )
    }

    /**
     * Configuration Changed
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        val display = mActivity!!.windowManager.defaultDisplay
        val gridView = mActivity!!.findViewById<TouchyGridView>(R.id.gridView1)
        if (gridView != null && zohoCreatorDashBoardAdapter != null) {
            val pos = gridView.firstVisiblePosition
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                zohoCreatorDashBoardAdapter!!.setScreenWidthValue(display.width, true)
                gridView.numColumns = zohoCreatorDashBoardAdapter!!.getNoOfColumns()
            } else {
                zohoCreatorDashBoardAdapter!!.setScreenWidthValue(display.width, false)
                gridView.numColumns = zohoCreatorDashBoardAdapter!!.getNoOfColumns()
            }
            gridView.adapter = zohoCreatorDashBoardAdapter
            if (pos >= 0) {
                gridView.smoothScrollToPositionFromTop(pos, 0, 0)
            }
        }
    }

    /**
     * Returns true only when a search UI was actually closed; the menu comes back in that case.
     */
    private fun hideSearchUIIfShowing(): Boolean {
        if (searchUIClientHelper?.hideSearchUI(this) == true) {
            isMenuShouldShown = true
            mActivity!!.invalidateOptionsMenu()
            return true
        }
        return false
    }

    /**
     * The toolbar belongs to the activity and outlives this view, so the title's click listener,
     * dropdown arrow and width limit are reset and the search UI is removed from it.
     */
    override fun onDestroyView() {
        hideSearchUIIfShowing()
        searchUIClientHelper?.removeSearchUI(this)
        customToolbar?.let {
            customToolbarTitleLayout?.setOnClickListener(null)
            actionBarTitleTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            actionBarTitleTextView?.maxWidth = Integer.MAX_VALUE
        }
        super.onDestroyView()
    }

    /**
     * The static thread is interrupted before super.onDestroy, and both static references are
     * cleared afterwards.
     */
    override fun onDestroy() {
        appBackgroundRefreshThread?.interrupt()
        super.onDestroy()

        appBackgroundRefreshThread = null
        fragmentInstance = null
    }

    override fun getFragmentView(): View? {
        return fragmentView
    }

    /**
     * Request codes match the calls in this class: 2004 is the certificate consent, 2000 the
     * create-app screen, 2003 the filter screen and 2005 AI app creation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2004 -> {
                // Declining the certificate consent closes the dashboard.
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                }
            }
            2000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val zcApplication: ZCGalleryApplication? = data?.getParcelableExtra("TO_INSTALL_APP") as ZCGalleryApplication?
                    zcApplication?.let {
                        // The install runs with actionID 2, which resizes the loader dialog in
                        // onLoading.
                        viewModel.installGalleryApp(it, viewModel.asyncProperties {
                            progressbarId = R.id.relativelayout_progressbar
                            networkErrorId = R.id.networkerrorlayout
                            loaderType = 999
                            loaderText = mActivity!!.resources.getString(R.string.creatordashboard_galleryinstall_message_settingupapplication)
                            showCrouton = true
                            isShowAlertDialogForErrorOccurredCase = true
                            actionID = 2
                        })
                    }
                }
            }
            2003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing result reads as filter 1; a returned workspace name is mapped to
                    // its id, or the id stays null.
                    val selectedOption = data?.getIntExtra("Selected_Option",1)?:1
                    val selectedWorkSpaceId: String? = data?.getStringExtra("Selected_Workspace_Name")?.let {
                        ZOHOCreator.getWorkSpaceRepository().getWorkSpaceId(it)
                    }
                    viewModel.setFilter(selectedOption, selectedWorkSpaceId)
                }
            }

            2005 -> {
                if (resultCode  == Activity.RESULT_OK){
                    val currentWorkSpace = viewModel.currentWorkSpace
                    // After AI creation succeeds, the current workspace is reloaded from the
                    // network, and its retry also uses the network.
                    viewModel.fetchApplicationListFromNetwork(currentWorkSpace, viewModel.asyncProperties {
                        progressbarId = R.id.relativelayout_progressbar
                        networkErrorId = R.id.networkerrorlayout
                        actionID = 3
                        loaderType = 999
                        retryFun = { retryAppListLoad(currentWorkSpace, false) }
                    })
                }
            }
        }
    }

    /**
     * fragmentView must exist, since the loader lookup is asserted. A failed slide-up animation is
     * only logged; the bar is still shown and a new text thread is stored in the companion.
     */
    fun showLoadingBar() {
        val appRefreshLoader = fragmentView?.findViewById<LinearLayout>(R.id.appRefreshLoader)!!
        try {
            val animation = AnimationUtils.loadAnimation(
                mActivity,
                R.anim.slide_up
            )
            appRefreshLoader.startAnimation(animation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        appRefreshLoader.visibility = View.VISIBLE
        loadingTextViewThread = LoadingTextViewThread(mActivity!!.resources.getString(R.string.ui_label_updating))
        loadingTextViewThread!!.start()
    }

    /**
     * Posts the change onto the UI thread, so it can be called from any thread.
     */
    fun setTextToLoading(text: String?) {
        mActivity?.runOnUiThread {
            fragmentView!!.findViewById<ZCCustomTextView>(R.id.loadingTextView).setText(text)
        }
    }

    /**
     * Clears the static refresh flag, stops the text thread and slides the bar out only if it is
     * visible; it always ends by re-enabling actions.
     */
    fun dismissLoadingBar() {
        isBackgroundAppRefreshRunning = false
        loadingTextViewThread?.stopThread()

        val appRefreshLoader = fragmentView!!.findViewById<View>(R.id.appRefreshLoader) as LinearLayout
        if (appRefreshLoader.visibility == View.VISIBLE) {
            try {
                val animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down)
                appRefreshLoader.startAnimation(animation)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appRefreshLoader.visibility = View.GONE
        }
        enableActions()
    }

    /**
     * Shows the loader bar without animation when a background refresh is still marked as running.
     */
    fun checkAndShowAppRefreshLoader() {
        if (isBackgroundAppRefreshRunning) {
            val appRefreshLoader = fragmentView!!.findViewById<View>(R.id.appRefreshLoader) as LinearLayout
            appRefreshLoader.visibility = View.VISIBLE
        }
    }

    fun hideAppRefreshLoader() {
        val appRefreshLoader = fragmentView?.findViewById<LinearLayout>(R.id.appRefreshLoader)
        appRefreshLoader?.visibility = View.GONE
    }

    /**
     * Each call creates and starts a new thread and keeps pull-to-refresh disabled until
     * dismissLoadingBar runs.
     */
    private fun refreshAppList() {
        isBackgroundAppRefreshRunning = true
        swipeRefreshLayout.isEnabled = false
        appBackgroundRefreshThread = AppBackgroundRefreshThread()
        appBackgroundRefreshThread!!.start()
    }

    private fun stopAppRefresh() {
        appBackgroundRefreshThread?.interrupt()
        dismissLoadingBar()
    }

    /**
     * Removes the search UI and resets both menu flags, without rebuilding the menu.
     */
    fun clearAllViews() {
        searchUIClientHelper?.removeSearchUI(this)
        isMenuShouldShown = true
        isMenuItemEnabled = true
    }

    /*
    * show dialog if low tls version detected
    * */
    private fun showAlertDialogForTLSVersionIfRequired() {
        // Shows a dialog only when the "Login" preferences record a reported lower SSL version;
        // the positive button opens a help page in a custom tab and the negative one, relabelled
        // close, only dismisses.
        val isLowerSSLVersionReported = mActivity!!.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("IS_LOWER_SSL_VERSION_REPORTED", false)
        if (isLowerSSLVersionReported) {
            val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                mActivity!!, "",
                mActivity!!.resources.getString(
                    R.string.creatordashboard_message_lowertlsversion,
                    mActivity!!.resources.getString(R.string.ui_label_appname)
                ), mActivity!!.resources.getString(R.string.ui_label_knowmore)
            )
            val alertDialogButton =
                ZCBaseUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_NEGATIVE) as TextView
            alertDialogButton.text = mActivity!!.resources.getString(R.string.ui_label_close)
            val alertDialogButton2 =
                ZCBaseUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_POSITIVE)
            alertDialogButton2.setOnClickListener {
                ZCBaseUtil.openInCustomTab(mActivity!!,
                    "https://help.vendor.example/portal/community/topic/tls-v1-2-upgrade",-1,this,null)
                dialog.dismiss()
            }
            val alertDialogButton1 =
                ZCBaseUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_NEGATIVE)
            alertDialogButton1.setOnClickListener { dialog.dismiss() }
        }
    }

    /**
     * A switch between offline and online modes recounts the entries shown in the banner.
     */
    override fun onToggleOfflineAndOnlineMode(isOfflineMode: Boolean, isOnlineMode: Boolean) {
        super.onToggleOfflineAndOnlineMode(isOfflineMode, isOnlineMode)
        showLayoutForOfflineOrFailedEntriesIfEntryExists()
    }

    /**
     * Shows the pending app update alert of the dashboard activity, if any
     */
    private fun showPendingAppUpdateAlertIfAny() {
        // Only the dashboard activity can show the alert; any other host is ignored.
        if (mActivity is ZohoCreatorDashBoardActivity) {
            (mActivity as ZohoCreatorDashBoardActivity).showAlert()
        }
    }

    /**
     * @return whether the dashboard allows showing the app update dialog
     */
    internal fun canShowAppUpdateAlert(): Boolean = showAppUpdateAlert

    /**
     * Does nothing when the view model's default workspace id equals the repository's. Otherwise
     * it hides the grid and the empty text, resets the filter to 1 and loads the repository
     * default from the cache, and its retry also reads the cache.
     */
    fun refreshAppListIfNecessary() {
        val defaultWorkSpace = ZOHOCreator.getWorkSpaceRepository().getDefaultWorkSpace()
        if (viewModel.defaultWorkspace?.workSpaceId == defaultWorkSpace?.workSpaceId) return
        viewModel.asyncProperties {
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
            actionID= 3
            retryFun = { retryAppListLoad(defaultWorkSpace,true) }
        }.let { asyncProp ->
            gridView.visibility = View.GONE
            noAppsTextView.visibility = View.GONE
            viewModel.currentFilter = 1
            viewModel.fetchApplicationListFromCacheIfAvailable(defaultWorkSpace,asyncProp)
        }
    }

    /**
     * The retry calls itself with the same workspace and source, so repeated failures keep
     * retrying the same way.
     */
    fun retryAppListLoad(workSpace: ZCWorkSpace?, isOfflineView: Boolean) {
        viewModel.asyncProperties {
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
            actionID= 3
            retryFun = { retryAppListLoad(workSpace,isOfflineView) }
        }.let { asyncProp ->
            gridView.visibility = View.GONE
            if (isOfflineView) {
                viewModel.fetchApplicationListFromCacheIfAvailable(workSpace,asyncProp)
            } else {
                viewModel.fetchApplicationListFromNetwork(workSpace,asyncProp)
            }
        }
    }

    private var createAppUsingAIBtn : ComposeView? = null

    /**
     * The compose button shows only when the view model allows it and the network is up; the
     * grid's top padding drops to 0 when it shows and is 20dp otherwise, e.g. 40px at density 2.
     */
    private fun showOrHideCreateAppUsingZiaBtn(zcApplicationList: List<ZCApplication>) {
        val isShowCreateAppUsingZiaBtn = viewModel.isShowCreateAppUsingZiaBtn()
        if (isShowCreateAppUsingZiaBtn && ZCBaseUtil.isNetworkAvailable(mActivity)) {
            createAppUsingAIBtn?.visibility = View.VISIBLE
            gridView.setPadding(gridView.paddingStart,0,gridView.paddingEnd,gridView.paddingBottom)
        } else {
            createAppUsingAIBtn?.visibility = View.GONE
            val applyPadding: Int = ZCBaseUtil.dp2px(20, mActivity!!)
            gridView.setPadding(gridView.paddingStart,applyPadding,gridView.paddingEnd,gridView.paddingBottom)
        }
    }

    /**
     * A missing workspace, or one with AI creation turned off, shows a generic error toast;
     * success returns under request code 2005.
     */
    private fun openAIAppCreationActivity() {
        if (viewModel.currentWorkSpace == null || viewModel.currentWorkSpace?.isAIAppCreationEnabled == false) {
            Toast.makeText(mActivity,mActivity!!.resources.getString(R.string.commonerror_erroroccured),Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(mActivity, AIAppCreationActivity::class.java).apply {
            putExtra("WORKSPACE_NAME", viewModel.currentWorkSpace?.name)
            putExtra("FROM_APP_LISTING" , true)
        }
        startActivityForResult(intent,2005)
    }

    override fun writeState(outState: Bundle) {
        super.writeState(outState)
    }

    /**
     * Both paths load the list only when the view model lacks it, making up for the load that
     * onCreateView skipped while a restore was pending; a non-empty saved search string reopens
     * search.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        if (savedInstanceState == null) {
            retainInstanceDuringLoadIfRequired()
            return
        }
        val currentSearchString = savedInstanceState.getString("SEARCH_STRING")
        retainInstanceDuringLoadIfRequired()
        if (currentSearchString.isNullOrEmpty()) return
        retainSearch(currentSearchString)
    }

    /**
     * Always returns true.
     */
    fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    override fun getAnchorView(): View? {
        return fragmentView
    }

    override fun reloadComponent() {
    }
}

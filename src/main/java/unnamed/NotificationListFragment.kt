/*
 * Shows the user's notifications in a swipe-to-refresh list backed by a fragment-scoped view
 * model, whose LiveData decides whether the list, the empty message, the progress layout or the
 * network error layout is visible. onCreate has to run first, because it sets the activity, view
 * model and helpers that the view and menu code use. On older themes the toolbar gets two icons,
 * one to mark all notifications read and one to filter. Each LiveData change calls
 * invalidateOptionsMenu, so the menu is rebuilt and items with nothing to act on are hidden. Newer
 * themes get a skeleton loader and themed colours, and no menu.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.app.R
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.customviews.skeleton.SkeletonLayout
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.skeletonlayout.SkeletonRecyclerView
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.views.ProgressBarLayout

class NotificationListFragment : FinishOnBackFragment() {
    /**
     * Set from the FROM_COMPONENTS intent extra. It only picks the refresh spinner colour: the
     * activity theme colour or the default creator colour.
     */
    private var fromComponents = false
    lateinit var viewModel: NotificationRfidViewModel
    lateinit var appConfig: DataLoadViewModel
    lateinit var mActivity: ZCBaseActivity
    lateinit var recyclerView: CustomRecyclerView
    private lateinit var noComponentsAvailableLayout: LinearLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Created in onCreate. The filter icon toggles its filter screen.
     */
    private var filterHelper: ReportListController? = null

    private var menuHelper: NotificationMenuHelper? = null

    private var hasPendingLoad = false

    /**
     * Recomputed on every scroll by the listener set up in onViewCreated.
     */
    private var autoRefresh: Boolean = true

    var pendingAction: ServiceHolder? = null

    /**
     * Read from the CLICKED_PUSH_NOTIFICATION intent extra in onCreate. It is null when the intent
     * has no such extra.
     */
    var clickedPushNotification: ParcelableDescriptor? = null

    /**
     * Builds the analytics screen name as a non-creator component tagged with the notification
     * listing constant.
     */
    override fun getScreenName(): String {
        val screenNameBuilder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder()
        val builder: CreatorAnalyticsScreenNameUtil.AbstractScreenNameBuilder =
            screenNameBuilder.createComponentBuilder(
                CreatorAnalyticsScreenNameUtil.ScreenType.NON_CREATOR_COMPONENT
            ) as CreatorAnalyticsScreenNameUtil.NonCreatorComponentBuilder
        builder.appendConstant(ContextSpecificScreenConstants.NC.NOTIFICATION_LISTING)
        return builder.screenName.toString()
    }

    override fun shouldRetainState(): Boolean {
        return true
    }

    /**
     * Shows the banner only while the notification permission check fails. The text either asks
     * the user to enable notifications or says they are disabled, depending on whether the app may
     * still request the permission. A tap opens this package's system notification settings.
     */
    fun updatePermissionBanner(permissionBanner: LinearLayout, permissionBannerMessage: ZCCustomTextView) {
        if (!AppPermissionsUtil.hasPermission(mActivity, null, 112, -1, false, false, null, null)) {
            permissionBanner.visibility = View.VISIBLE
            if (AppPermissionsUtil.canRequestPermission(mActivity)) {
                permissionBannerMessage.setText(R.string.notificationscreen_message_enable_notification)
            } else {
                permissionBannerMessage.setText(R.string.notificationscreen_message_notification_disabled)
            }
            permissionBanner.setOnClickListener {
                // Let the user turn notifications on for this app
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.packageName)
                startActivity(intent)
            }
            // Returning here keeps the banner visible. The lines below run only when the check
            // passes.
            return
        }
        permissionBanner.visibility = View.GONE
        // Clearing the listener means a hidden banner no longer opens the settings screen.
        permissionBanner.setOnClickListener(null)
    }

    override fun performAction() {
        TODO("Not yet implemented")
    }

    /**
     * Setting a new click listener on the positive button replaces the alert's own handling, so
     * the dialog is dismissed here before the view model clears the notifications.
     */
    private fun showMarkAllReadDialog() {
        val message = mActivity.getString(R.string.notificationscreen_message_mark_all_read_confirmation)
        val title = mActivity.getString(R.string.notificationscreen_label_mark_all_read)
        val builder =
            ZCBaseUtil.showTwoButtonAlert(mActivity, "", message, title)
        builder.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            builder.dismiss()
            viewModel.clearNotifications()
        }
    }

    /**
     * Removes one notification from the adapter's data without reloading. position must be its
     * current adapter position, and sectionIndex must be a key in sectionItems, or the non-null
     * assertion throws. Example: deleting the only item of a section at position 5, with its
     * header at 4, drops the section key and notifies removals at 5 and then 4. When the count
     * reaches 0, the empty message is shown.
     */
    fun removeNotification(position: Int, sectionIndex: Int, notification: NotificationItem) {
        val adapter = recyclerView.adapter!! as NotificationListAdapter
        adapter.notificationData.items.remove(notification)
        val sectionItems = adapter.sectionItems[sectionIndex]!!
        sectionItems.remove(notification)
        var sectionRemoved = false
        if (sectionItems.size == 0) {
            adapter.sectionKeys.remove(sectionIndex)
            sectionRemoved = true
        }
        adapter.notifyItemRemoved(position)
        // The section header sits right above the removed item
        if (sectionRemoved) {
            adapter.notifyItemRemoved(position - 1)
        }
        if (adapter.itemCount == 0) {
            // Posted to the list's queue, so the empty message appears after the removal
            // notifications have been handed to the recycler view.
            recyclerView.post { noComponentsAvailableLayout.visibility = View.VISIBLE }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        // Scoped to this fragment, so the notification data lives as long as the fragment and not
        // the activity.
        viewModel = ViewModelProvider(this)[NotificationRfidViewModel::class.java]

        appConfig = HtmlRenderer.instance.getDataLoadViewModel()

        fromComponents =
            mActivity.intent.getBooleanExtra("FROM_COMPONENTS", false)
        clickedPushNotification = mActivity.intent.getParcelableExtra(
            "CLICKED_PUSH_NOTIFICATION"
        )
        filterHelper = ReportListController(mActivity)
        menuHelper = NotificationMenuHelper(mActivity)
        // Without this call, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The new themes build their own toolbar menu
        if (requireContext().findThemeDetails() != null) {
            return
        }

        // The code below expects this menu to hold the mark-all-read item at index 0 and the
        // filter item at index 1.
        inflater.inflate(R.menu.two_menu_item, menu)

        val context = mActivity

        val displayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density
        val actionBarManager = ZCTheme
        val titleBarColor = actionBarManager.getTitleBarTextColorHex(context)
        // A title bar colour such as "#FFFFFF" is parsed directly. A value without '#' falls back
        // to the theme text colour.
        val textColorInt = if (titleBarColor.contains("#")) {
            Color.parseColor(titleBarColor)
        } else {
            ZCBaseUtilKt.getThemeTextColor(context)
        }
        val themeColorInt = ZCBaseUtil.getThemeColorForId(context, THEME_COLOR)

        // Mark all read icon
        val markAllReadItem = menu.getItem(0)
        val markAllReadIcon = ZCBaseUtilKt.createMenuIconView(
            context,
            markAllReadItem,
            getString(R.string.icon_notification_all_read),
            textColorInt,
            themeColorInt
        )
        markAllReadIcon.setOnClickListener {
            showMarkAllReadDialog()
        }

        // Filter icon
        val filterMenuItem = menu.getItem(1)
        val filterIcon = ZCBaseUtilKt.createMenuIconView(
            context,
            filterMenuItem,
            getString(R.string.icon_notification_filter),
            textColorInt,
            themeColorInt
        )
        val imageView = filterIcon.findViewById<ZCCustomTextView>(R.id.actionbar_menu_image)
        // An active search keyword adds the filtered drawable as a foreground, so the icon shows
        // that a filter is applied.
        if (viewModel.searchKeyword != null) {
            imageView.foreground =
                context.getDrawable(R.drawable.dashboard_apps_filtered_notification_drawable)
        }
        // Setting the action view makes the custom icon and its click listener stand in for the
        // plain menu item.
        filterMenuItem.actionView = filterIcon
        filterIcon.setOnClickListener {
            filterHelper?.toggleFilterScreen()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The menu is empty when onCreateOptionsMenu returned early for newer themes, and getItem
        // would throw.
        if (menu.size() == 0) {
            return
        }

        val markAllReadMenu = menu.getItem(0)
        val filterMenu = menu.getItem(1)
        val data = viewModel.getNotificationData()
        // Items are only hidden here. Each observer calls invalidateOptionsMenu, so the menu is
        // inflated again with both items visible, and these checks run against the latest data.
        if (data?.items.isNullOrEmpty()) {
            markAllReadMenu.isVisible = false
        }

        // The filter is offered only when the events list has entries.
        if (viewModel.events.value.isNullOrEmpty()) {
            filterMenu.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_notification_list_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val currentTheme = context.findThemeDetails()
        swipeRefreshLayout = view.findViewById(R.id.dashboard_options_SwipeRefreshLayout)
        recyclerView = view.findViewById(R.id.dashboard_options_custom_recyclerview)
        noComponentsAvailableLayout = view.findViewById(R.id.noNotificationsAvailableLayout)
        val noComponentsAvailableTextview = view.findViewById<ZCCustomTextView>(R.id.noComponentsAvailableTextview)
        val relativeLayout = view.findViewById<ProgressBarLayout>(R.id.relativelayout_progressbar)
        // Set background color from theme or fallback
        val backgroundColor = currentTheme?.let {
            // The theme's primary palette is cast to ColorPalette. Its background colour fills the
            // skeleton wrapper.
            val palette = it.colors.primaryPalette as ColorPalette
            palette.backgroundColor
        } ?: requireContext().getColor(R.color.dashboard_screen_bg_color)

        // On themed screens, a skeleton list inside a shimmer layout is added to the progress bar
        // layout. It is padded 4 dp at the top and 10 dp at the bottom, and sits in a full-size
        // frame painted with the background colour.
        if (currentTheme != null) {
            // Initialize skeleton adapter
            val skeletonAdapter = SkeletonAdapter2(mActivity)

            // Create appropriate wrapper based on theme
            val wrapperLayout: FrameLayout? = if (mActivity.findThemeDetails() == null) {
                null
            } else {
                val recyclerView = SkeletonRecyclerView(mActivity, null).apply {
                    layoutFrozen = false
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    adapter = skeletonAdapter
                    // Set padding for RecyclerView
                    setPadding(
                        0,
                        ZCBaseUtil.dpToPxInt(mActivity, 4),
                        0,
                        ZCBaseUtil.dpToPxInt(mActivity, 10)
                    )
                }

                // Create shimmer effect container
                val shimmerContainer = SkeletonLayout(mActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    addView(recyclerView)
                }

                // Create wrapper FrameLayout
                FrameLayout(mActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    background = ColorDrawable(backgroundColor)
                    addView(shimmerContainer)
                }
            }

            // Add skeleton layout to progress bar layout
            if (wrapperLayout != null) {
                // Adding a second skeleton to the same progress layout throws, so this block must
                // run only once per view.
                if (relativeLayout.findViewById<View>(com.zoho.creator.ui.base.R.id.skeleton_loader_layout) != null) {
                    throw IllegalStateException("Skeleton layout already added")
                }
                // A FrameLayout made in code has no id. It gets the shared skeleton id, which the
                // check above looks for and which the progress layout is told to use.
                if (wrapperLayout.id == View.NO_ID) {
                    wrapperLayout.id = com.zoho.creator.ui.base.R.id.skeleton_loader_layout
                }
                relativeLayout.skeletonLayoutId = wrapperLayout.id
                relativeLayout.addView(wrapperLayout)
            }
        }
        if (fromComponents) {
            val themeColor = ZCBaseUtil.getThemeColor(mActivity)
            swipeRefreshLayout.setColorSchemeColors(themeColor)
        } else {
            swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.default_creator_theme_color))
        }

        val permissionBanner = view.findViewById<LinearLayout>(R.id.notification_permission_info_banner)
        val permissionBannerMessage =
            view.findViewById<ZCCustomTextView>(R.id.notification_permission_info_banner_textview)
        updatePermissionBanner(permissionBanner, permissionBannerMessage)

        // A pull to refresh loads with a bare AsyncProperties that names no progress or error
        // layout, so the spinner is the only loading sign. It stops when readLiveData emits.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadNotifications(AsyncProperties(viewModel))
        }

        noComponentsAvailableTextview.setText(R.string.notificationlist_nonotifications)
        // Themed screens also show the empty-state icon, and style the empty message with the
        // theme background, the secondary text colour and the body typography at full opacity.
        if (currentTheme != null) {
            val themeColors = currentTheme.colors
            val palette = themeColors.primaryPalette as ColorPalette
            view.findViewById<View>(R.id.noNotificationsAvailable_IconLayout).visibility = View.VISIBLE
            swipeRefreshLayout.setBackgroundColor(palette.backgroundColor)
            noComponentsAvailableLayout.setBackgroundColor(palette.backgroundColor)
            noComponentsAvailableTextview.setTextColor((themeColors.secondaryPalette as ColorPalette).textColor)
            noComponentsAvailableTextview.setTextStyleForNewTheme(
                (currentTheme.typography.bodyStyle as TypographyStyle).toTextStyle()
            )
            noComponentsAvailableTextview.alpha = 1f
        }
        val layoutManager = LinearLayoutManager(mActivity)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // True only when the last item is visible and the visible range spans more than
                // two positions. With 10 items, first 6 and last 9 gives true. First 8 and last 9
                // gives false, since 8 is not greater than 8.
                autoRefresh = (totalItemCount - 1) == lastVisibleItemPosition &&
                        lastVisibleItemPosition - 1 >
                        layoutManager.findFirstVisibleItemPosition()
            }
        })

        viewModel.notificationsLiveData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                // Null or empty items still count as a finished load: the progress and error
                // layouts are hidden and the empty message is shown.
                val noData = data.items.isNullOrEmpty()

                // Hide loading and init error when we have data
                view.findViewById<View>(R.id.networkerrorlayout).visibility = View.GONE
                view.findViewById<View>(R.id.relativelayout_progressbar).visibility = View.GONE

                // Show/hide RecyclerView and "no data" message based on data availability
                recyclerView.visibility = if (noData) View.GONE else View.VISIBLE
                noComponentsAvailableLayout.visibility = if (noData) View.VISIBLE else View.GONE
            } else {
                // A null value detaches the adapter, so no old rows stay on screen behind the
                // empty message.
                recyclerView.adapter = null
                recyclerView.visibility = View.GONE
                noComponentsAvailableLayout.visibility = View.VISIBLE
            }
            // Rebuilding the menu reruns onPrepareOptionsMenu against the new data.
            mActivity.invalidateOptionsMenu()
        }

        viewModel.readLiveData.observe(viewLifecycleOwner) {
            swipeRefreshLayout.isRefreshing = false
        }
        viewModel.events.observe(viewLifecycleOwner)
        {
            mActivity.invalidateOptionsMenu()
        }
        fragmentContainer?.setTitle(getString(R.string.appsettings_label_notifications))
        // With fromCache true and a non-null value in the view model, nothing is fetched. With
        // fromCache false, or no value yet, loadNotifications runs and reports progress and
        // network errors through the layout ids set below.
        val fromCache = arguments?.getBoolean("LOAD_APPS_FROM_CACHE", false) == true
        val callback = AsyncProperties(viewModel)
        callback.networkErrorLayoutId = R.id.networkerrorlayout
        callback.progressBarLayoutId = R.id.relativelayout_progressbar
        callback.requestType = 100
        // A successful load also ends any pull-to-refresh spinner still showing.
        callback.onSuccess = {
            swipeRefreshLayout.isRefreshing = false
        }
        if (!fromCache || viewModel.notificationsLiveData.value == null) {
            viewModel.loadNotifications(callback)
        }
    }

    override fun getContentView(): View {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * Passed to ZCBaseUtil.getThemeColorForId when colouring the toolbar icons.
         */
        const val THEME_COLOR = 1
    }
}

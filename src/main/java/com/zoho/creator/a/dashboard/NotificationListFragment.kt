/*
 * Shows a paged, filterable list of notifications inside a dashboard container, backed by a
 * NotificationViewModel scoped to this fragment and an app-wide NotificationCountViewModel.
 * onViewCreated wires pull-to-refresh, scroll-driven paging and the LiveData observers, then
 * starts the first fetch unless a cached list is allowed and already present. Each list result
 * passes through addObservers into configureLayout, which builds the adapter once and afterwards
 * only swaps its data. Row callbacks for open, mark read or unread, and clear each start a
 * view-model request and update or remove the row when it succeeds. The options menu is rebuilt
 * after every list or filter change so its two items match the loaded data.
 */
package com.zoho.creator.a.dashboard

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.a.R
import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.a.dashboard.adapters.NotificationListAdapter
import com.zoho.creator.a.utils.NotificationUtil
import com.zoho.creator.a.viewmodel.NotificationCountViewModel
import com.zoho.creator.a.viewmodel.NotificationViewModel
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.customviews.customrecyclerview.AbstractSwipeMenuBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.notification.NotificationFilter
import com.zoho.creator.framework.model.notification.UnreadNotificationFilter
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.ZCNotificationListInfo
import com.zoho.creator.framework.model.notification.detail.base.AbstractComponentNotification
import com.zoho.creator.framework.model.notification.detail.base.AbstractReportNotification
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observeUntilComplete
import com.zoho.creator.ui.base.permissions.NotificationPermissionUtil
import com.zoho.creator.ui.base.theme.ui.ZCTheme

class NotificationListFragment : DashboardContainerFragment() {
    private lateinit var mActivity: ZCBaseActivity
    /**
     * Read from the launching activity's intent extra "FROM_COMPONENTS"; here it only chooses the
     * colour of the refresh spinner.
     */
    private var isFromComponents = false
    private lateinit var noComponentsAvailableTextview: ZCCustomTextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var filterBottomSheetManager: NotificationFilterBottomSheetManager
    private lateinit var itemBottomSheetManager: NotificationPreferredReportBottomSheetManager
    /**
     * Keeps paging to one request at a time: initiateLoadMore sets it before requesting a page and
     * clears it once that request leaves LOADING.
     */
    private var isLoadMoreRunning = false
    private lateinit var viewModel: NotificationViewModel
    /**
     * Taken from the application delegate rather than this fragment's ViewModelProvider, so a
     * value written to its count LiveData reaches every observer of it, not just this screen.
     */
    private lateinit var countViewModel: NotificationCountViewModel

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity

        // Scoped to this fragment, so the loaded list and the selected filter outlive
        // configuration changes, and a recreated view can reuse them.
        viewModel = ViewModelProvider(this)[NotificationViewModel::class.java]
        countViewModel = ZCreatorBaseApplication.delegate.notificationCountViewModel

        isFromComponents = mActivity.intent.getBooleanExtra("FROM_COMPONENTS", false)
        filterBottomSheetManager = NotificationFilterBottomSheetManager(mActivity)
        itemBottomSheetManager = NotificationPreferredReportBottomSheetManager(mActivity)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_notification_list_layout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout = view.findViewById(R.id.dashboard_options_SwipeRefreshLayout)
        recyclerView = view.findViewById(R.id.dashboard_options_custom_recyclerview)
        noComponentsAvailableTextview = view.findViewById(R.id.noComponentsAvailableTextview)
        if (isFromComponents) {
            swipeRefreshLayout.setColorSchemeColors(ZCBaseUtil.getThemeColor(mActivity))
        } else {
            swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.default_creator_theme_color))
        }
        configureNotificationBanner(view)
        // Pull-to-refresh uses actionID 101, which the list observer answers with
        // fetchNotificationCount, whereas the initial load uses 100 and triggers
        // updateNotificationCount instead.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchNotificationList(asyncProperties(viewModel) {
                networkErrorId = R.id.networkerrorlayout
                progressbarId = R.id.relativelayout_progressbar
                loaderType = 1000
                actionID = 101
            })
        }
        val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pull-to-refresh is enabled only while the first row is fully visible, so a
                // downward drag in the middle of the list scrolls it rather than starting a
                // refresh.
                swipeRefreshLayout.isEnabled = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                recyclerView.adapter?.let {
                    // A page is requested only when the list has more pages, no refresh is running
                    // and the last adapter item is fully visible; with 20 items, last completely
                    // visible position 19 equals 20 - 1 and triggers initiateLoadMore.
                    viewModel.getNotificationListFromLiveData()?.let { notificationInfo ->
                        if (!notificationInfo.isLastReached) {
                            if (swipeRefreshLayout.isRefreshing.not()) {
                                if (layoutManager.findLastCompletelyVisibleItemPosition() == it.itemCount - 1) {
                                    initiateLoadMore()
                                }
                            }
                        }
                    }
                }
            }
        })
        noComponentsAvailableTextview.setText(R.string.notificationlist_nonotifications)
        addObservers(view)
        fragmentContainer?.setTitleText(getString(R.string.appsettings_label_notifications))
        // When the LOAD_APPS_FROM_CACHE argument is true and the view model already holds a list,
        // no fetch is made; LiveData replays that held value to the observer registered in
        // addObservers, which then draws it.
        val loadFromCache = arguments?.getBoolean("LOAD_APPS_FROM_CACHE", false) ?: false
        // The initial load is tagged with actionID 100, and its retry function refetches with the
        // same error, progress and action ids.
        val asyncProperties = asyncProperties(viewModel) {
            networkErrorId = R.id.networkerrorlayout
            progressbarId = R.id.relativelayout_progressbar
            actionID = 100
            retryFun = {
                this@NotificationListFragment.viewModel.fetchNotificationList(
                    asyncProperties(viewModel) {
                        networkErrorId = R.id.networkerrorlayout
                        progressbarId = R.id.relativelayout_progressbar
                        actionID = 100
                    }
                )
            }
        }
        if (loadFromCache) {
            if (viewModel.notificationListLiveData.value != null)
                return
        }
        viewModel.fetchNotificationList(asyncProperties)
    }

    private fun addObservers(rootView: View) {
        // Every list emission first goes through the shared screen handling for progress and error
        // layouts; after that, any status other than LOADING stops the refresh spinner.
        viewModel.notificationListLiveData.observe(viewLifecycleOwner, Observer {
            val resource = it
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(
                mActivity,
                this,
                rootView,
                resource
            )
            if (resource.status != ResourceStatus.LOADING) {
                swipeRefreshLayout.isRefreshing = false
            }
            // Only successful results rebuild the list. Loads started without action id 100 or
            // 101, such as filter changes and the mark-all-read reload, rebuild the list but leave
            // the count alone.
            if (resource.status == ResourceStatus.SUCCESS) {
                configureLayout(resource.data!!)
                if (resource.asyncProperties.actionID == 100) {
                    updateNotificationCount()
                }
                if (resource.asyncProperties.actionID == 101) {
                    fetchNotificationCount()
                }
            }
            // Invalidated after every emission so onPrepareOptionsMenu can hide the items again
            // according to the current list and filters.
            mActivity.invalidateOptionsMenu()
        })
        viewModel.notificationFilterListLiveData.observe(viewLifecycleOwner, Observer {
            mActivity.invalidateOptionsMenu()
        })
    }

    private fun configureNotificationBanner(rootView: View) {
        val notificationBannerView = rootView.findViewById<LinearLayout>(R.id.notification_permission_info_banner)
        val textView = rootView.findViewById<ZCCustomTextView>(R.id.notification_permission_info_banner_textview)
        checkAndConfigureNotificationBannerView(notificationBannerView, textView)
    }

    private fun checkAndConfigureNotificationBannerView(notificationBannerView : LinearLayout, textView : ZCCustomTextView) {
        // The notification permission is checked here and again below. When it is granted, the banner is
        // hidden and its click handler is dropped.
        if (AppPermissionsUtil.checkAppPermission(mActivity, AppPermissionsUtil.PERMISSION_NOTIFICATION)) {
            notificationBannerView.visibility = View.GONE
            notificationBannerView.setOnClickListener(null)
        } else {
            notificationBannerView.visibility = View.VISIBLE
            // The banner text depends on whether the permission can still be requested, either
            // inviting the user to enable it or stating that it is disabled.
            if (AppPermissionsUtil.canRequestPermission(mActivity, AppPermissionsUtil.PERMISSION_NOTIFICATION)) {
                textView.setText(R.string.notificationscreen_message_enable_notification)
            } else {
                textView.setText(R.string.notificationscreen_message_notification_disabled)
            }
            // The permission callback calls this method again, so the banner's visibility and text
            // are re-evaluated after the user answers.
            notificationBannerView.setOnClickListener {
                NotificationPermissionUtil.requestNotificationPermission({
                    checkAndConfigureNotificationBannerView(notificationBannerView, textView)
                }, mActivity, this, false)
            }
        }
    }

    /**
     * Refreshes the shared unread count in the background: no loader is shown, errors appear in an
     * alert dialog, and the call falls back to screen resource handling.
     */
    private fun fetchNotificationCount() {
        val asyncProperties = asyncProperties(viewModel) {
            showLoading = false
            showAlertDialogForErrorOccurredCase = true
            fallbackToScreenResource = true
        }
        countViewModel.fetchNotificationCount(asyncProperties)
    }

    /**
     * Marks the count as seen on the server after the first unfiltered load, then zeroes the
     * shared count locally once that succeeds.
     */
    private fun updateNotificationCount() {
        // Skipped whenever a filter is selected, so the count is updated only after an unfiltered
        // list has been shown.
        if (viewModel.selectedFilter!=null){
            return
        }
        // Returns early only when the cached count is exactly 0. A count of 5 continues, and so
        // does a missing resource, because null is not equal to 0.
        if(((countViewModel.notificationCountLiveData.value as Resource<*>?)?.data)==0){
            return
        }
        val asyncProperties = asyncProperties(viewModel) {
            showLoading = false
            showAlertDialogForErrorOccurredCase = true
            fallbackToScreenResource = true
        }
        viewModel.updateNotificationCount(asyncProperties).observeUntilComplete(this) {
            if (it.status == ResourceStatus.SUCCESS){
                // The zero value reuses the async properties of the existing count resource when
                // one is held, and otherwise uses the properties built above.
                val properties = (countViewModel.notificationCountLiveData.value as Resource<*>?)?.asyncProperties ?: asyncProperties
                countViewModel.notificationCountLiveData.value = Resource.success(0, properties)
            }
        }
    }

    /**
     * Appends a loaded page to the existing adapter. If the adapter has not been created yet, the
     * page is dropped silently.
     */
    private fun addDataToAdapter(notificationListInfo: ZCNotificationListInfo) {
        val adapter = (recyclerView.adapter as? NotificationListAdapter) ?: return
        adapter.addItemsToAdapter(notificationListInfo)
    }

    /**
     * Decides between the list and the empty-text view, and either builds the adapter or refreshes
     * the existing one with the given info.
     */
    private fun configureLayout(info : ZCNotificationListInfo){
        if (!info.notifications.isEmpty()){
            recyclerView.visibility = View.VISIBLE
            noComponentsAvailableTextview.visibility = View.GONE
            val currentAdapter = recyclerView.adapter as? NotificationListAdapter
            // The first non-empty result creates the adapter along with its footer helper,
            // comment-image provider, item listeners and swipe listener. Later results reuse that
            // adapter instead of replacing it.
            if (currentAdapter == null){
                val adapter = NotificationListAdapter(mActivity,info, viewLifecycleOwner)
                adapter.headerFooterHelper = NotificationAdapterFooterImpl(mActivity,recyclerView,info)
                adapter.setContainerHelper(object : NotificationListAdapter.NotificationAdapterContainerHelper {
                    // Comment mention images are loaded on demand through the view model, one
                    // LiveData per comment id.
                    override fun getCommentImage(commentId: Long): LiveData<Bitmap?>? {
                        return viewModel.getCommentMentionImage(commentId)
                    }
                })
                adapter.itemClickListener = (object : NotificationListAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapterPosition: Int,
                        sectionIndex: Int,
                        notification: ZCNotification
                    ) {
                        ZOHOCreator.addJAnalyticsEvent(6018)
                        handleNotificationOnClick(adapterPosition,sectionIndex,notification)
                    }
                    // Closes the swipe menu once the request settles, redraws the row when the
                    // result data is true, and removes the row when the notification now reports
                    // itself as read while the unread filter is active.
                    override fun markReadUnReadClicked(adapterPosition: Int, sectionIndex : Int, notification: ZCNotification) {
                        val asyncProperties = asyncProperties(viewModel) {
                            networkErrorId = R.id.networkerrorlayout
                            progressbarId = R.id.relativelayout_progressbar
                            loaderType = 999
                            showAlertDialogForErrorOccurredCase = true
                            fallbackToScreenResource = false
                        }
                        viewModel.markReadOrUnReadNotification(notification, asyncProperties).observeUntilComplete(this@NotificationListFragment) {
                            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity,this@NotificationListFragment,requireView(),it, null)
                            if (it.status != ResourceStatus.LOADING){
                                adapter.smoothCloseSwipeMenu()
                            }
                            if (it.data == true){
                                adapter.notifyItemChanged(adapterPosition)
                            }
                            if (notification.isRead && viewModel.selectedFilter is UnreadNotificationFilter){
                                removeNotificationFromAdapter(adapterPosition, sectionIndex, notification)
                            }
                        }
                    }

                    // The row is removed only when the view model reports true. Any other result
                    // merely closes the swipe menu.
                    override fun onClearClicked(adapterPosition: Int, sectionIndex : Int, notification: ZCNotification) {
                        val asyncProperties = asyncProperties(viewModel) {
                            networkErrorId = R.id.networkerrorlayout
                            progressbarId = R.id.relativelayout_progressbar
                            loaderType = 999
                            showAlertDialogForErrorOccurredCase = true
                            fallbackToScreenResource = false
                        }
                        viewModel.clearNotification(notification,asyncProperties).observeUntilComplete(this@NotificationListFragment) {
                            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity,this@NotificationListFragment,requireView(),it, null)
                            if (it.status != ResourceStatus.LOADING){
                                adapter.smoothCloseSwipeMenu()
                            }
                            if (it.data == true){
                                removeNotificationFromAdapter(adapterPosition, sectionIndex, notification)
                            }
                        }
                    }
                })
                // While a row's swipe menu is being dragged, pull-to-refresh is disabled so the
                // two gestures cannot compete.
                adapter.setSwipeTouchClientListener(object : AbstractSwipeMenuBaseAdapter.OnSwipeMenuTouchClientListener {
                    override fun onSwipeChanged(isBeingScrolled: Boolean) {
                        swipeRefreshLayout.isEnabled = !isBeingScrolled
                    }
                })
                recyclerView.adapter = adapter
            }else{
                // Later results replace the adapter's items, and the footer helper is given the
                // same info object so both work from the same data.
                currentAdapter.setItemsToAdapter(info)
                (currentAdapter.headerFooterHelper as NotificationAdapterFooterImpl).notificationInfo = info
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // If the first visible position is 0 or 1, the list jumps back to the top so new
                // leading items come into view; any deeper scroll position is kept.
                if (linearLayoutManager.findFirstVisibleItemPosition() <= 1) {
                    linearLayoutManager.scrollToPosition(0)
                }
            }
        }else{
            // An empty result shows the empty text but keeps the existing adapter, so the next
            // non-empty result reuses it through setItemsToAdapter.
            recyclerView.visibility = View.GONE
            noComponentsAvailableTextview.visibility = View.VISIBLE
        }
    }

    /**
     * Opens a tapped notification. Unknown categories show an update dialog, and a read
     * notification with actionType 0 does nothing. In all other cases the record details are
     * fetched first.
     */
    private fun handleNotificationOnClick(
        adapterPosition: Int,
        sectionIndex: Int,
        notification: ZCNotification
    ) {
        // Captured before the request starts, so the unread branch below reflects the state at the
        // time of the tap, not any state changed by the fetch.
        val isUnReadNotification = notification.isRead.not()
        if (notification.category == ZCNotificationCategory.UNKNOWN) {
            showUnSupportedNotificationDialog()
            return
        }
        if (notification.isRead && notification.actionType == 0) {
            return
        }
        val asyncProperties = asyncProperties(viewModel) {
            networkErrorId = R.id.networkerrorlayout
            progressbarId = R.id.relativelayout_progressbar
            loaderType = 999
            showAlertDialogForErrorOccurredCase = true
            showCrouton = true
            fallbackToScreenResource = false
        }
        val detailLiveData = viewModel.fetchNotificationRecordDetails(notification, asyncProperties)
        // A plain observer is removed by hand so that, on success with actionType 0, it can stop
        // before reaching openNotification.
        detailLiveData.observe(this, object : Observer<Resource<ZCAbstractNotificationDetail>> {
            override fun onChanged(value: Resource<ZCAbstractNotificationDetail>) {
                ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity,this@NotificationListFragment,requireView(),value, null)
                if (value.status == ResourceStatus.SUCCESS) {
                    // Once the details load, a notification that was unread is redrawn, and it is
                    // also removed from the list while the unread filter is active.
                    if (isUnReadNotification) {
                        val adapter = recyclerView.adapter as NotificationListAdapter
                        adapter.notifyItemChanged(adapterPosition)
                        if (viewModel.selectedFilter is UnreadNotificationFilter){
                            removeNotificationFromAdapter(adapterPosition,sectionIndex,notification)
                        }
                    }
                    if (notification.actionType == 0) {
                        detailLiveData.removeObserver(this)
                        return
                    }
                    openNotification(value.data!!)
                }
                // Any terminal status, whether success or error, detaches the observer, so each
                // tap is handled only once.
                if (value.status != ResourceStatus.LOADING) {
                    detailLiveData.removeObserver(this)
                }
            }
        })
    }

    /**
     * Removes a row and, if that leaves the adapter empty, switches to the empty text; the switch
     * is posted to the view's queue so it runs after the current adapter update.
     */
    private fun removeNotificationFromAdapter(adapterPosition: Int, sectionIndex: Int, notification: ZCNotification) {
        val adapter = (recyclerView.adapter as NotificationListAdapter)
        adapter.removeNotification(adapterPosition, sectionIndex, notification)
        if (adapter.itemCount == 0 ){
            recyclerView.post {
                noComponentsAvailableTextview.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * A report notification with a non-empty preferred report list first shows a picker, and the
     * chosen report's link name is written into the detail before the screen starts. The cast
     * assumes that report notifications are also component notifications.
     */
    private fun openNotification(detail: ZCAbstractNotificationDetail){
        if (detail is AbstractReportNotification && detail.preferredReportList.isNullOrEmpty().not()){
            itemBottomSheetManager.showBottomSheet(detail){ report ->
                (detail as AbstractComponentNotification).compLinkName = report.linkName
                startIntentForNotification(detail)
            }
        }else{
            startIntentForNotification(detail)
        }
    }

    private fun startIntentForNotification(detail: ZCAbstractNotificationDetail) {
        val extras = Bundle()
        // Marks the launch as coming from the notification list for NotificationUtil and the
        // screen it starts.
        extras.putBoolean("notificationList", true)
        NotificationUtil.startIntentForNotification(mActivity,detail, extras)
    }

    /**
     * Item 0 of the two-item menu triggers mark-all-read and item 1 opens the filter sheet, and
     * both are drawn as icon views using the theme colours.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.two_menu_item, menu)
        val density = mActivity.resources.displayMetrics.density
        val menuIconColor = ZCTheme.getMenuIconColor(mActivity)
        // A theme value such as "#3366FF" is parsed directly; any value without a leading # falls
        // back to the theme-derived menu icon colour.
        val iconColor = if (menuIconColor.startsWith("#")) {
            Color.parseColor(menuIconColor)
        } else {
            ZCBaseUtilKt.getThemeColorForMenuIcon(mActivity)
        }
        val circleBg = ZCBaseUtil.getThemeColor(1, mActivity)
        val menuItem1 = menu.getItem(0)
        ZCReportUIUtil.setNavigationMenuIconView(
            mActivity,
            menuItem1,
            getString(R.string.icon_notification_all_read),
            0,
            iconColor,
            -1,
            circleBg
        ).setOnClickListener {
            performMarkAllAsReadAction()
        }
        val menuItem2 = menu.getItem(1)
        val markAllAsReadLayout = ZCReportUIUtil.setNavigationMenuIconView(
            mActivity,
            menuItem2,
            getString(R.string.icon_notification_filter),
            0,
            iconColor,
            -1,
            circleBg)


        val filterImageView = markAllAsReadLayout.findViewById<ZCCustomTextView>(R.id.actionbar_menu_image)
        // When a filter is active, the filter icon gets a foreground drawable marking that the
        // list is filtered.
        if (viewModel.selectedFilter!=null){
            val drawable = ContextCompat.getDrawable(mActivity, R.drawable.dashboard_apps_filtered_notification_drawable)
            filterImageView.setSupportForegroundDrawable(drawable, 0)
        }

        menuItem2.actionView = markAllAsReadLayout
        markAllAsReadLayout.setOnClickListener {
            openFilterBottomSheet()
        }
    }

    /**
     * Visibility is only ever cleared here. Each invalidateOptionsMenu call rebuilds the menu
     * through onCreateOptionsMenu, which inflates the items again.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem1 = menu.getItem(0)
        val menuItem2 = menu.getItem(1)
        // Mark-all-read is hidden while the list has not loaded or is empty, and the filter item
        // is hidden when the view model has no filters.
        if (viewModel.getNotificationListFromLiveData()?.notifications.isNullOrEmpty()){
            menuItem1.isVisible = false
        }
        if (viewModel.notificationFilterListLiveData.value.isNullOrEmpty()){
            menuItem2.isVisible = false
        }
    }

    override fun getFragmentView(): View? {
        TODO("Not yet implemented")
    }

    override fun reloadComponent() {
        TODO("Not yet implemented")
    }

    private fun showUnSupportedNotificationDialog(){
        // The positive button opens the app's store listing and then closes the dialog; the
        // negative button uses the helper's default behaviour.
        val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity,"",mActivity.getString(R.string.notificationscreen_message_unsupported_notification_access),mActivity.getString(R.string.ui_label_update_app))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            ZCBaseUtilKt.openAppInPlayStore(mActivity)
            dialog.dismiss()
        }
    }

    /**
     * Asks for confirmation first, then sends the mark-all-read request and dismisses the dialog
     * at once, without waiting for the result.
     */
    private fun performMarkAllAsReadAction(){
        val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
            mActivity,"",mActivity.getString(R.string.notificationscreen_message_mark_all_read_confirmation),
            mActivity.getString(R.string.notificationscreen_label_mark_all_read))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val asyncProperties = asyncProperties(viewModel) {
                networkErrorId = R.id.networkerrorlayout
                progressbarId = R.id.relativelayout_progressbar
                loaderType = 999
                showAlertDialogForErrorOccurredCase = true
                fallbackToScreenResource = false
            }
            viewModel.markAllNotificationAsRead(asyncProperties).observeUntilComplete(this@NotificationListFragment) {
                ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity,this@NotificationListFragment,requireView(),it, null)
                // On success the list is reloaded with the same properties, which carry no action
                // id, so the observer only rebuilds the list and leaves the count untouched.
                if (it.data == true){
                    viewModel.fetchNotificationList(asyncProperties)
                }
            }
            dialog.dismiss()
        }
    }

    private fun openFilterBottomSheet(){
        // A safe cast, so a value that is not a list reaches the bottom sheet as null.
        val filters = (viewModel.notificationFilterListLiveData.value as? List<NotificationFilter>)
        filterBottomSheetManager.showBottomSheet(filters, viewModel.selectedFilter){ selectedFilter ->
            val asyncProperties = asyncProperties(viewModel) {
                networkErrorId = R.id.networkerrorlayout
                progressbarId = R.id.relativelayout_progressbar
                loaderType = 999
                fallbackToScreenResource = false
            }
            // The selection is stored before the refetch because fetches, paging, the count update
            // and the menu badge all read selectedFilter from the view model.
            viewModel.selectedFilter = selectedFilter
            viewModel.fetchNotificationList(asyncProperties)
        }
    }

    /**
     * Requests the page after the current list and appends it to the adapter, keeping the same
     * filter so the pages stay consistent.
     */
    private fun initiateLoadMore(){
        val notifications = viewModel.getNotificationListFromLiveData() ?: return
        val notificationList = notifications.notifications
        if (notificationList.isEmpty() || isLoadMoreRunning){
            return
        }
        isLoadMoreRunning = true
        val asyncProperties = asyncProperties(viewModel) {
            showLoading = false
            fallbackToScreenResource = false
        }
        // The paging cursor is the rfId of the last notification currently held in the LiveData
        // list.
        val rfId = (notificationList.last() as ZCNotification).rfId
        viewModel.loadMoreNotificationList(asyncProperties,rfId,viewModel.selectedFilter).observeUntilComplete(this@NotificationListFragment){
            if (it.status == ResourceStatus.SUCCESS){
                addDataToAdapter(it.data!!)
            }
            // Cleared on both success and error, so a failed page can be requested again on the
            // next qualifying scroll.
            if (it.status != ResourceStatus.LOADING){
                isLoadMoreRunning = false
            }
        }
    }
}

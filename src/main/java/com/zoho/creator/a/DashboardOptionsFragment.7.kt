/*
 * Reloads the dashboard's component list in the background and keeps the UI locked while that
 * runs. Pull-to-refresh, or an app-link-name error flag found on resume, starts a new ZCAsyncTask
 * on a custom serial executor. Before the task starts, the menu, both lists and the host
 * activity's actions are disabled; an error passed back to onAsyncTaskFinished enables them again.
 * Two helpers narrow the component map and the accessed-components list down to entries stored
 * offline. Tapping a notification saves the current application before opening a detail list, and
 * onResume can put that application back; a nested fragment lists gallery applications for one
 * category.
 */
package com.zoho.creator.a

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCGalleryApplication
import com.zoho.creator.framework.model.ZCNotification
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCAsyncTask
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvokerExtended
import com.zoho.creator.ui.report.base.DetailViewListActivity
import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView

class DashboardOptionsFragment : ZCFragment(), ZCTaskInvokerExtended, AbsListView.OnScrollListener {

    /**
     * Must be assigned before disableActions, enableActions or handleNotificationOnClick runs, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var mActivity: AppCompatActivity

    internal var listView: SwipeMenuListView? = null

    /**
     * Set back to 1 each time a new task is created.
     */
    private var asyncTaskState = 1
    /**
     * onResume restarts the task only when this equals 104.
     */
    private var loadingScreen = 100

    private var pinnedHeaderListView: PinnedHeaderListView? = null
    /**
     * Toggled by disableActions and enableActions, each followed by invalidateOptionsMenu so the
     * rebuilt menu sees the new value.
     */
    private var isMenuItemEnabled = false

    private var asyncTask: ZCAsyncTask<Any>? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    internal var searchLayoutInToolbar: FrameLayout? = null
    internal var searchedString: String? = null
    internal var isMenuShouldShown = false

    /**
     * filterComponentsHashMap dereferences this with !!, so it must be set before that call.
     */
    private var compHashMap: HashMap<String, List<ZCComponent>>? = null
    private var fragmentView: View? = null
    private var isFromComponents = false
    /**
     * Captured just before a notification opens a detail list, and restored in onResume when
     * isFromComponents is true.
     */
    private var oldZCAppBeforeNotificationClick: ZCApplication? = null
    private var positionHashMap: HashMap<Int, ZCComponent>? = null
    /**
     * Searched by getZCApplicationObjectForCurrentApplication; null or empty makes that method
     * return a freshly built application.
     */
    private var zcAppsList: List<ZCApplication>? = null

    companion object {
        /**
         * Applies the flag to the view and, for a group, to every descendant: a layout holding two
         * buttons gets three isEnabled writes.
         */
        private fun setEnabledPropertyForView(view: View?, enabled: Boolean) {
            if (view != null) {
                if (view is ViewGroup) {
                    val vg = view
                    vg.isEnabled = enabled
                    val count = vg.childCount
                    for (i in 0 until count)
                        setEnabledPropertyForView(vg.getChildAt(i), enabled)
                } else
                    view.isEnabled = enabled
            }
        }
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes to it are visible here.
     */
    fun setPositionHashMap(positionHashMap: HashMap<Int, ZCComponent>) {
        this.positionHashMap = positionHashMap
    }

    // Keeps only the components that have entries stored offline.
    private fun filterComponentsHashMap(filterOffline: Boolean): HashMap<String, List<ZCComponent>> {
        val offlineComponentsHashMap = HashMap<String, List<ZCComponent>>()
        // With keys A → [count 0, count 3] and B → [count 0], the result is A → [the count-3
        // component] and B is dropped.
        for (key in compHashMap!!.keys) {
            val components = compHashMap!![key]!!
            val offlineComponents = ArrayList<ZCComponent>()
            for (component in components) {
                if (component.offlineEntriesCount > 0) {
                    offlineComponents.add(component)
                }
            }
            // Empty lists are never stored, so every key in the result has at least one component.
            if (offlineComponents.size > 0) {
                offlineComponentsHashMap[key] = offlineComponents
            }
        }
        return offlineComponentsHashMap
    }

    // Keeps the accessed components that are also stored offline and marks them as such.
    private fun filterAccessedComponentsList(
        accessedComponentsList: List<AccessedComponents>,
        offlineComponentsHashMap: HashMap<String, List<ZCComponent>>?
    ): List<AccessedComponents> {
        // With no map, the list comes back unchanged and no entry is marked as stored offline.
        if (offlineComponentsHashMap == null) {
            return accessedComponentsList
        }
        val filteredList = ArrayList<AccessedComponents>()
        val keys = offlineComponentsHashMap.keys
        // The break leaves only the loop over one key's components, so an accessed component
        // matching under two keys is added once per key.
        for (accessedComponent in accessedComponentsList) {
            for (key in keys) {
                for (component in offlineComponentsHashMap[key]!!) {
                    if (component.appOwner == accessedComponent.appOwner
                        && component.appLinkName == accessedComponent.appLinkName
                        && component.componentLinkName == accessedComponent.componentLinkName
                    ) {
                        // Changes the caller's object in place, so entries in the list passed in
                        // are marked too.
                        accessedComponent.setStoredOffline(true)
                        filteredList.add(accessedComponent)
                        break
                    }
                }
            }
        }
        return filteredList
    }

    override fun onResume() {
        super.onResume()
        // The user object is checked for null before the cast to Boolean.
        if (loadingScreen == 104 && ZCBaseUtil.getUserObject("ISAPPLINKNAMEERROR") != null) {
            val isAppLinkNameError = ZCBaseUtil.getUserObject("ISAPPLINKNAMEERROR") as Boolean
            if (isAppLinkNameError) {
                // The flag is cleared first so the next resume does not start another reload.
                ZCBaseUtil.setUserObject("ISAPPLINKNAMEERROR", false)
                if (asyncTask != null) {
                    // An unfinished task is cancelled before its reference is replaced, so two
                    // reloads never run from this fragment at once.
                    if (asyncTask!!.status != AsyncTask.Status.FINISHED) {
                        asyncTask!!.cancel(true)
                    }
                }
                asyncTaskState = 1
                asyncTask = ZCAsyncTask(this)
                disableActions()
                asyncTask!!.executeOnCustomSerialExecutor()
            }
        }
        // Puts back the application that was current before a notification was opened.
        if (isFromComponents) {
            val oldApplication = oldZCAppBeforeNotificationClick
            if (oldApplication != null) {
                ZOHOCreator.currentApplication = oldApplication
            }
        }
    }

    // Returns the matching application from the loaded list, or a new one built from the given values.
    private fun getZCApplicationObjectForCurrentApplication(appOwner: String, appLinkName: String, appName: String?): ZCApplication {
        // Used when no loaded application matches; a null appName becomes an empty string.
        var application = ZCApplication(appOwner, appName ?: "", appLinkName, false, null)
        if (zcAppsList != null) {
            if (zcAppsList!!.size > 0) {
                // The loop does not stop at a match, so if several match, the last one wins.
                for (zcApplication in zcAppsList!!) {
                    if (zcApplication.appOwner == appOwner && zcApplication.appLinkName == appLinkName) {
                        application = zcApplication
                    }
                }
            }
        }
        return application
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun getFragmentView(): View? {
        return fragmentView
    }

    /**
     * Safe calls let this run before the lists exist, but enableActions uses !! and needs
     * swipeRefreshLayout, listView and pinnedHeaderListView to be set.
     */
    fun disableActions() {
        isMenuItemEnabled = false
        mActivity.invalidateOptionsMenu()
        listView?.isEnabled = false
        pinnedHeaderListView?.isEnabled = false

        // The host activity's own actions are locked as well when it is a dashboard activity.
        if (mActivity is ZohoCreatorDashBoardActivity) {
            (mActivity as ZohoCreatorDashBoardActivity).disableActions()
        }
    }

    fun enableActions() {
        isMenuItemEnabled = true
        mActivity.invalidateOptionsMenu()

        swipeRefreshLayout!!.isRefreshing = false
        listView!!.isEnabled = true
        pinnedHeaderListView!!.isEnabled = true

        if (mActivity is ZohoCreatorDashBoardActivity) {
            (mActivity as ZohoCreatorDashBoardActivity).enableActions()
        }
    }

    override fun onDestroyView() {
        ZOHOCreator.setAccessedComponents(false)
        if (asyncTask != null) {
            if (asyncTask!!.status != AsyncTask.Status.FINISHED) {
                asyncTask!!.cancel(true)
            }
        }
        // A visible search bar is hidden and its text cleared, and the menu is flagged to show
        // again.
        if (searchLayoutInToolbar != null) {
            if (searchLayoutInToolbar!!.visibility == View.VISIBLE) {
                searchLayoutInToolbar!!.visibility = View.GONE
                searchedString = ""

                // Handler() binds to this thread's looper, so clearFocus runs after the current
                // callback returns.
                val handler = Handler()
                handler.post { clearFocus() }

                isMenuShouldShown = true
                mActivity.invalidateOptionsMenu()
            }
        }
        // Runs whether or not the bar was visible, emptying the shared toolbar container.
        if (searchLayoutInToolbar != null) {
            searchLayoutInToolbar!!.removeAllViews()
        }

        super.onDestroyView()
    }

    /**
     * Cancels again here in case the fragment is destroyed without onDestroyView having cancelled
     * the task.
     */
    override fun onDestroy() {
        if (asyncTask != null) {
            if (asyncTask!!.status != AsyncTask.Status.FINISHED) {
                asyncTask!!.cancel(true)
            }
        }
        super.onDestroy()
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // Pull-to-refresh is allowed only when the first row is fully in view: a first child with
        // top -12 disables it, and top 0 enables it. When the first visible position is not 0, the
        // enabled state is left as it was.
        if (view.firstVisiblePosition == 0) {
            val childCount = view.childCount
            val top = if (childCount == 0) 0 else view.getChildAt(0).top
            swipeRefreshLayout!!.isEnabled = top >= 0
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    /**
     * Only a failed task re-enables actions here; a task that succeeds leaves them disabled.
     */
    override fun onAsyncTaskFinished(taskId: Int, zCException: ZCException?) {
        if (zCException != null) {
            enableActions()
        }
    }

    override fun reloadComponent() {

    }

    /**
     * The spinner is shown and actions are disabled before the task is queued, so the list cannot
     * be used during the reload.
     */
    private fun pullToRefreshAction() {
        asyncTaskState = 1
        asyncTask = ZCAsyncTask(this)
        swipeRefreshLayout!!.isRefreshing = true
        disableActions()
        ZCBaseUtil.setLoaderType(1000)
        asyncTask!!.executeOnCustomSerialExecutor()
    }

    private fun handleNotificationOnClick(zcNotification: ZCNotification) {
        zcNotification.notificationType
        val intent = Intent(mActivity, DetailViewListActivity::class.java)
        val rfid = zcNotification.rfID
        // After this check layoutType is always 1, because the only case that skips the assignment
        // is when it is already 1.
        if (ZCTheme.isDashBoardTheme() || ZCTheme.layoutType != 1) {
            ZCTheme.layoutType = 1
        }

        // Saved before the new activity starts so that onResume can restore it on return.
        oldZCAppBeforeNotificationClick = ZOHOCreator.currentApplication
        intent.putExtra("notification", true)
        intent.putExtra("notificationList", true)
        intent.putExtra("APP_OWNER", zcNotification.appOwnerName)
        intent.putExtra("RFIDCONTENT", rfid)
        startActivity(intent)
    }

    /**
     * Always false; setShowCrouton ignores its argument, so this never changes.
     */
    override fun getShowCrouton(): Boolean {
        return false
    }

    override fun setShowCrouton(showCrouton: Boolean) {

    }

    /**
     * The category and application list come in through constructor parameters held in fields, so
     * the lint rule that wants fragments to have a no-argument constructor is suppressed.
     */
    @SuppressLint("ValidFragment")
    class GalleryAppCategoryListFragment(
        private val activity: Activity,
        val categoryName: String,
        private val galleryApplicationList: List<ZCGalleryApplication>
    ) : Fragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val categoryListView = ListView(activity)
            categoryListView.setSelector(R.drawable.listview_selector)
            categoryListView.overScrollMode = View.OVER_SCROLL_ALWAYS
            val dividerDrawable = GradientDrawable()
            dividerDrawable.setColor(Color.parseColor("#ababab"))
            categoryListView.divider = dividerDrawable
            val resources: Resources = activity.resources
            // The divider is half a density-independent pixel, truncated: density 3.0 gives 1 px,
            // while density 1.0 gives 0.
            categoryListView.dividerHeight = (resources.displayMetrics.density * 0.5).toInt()
            categoryListView.adapter = GalleryAppListArrayAdapter(activity, categoryName, galleryApplicationList)
            categoryListView.setOnItemClickListener { _, _, _, _ -> }
            return categoryListView
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

    }
}

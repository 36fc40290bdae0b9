/*
 * Loads and shows one of several dashboard lists, chosen by loadingScreen: recently visited,
 * offline, notifications, bundled gallery apps or favorite components. The search and add menu
 * items either open an inline search field in the toolbar or start MarkFavoritesActivity with the
 * loaded application list. The task helper calls doInBackground(taskId, helper), which delegates
 * to the no-argument doInBackground. That method fills fields such as componentsList, compHashMap,
 * zcNotifications, galleryAppList and favoriteComponentsList, and onPostExecute(taskId) then
 * delegates to the no-argument onPostExecute. Setting asyncTaskState to 2 turns the same entry
 * point into a reload of one notification's record, and toLoadNotification must be set before
 * that.
 */
package com.zoho.creator.a

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCGalleryApplication
import com.zoho.creator.framework.model.ZCNotification
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCNotificationRecordInfo
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCAsyncTaskHelper
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvokerExtended
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class DashboardOptionsFragment : ZCFragment(), AbsListView.OnScrollListener, ZCTaskInvokerExtended {
    /**
     * Set only for loadingScreen 101, first from the database helper and then replaced by what
     * filterComponentsHashMap returns.
     */
    private var compHashMap: HashMap<String, MutableList<ZCComponent>>? = null
    /**
     * When true, notifications load from cache even with a network, unless a pull-to-refresh is in
     * progress.
     */
    private var isLoadFromCacheIfRequired: Boolean = false
    private var isNetworkAvailable: Boolean = false
    lateinit var mActivity: AppCompatActivity
    /**
     * Fetched only while null, so after the first successful load it is reused by later loads; it
     * is also handed to MarkFavoritesActivity.
     */
    private var zcAppsList: MutableList<ZCApplication>? = null
    /**
     * Fetched lazily. If that fails it stays null, and the notification branch then loads nothing.
     */
    private var zohoUser: ZOHOUser? = null
    var favoriteComponentsList: List<ZCComponent?>? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    var searchLayoutInToolbar: FrameLayout? = null
    var isMenuShouldShown: Boolean = false
    private var toLoadNotification: ZCNotificationRecordInfo? = null
    /**
     * Picks the branch in doInBackground: 100 recent, 101 offline, 102 notifications, 103 gallery,
     * 104 favorites.
     */
    private var loadingScreen = 100
    /**
     * A value of 2 reloads toLoadNotification; any other value runs the list loading.
     */
    private var asyncTaskState = 1

    private var componentsList: MutableList<AccessedComponents> = ArrayList()
    private var zcNotifications: MutableList<ZCNotification> = ArrayList()
    /**
     * Snapshot of unread notification ids, taken just before the stored unread list is cleared.
     */
    private var unreadNotificationRfidList: MutableList<String> = ArrayList()
    private var galleryAppList: MutableList<ZCGalleryApplication> = ArrayList()

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        // Search and add are handled here and return true; other items go to the superclass.
        if (id == R.id.action_search) {
            onClickForSearchMenuItem()
            return true
        }
        if (id == R.id.action_add) {
            onClickForAddFavoriteMenuItem()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    private fun onClickForSearchMenuItem() {
        // Without a search layout the click does nothing.
        if (searchLayoutInToolbar != null) {
            searchLayoutInToolbar!!.visibility = View.VISIBLE

            val defaultApps = searchLayoutInToolbar!!.findViewById<View>(R.id.custom_Search_Layout_Search_EditText) as EditText
            // Clears any old query and raises the keyboard on the field, then clears
            // isMenuShouldShown and invalidates the options menu so it is rebuilt.
            defaultApps.setText("")
            defaultApps.requestFocus()
            val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(defaultApps, InputMethodManager.SHOW_IMPLICIT)
            isMenuShouldShown = false
            mActivity.invalidateOptionsMenu()
            // The bottom bar is hidden only when hosted by the dashboard activity.
            if (mActivity is ZohoCreatorDashBoardActivity) {
                val creatorActivity = mActivity as ZohoCreatorDashBoardActivity
                creatorActivity.toggleBottomBarVisibility(false)
            }
        }
    }

    private fun onClickForAddFavoriteMenuItem() {
        val intent = Intent(mActivity, MarkFavoritesActivity::class.java)
        // Passes the application list as loaded so far, which is null if no load has finished.
        intent.putParcelableArrayListExtra("ZCAPPLICATIONLIST", zcAppsList as ArrayList<ZCApplication>?)
        // request code for updating the favorites
        startActivityForResult(intent, 1001)
    }

    /**
     * taskId and helper are ignored; all work is in the no-argument overload.
     */
    @Throws(ZCException::class, CloneNotSupportedException::class)
    override fun doInBackground(taskId: Int, helper: ZCAsyncTaskHelper) {
        doInBackground()
    }

    @Throws(ZCException::class, CloneNotSupportedException::class)
    override fun doInBackground() {
        // state 2 reloads the record info of the notification to open
        if (asyncTaskState == 2) {
            // Needs toLoadNotification with non-null rfID and appOwnerName, and replaces it with
            // the fetched record info.
            toLoadNotification = ZOHOCreator.getRecordInfoFromRefId(toLoadNotification!!.rfID!!, toLoadNotification!!.appOwnerName!!)
        } else {
            if (this.zohoUser == null) {
                try {
                    this.zohoUser = ZOHOCreator.getZohoUser(false)
                } catch (e: ZCException) {
                    e.printStackTrace()
                }

            }

            // The notification screen (102) never loads the application list; the other four
            // screens do.
            if (this.zcAppsList == null && (loadingScreen == 101 || loadingScreen == 100 || loadingScreen == 103 || loadingScreen == 104)) {
                try {
                    // Single-app builds use only the current application instead of the account's
                    // full list.
                    if (ZCBaseUtil.isIndividualMobileCreatorApp(mActivity) || ZCBaseUtil.isCustomerPortalApp(mActivity)) {
                        this.zcAppsList = ArrayList(1)
                        this.zcAppsList!!.add(ZOHOCreator.getCurrentApplication()!!)
                    } else {
                        this.zcAppsList = ZOHOCreator.getApplicationList(true)
                    }
                } catch (e: ZCException) {
                    e.printStackTrace()
                }

                // The favorites screen keeps only production applications.
                if (this.zcAppsList != null && loadingScreen == 104) {
                    ZCBaseUtilKt.filterOnlyProductionApplicationList(this.zcAppsList!!)
                }
                // An empty or failed list skips the database property sync.
                if (this.zcAppsList != null && this.zcAppsList!!.size > 0) {
                    ZOHOCreator.getRecordDBHelper()!!.setApplicationSpecificPropertiesFromZCAppTable(this.zcAppsList!!)
                }
            }
            if (loadingScreen == 101) {
                // offline components
                componentsList.clear()
                val recordDBHelper = ZOHOCreator.getRecordDBHelper()
                compHashMap = recordDBHelper!!.getOfflinedComponentList(isNetworkAvailable)
                compHashMap = filterComponentsHashMap(isNetworkAvailable)
            } else if (loadingScreen == 100) {
                // recently visited components
                componentsList.clear()
                if (mActivity == null) {
                    return
                }
                componentsList = MobileUtil.getRecentlyVisited(mActivity)
                // Offline, the recent list is filtered against the components stored for offline
                // use.
                if (!isNetworkAvailable) {
                    val offlinedComponentList = ZOHOCreator.getRecordDBHelper()!!.getOfflinedComponentList(false)
                    componentsList = filterAccessedComponentsList(componentsList, offlinedComponentList)
                }
            } else if (loadingScreen == 102) {
                // notifications
                if (this.zohoUser != null) {
                    // For example, offline gives cache, and online with isLoadFromCacheIfRequired
                    // true also gives cache; an active swipe refresh always forces a network load.
                    var isLoadFromCache = !isNetworkAvailable || isLoadFromCacheIfRequired
                    if (swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing) {
                        isLoadFromCache = false
                    }
                    zcNotifications = ZOHOCreator.getNotificationList(this.zohoUser!!.zuId!!, isLoadFromCache)
                    // Read before clearing; reversing these two calls would lose the unread ids.
                    unreadNotificationRfidList = ZOHOCreator.getRecordDBHelper()!!.getAllUnreadNotificationList()!!
                    ZOHOCreator.getRecordDBHelper()!!.clearUnreadNotificationList()
                }
            } else if (loadingScreen == 103) {
                // gallery applications bundled as a raw resource
                val json = StringBuilder()
                try {
                    val inputStream = mActivity.getResources().openRawResource(R.raw.gallery_app_list)
                    val br = BufferedReader(InputStreamReader(inputStream))
                    // use closes the reader even if reading throws, and line breaks are kept
                    // between lines.
                    br.use {
                        var line = br.readLine()
                        while (line != null) {
                            json.append(line)
                            json.append("\n")
                            line = br.readLine()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // On an IOException the partially read or empty text is still parsed.
                galleryAppList = JSONParserKt.parseGalleryApplicationListNew(json.toString())
            } else if (loadingScreen == 104) {
                // favorite components
                val recordDBHelper = ZOHOCreator.getRecordDBHelper()
                // Read directly from the local database, with no network check.
                favoriteComponentsList = recordDBHelper!!.favoriteComponentsList
            }
        }
    }

    /**
     * taskId is ignored.
     */
    override fun onPostExecute(taskId: Int) {
        onPostExecute()
    }
}

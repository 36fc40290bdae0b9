/*
 * Turns the results of a background task into one dashboard screen. The task fills this fragment's
 * fields (recent components, offline entries grouped by form, notifications, gallery apps, the app
 * and favourite lists and the signed-in user), and onPostExecute then reads them. When
 * asyncTaskState is 2, it acts on the single notification in toLoadNotification and returns.
 * Otherwise loadingScreen picks a branch that binds a list, a pinned-header list or a tab pager to
 * an adapter, or inflates the settings panel, and then calls enableActions. Item clicks set the
 * framework's current application and component before starting the next activity, so that
 * activity finds them there as well as in the intent bundle.
 */
package com.zoho.creator.a

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.baoyz.swipemenulistview.SwipeMenu
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCGalleryApplication
import com.zoho.creator.framework.model.ZCNotification
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCNotificationRecordInfo
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvokerExtended
import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView

/**
 * Acts as the task callback through ZCTaskInvokerExtended.onPostExecute. It also registers itself
 * as the scroll listener of whichever notification list is built, through
 * AbsListView.OnScrollListener.
 */
class DashboardOptionsFragment : ZCFragment(), ZCTaskInvokerExtended, AbsListView.OnScrollListener {

    /**
     * Recently accessed components; the recents branch shows its list only when this holds at
     * least one entry and builds the sectioned adapter from it.
     */
    private val componentsList: MutableList<AccessedComponents> = ArrayList()
    /**
     * Kept as a field because the swipe-menu and item-click listeners read it after onPostExecute
     * returns, to map list positions back to components.
     */
    private var recentlyAccessedComponentsAdapter: RecentlyVisitedComponentsAdapter? = null
    private var pinnedHeaderListView: PinnedHeaderListView? = null
    private var offlineUnsyncedArrayAdap: OfflineCompListAdapter? = null
    /**
     * Offline entries passed whole to OfflineCompListAdapter; a null map and an empty map both
     * lead to the no-entries message.
     */
    private var compHashMap: HashMap<String, List<ZCComponent>>? = null
    /**
     * Maps a flat row position of the offline list to its component; clicks on rows that have no
     * key here are ignored.
     */
    private var positionHashMap: HashMap<Int, ZCComponent>? = null
    /**
     * Favourite components; a null or empty list shows the no-favourites message instead of the
     * list.
     */
    var favoriteComponentsList: List<ZCComponent>? = null
    lateinit var mActivity: AppCompatActivity
    var listView: SwipeMenuListView? = null
    /**
     * Notifications for the notification screen; that branch removes unread entries from this list
     * while building the sectioned view, so it is changed in place.
     */
    private val zcNotifications: MutableList<ZCNotification> = ArrayList()
    /**
     * Notification to act on when asyncTaskState is 2; it is dereferenced with !! there, so it
     * must be set before that call, and it is cleared afterwards.
     */
    private var toLoadNotification: ZCNotificationRecordInfo? = null
    /**
     * rfIDs of unread notifications, matched against zcNotifications to build the separate unread
     * section.
     */
    private val unreadNotificationRfidList: MutableList<String> = ArrayList()
    var noComponentsAvailableTextview: ZCCustomTextView? = null
    /**
     * Chooses the screen that onPostExecute builds; 100 is the recents screen. A value that
     * matches no branch builds nothing but still reaches enableActions.
     */
    private var loadingScreen = 100
    private var fragmentView: View? = null
    /**
     * Activity class opened on an item click; the favourites click sets it from chooseActivity
     * just before use, while the recents click reads it after setComponentConfig returns true.
     */
    private var nextActivityClass: Class<*>? = null
    private var zohoUser: ZOHOUser? = null
    /**
     * Passed to the offline adapter and sent as the ISFAILEDENTRIES extra; when false, offline
     * rows owned by the sample portal owner do not open.
     */
    private var isNetworkAvailable = false
    private val galleryAppList: MutableList<ZCGalleryApplication> = ArrayList()
    private var zcAppsList: List<ZCApplication>? = null
    /**
     * True when the settings panel is shown from inside components: it hides the default-workspace
     * row, changes the theme extras and tints the shake switch.
     */
    private var isFromComponents = false
    /**
     * When false, the notification screen marks notifications as accessed on the hosting dashboard
     * activity.
     */
    private var isLoadFromCacheIfRequired = false
    /**
     * Set to true when the app list is non-empty, right before the options menu is invalidated so
     * it gets rebuilt.
     */
    var isMenuShouldShown = false
    private var galleryAppCategoryTabLayout: TabLayout? = null
    private var galleryAppCategoryViewPager: ViewPager? = null
    /**
     * Container into which the settings panel is inflated in the settings branch.
     */
    private var softKeyboardHandledLinearLayout: SoftKeyboardHandledLinearLayout? = null
    /**
     * 2 selects the single-notification path in onPostExecute; any other value, such as the
     * default 1, selects the loadingScreen switch.
     */
    private var asyncTaskState = 1

    /**
     * Runs once the background task has finished and binds its results to views. The notification
     * path returns early and skips enableActions; each loadingScreen path ends by calling it.
     */
    override fun onPostExecute() {
        if (this.asyncTaskState == 2) {
            // This notification type opens its URL in a Chrome custom tab, with both notification
            // flags set in the bundle that goes with it.
            if (this.toLoadNotification!!.getNotificationType() == 3) {
                val bundle = Bundle()
                bundle.putBoolean("notification", true)
                bundle.putBoolean("notificationList", true)
                ZCBaseUtil.loadURLInChromeTab(this.mActivity, this, this.toLoadNotification!!.getUrlToLoad(), bundle, true, -1)
            } else if (this.toLoadNotification!!.getNotificationType() == 6) {

                // For this type, a two-button dialog shows the custom message with the rate-us
                // label. The button fetched with -3 then gets a handler that opens the app's store
                // listing and dismisses the dialog.
                val alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(this.mActivity, "", this.toLoadNotification!!.getCustomMessage(), resources.getString(R.string.creatordashboard_settings_label_rateus))
                ZCBaseUtil.getAlertDialogButton(alertDialog, -3)!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view18: View) {
                        val intent: Intent = Intent("android.intent.action.VIEW")
                        val applicationContext: Context = this@DashboardOptionsFragment.mActivity.getApplicationContext()
                        val packageName: String = applicationContext.getPackageName()

                        intent.setData(Uri.parse("market://details?id=" + packageName))
                        try {
                            this@DashboardOptionsFragment.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()

                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                            this@DashboardOptionsFragment.startActivity(Intent.createChooser(intent, this@DashboardOptionsFragment.getString(R.string.generalinfo_choosermessage_choosetocompleteaction)))
                        }
                        alertDialog.dismiss()
                    }
                });

            } else if (this.toLoadNotification!!.getNotificationType() == 5) {
                // For this type, a plain dialog shows the custom message; the click handler set on
                // its button receives the dialog so that it can act on it.
                val dialog = ZCBaseUtil.showAlertDialog(this.mActivity, this.toLoadNotification!!.getCustomMessage(), "")
                ZCBaseUtil.getAlertDialogButton(dialog, -3)!!.setOnClickListener(DashboardOptionsFragmentOnPostExecute2(dialog))

            }

            // Cleared so that a later run with the same state does not act on the same
            // notification again; the return skips the loadingScreen switch and enableActions.
            this.toLoadNotification = null
            return
        }
        when (this.loadingScreen) {
            100 -> {
                // The recents screen swaps the empty-state text for the pinned-header list only
                // when there is at least one recent component.
                if (componentsList.size > 0) {

                    noComponentsAvailableTextview!!.setVisibility(View.GONE)
                    pinnedHeaderListView!!.setVisibility(View.VISIBLE)
                    recentlyAccessedComponentsAdapter = getInitialAdapterRecentlyAccessed(componentsList)

                    pinnedHeaderListView!!.setAdapter(recentlyAccessedComponentsAdapter)
                    pinnedHeaderListView!!.setDivider(null)
                    pinnedHeaderListView!!.setSwipeEnabled(true)
                    pinnedHeaderListView!!.setSwipeMenuListViewWithoutZCView(true)
                    pinnedHeaderListView!!.setRecentlyVisitedListView(true)
                    // The swipe-menu callback receives a flat list position i. It is split into a
                    // section and a position within that section before the item is looked up. A
                    // chosen component opens ApplicationDashboardActivityKt, which is told to load
                    // its section list from cache and deep-link to the component's link name.
                    // Request code 1003 is used.
                    pinnedHeaderListView!!.setOnRightMenuItemClickListener(object : SwipeMenuListView.OnRightMenuItemClickListener {
                        override fun onRightMenuItemClick(i: Int, menu: SwipeMenu, i1: Int, view: View): Boolean {

                            val section = recentlyAccessedComponentsAdapter!!.getSectionForPosition(i)
                            val positionInSection = recentlyAccessedComponentsAdapter!!.getPositionInSectionForPosition(i)

                            if (i != -1) {
                                clearFocus()
                                val componentObj = recentlyAccessedComponentsAdapter!!.getItem(section, positionInSection)
                                if (setComponentConfig(componentObj)) {
                                    ZOHOCreator.addJAnalyticsEvent(6014)
                                    val sIntent = Intent(mActivity, ApplicationDashboardActivityKt::class.java)
                                    val bundle = Bundle()
                                    bundle.putParcelable("ZOHOUSER", zohoUser)
                                    bundle.putParcelable("ZCCOMPONENT", ZOHOCreator.getCurrentComponent())
                                    sIntent.putExtra("LOAD_SECTIONLIST_FROM_CACHE", true)
                                    sIntent.putExtra("DEEPLINKING_COMPONENT_LINK_NAME", componentObj.componentLinkName)
                                    sIntent.putExtras(bundle)
                                    startActivityForResult(sIntent, 1003)
                                }
                            }


                            return false
                        }
                    })
                    pinnedHeaderListView!!.setOnItemClickListener(object : PinnedHeaderListView.OnItemClickListener {
                        override fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, i1: Int, l: Long) {
                            if (!pinnedHeaderListView!!.isMenuClosed) {
                                clearFocus()


                                // Unlike the swipe callback, this listener already receives a
                                // section index i and a position within the section i1, so no
                                // conversion is needed.
                                val componentObj = recentlyAccessedComponentsAdapter!!.getItem(i, i1)

                                // setComponentConfig decides whether the component can be opened.
                                // Only when it returns true does the translation work run and
                                // nextActivityClass start with the isAccessedComponent flag, using
                                // request code 1003.
                                if (setComponentConfig(componentObj)) {
                                    doTranslationRelatedWork(ZOHOCreator.getCurrentApplication())
                                    ZOHOCreator.addJAnalyticsEvent(6013)
                                    val mIntent = Intent(mActivity, nextActivityClass)
                                    mIntent.putExtra("isAccessedComponent", true)
                                    val bundle = Bundle()
                                    bundle.putParcelable("ZOHOUSER", zohoUser)
                                    bundle.putParcelable("ZCCOMPONENT", ZOHOCreator.getCurrentComponent())
                                    mIntent.putExtras(bundle)
                                    startActivityForResult(mIntent, 1003)
                                }
                            }
                        }

                        override fun onSectionClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {

                        }
                    })
                    val mActivity: Activity = this.mActivity
                    // Mode 0 is Context.MODE_PRIVATE.
                    val appPref = mActivity.getSharedPreferences("CreatorAppPref", 0)
                    // On the first visit of the recents screen, hint the swipe menu on the first item
                    if (appPref.getBoolean("firstTimeShowingNewRecentsScreen", true)) {
                        // The peek is posted to the main thread to run 400 ms later, after this
                        // method has returned and the adapter is attached to the list.
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                            override fun run() {
                                recentlyAccessedComponentsAdapter!!.peekFirstItem()
                            }
                        }, 400)
                        // The flag is written with commit, a synchronous write, so that later
                        // visits read false and skip the hint.
                        val editor = appPref.edit()
                        editor.putBoolean("firstTimeShowingNewRecentsScreen", false)
                        editor.commit()
                    }
                } else {
                    // With no recent components, the pinned list is hidden and the
                    // no-recent-visits message is shown.
                    noComponentsAvailableTextview!!.setText(R.string.no_recent_visits)
                    pinnedHeaderListView!!.setVisibility(View.GONE)
                    noComponentsAvailableTextview!!.setVisibility(View.VISIBLE)
                }
            }
            // The offline-entries screen hides the recents views and shows either the adapter over
            // compHashMap or the no-entries message.
            101 -> {
                noComponentsAvailableTextview!!.setVisibility(View.GONE)
                pinnedHeaderListView!!.setVisibility(View.GONE)
                if (this.compHashMap != null) {
                    if (this.compHashMap!!.size > 0) {
                        listView!!.setVisibility(View.VISIBLE)
                        offlineUnsyncedArrayAdap = OfflineCompListAdapter(this.compHashMap!!, this.mActivity, this.isNetworkAvailable)
                        listView!!.setAdapter(offlineUnsyncedArrayAdap)
                    } else {
                        noComponentsAvailableTextview!!.setVisibility(View.VISIBLE)
                        noComponentsAvailableTextview!!.setText(R.string.offline_form_message_noentries)
                        listView!!.setVisibility(View.GONE)
                    }
                } else {
                    noComponentsAvailableTextview!!.setVisibility(View.VISIBLE)
                    noComponentsAvailableTextview!!.setText(R.string.offline_form_message_noentries)
                    listView!!.setVisibility(View.GONE)
                }
                // The click listener is set in every case, even when the list is hidden; it reads
                // positionHashMap with !!, so that map must be set before a row can be clicked.
                listView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(view: AdapterView<*>, view1: View, i: Int, l: Long) {
                        if (this@DashboardOptionsFragment.positionHashMap!!.containsKey(i)) {
                            val component = this@DashboardOptionsFragment.positionHashMap!![i]!!
                            // Components of this owner are not opened without a network connection
                            if (this@DashboardOptionsFragment.isNetworkAvailable || component.appOwner != "sampleportalowner") {
                                // Only builds that are neither customer-portal nor individual
                                // mobile apps replace the current application. In the other builds
                                // the current application stays as it was.
                                if (!ZCBaseUtil.isCustomerPortalApp(this@DashboardOptionsFragment.getContext()!!) && !ZCBaseUtil.isIndividualMobileCreatorApp(this@DashboardOptionsFragment.getContext()!!)) {
                                    ZOHOCreator.setCurrentApplication(this@DashboardOptionsFragment.getZCApplicationObjectForCurrentApplication(component.appOwner, component.appLinkName, component.zcApp.appName))
                                }
                                // Components other than forms take their store-offline setting
                                // from the current application, which must be non-null here
                                // because of the !!.
                                if (component.type != ZCComponentType.FORM) {
                                    component.setShouldStoredInOffline(ZOHOCreator.getCurrentApplication()!!.isOfflineSupported)
                                }
                                ZCTheme.setLayoutType(1)
                                val i1 = Intent(this@DashboardOptionsFragment.mActivity, OfflineFormActivity::class.java)
                                val componentObj = this@DashboardOptionsFragment.positionHashMap!![Integer.valueOf(i)]
                                i1.putExtra("ZCCOMPONENT", componentObj as Parcelable?)
                                // The network flag itself becomes ISFAILEDENTRIES; the activity is
                                // started with request code 1000.
                                i1.putExtra("ISFAILEDENTRIES", this@DashboardOptionsFragment.isNetworkAvailable)
                                this@DashboardOptionsFragment.startActivityForResult(i1, 1000)
                            }
                        }
                    }
                })
            }
            102 -> {
                // Notifications are marked as accessed only when this is not a cache load and the
                // host is the dashboard activity.
                if (!this.isLoadFromCacheIfRequired) {
                    if (this.mActivity is ZohoCreatorDashBoardActivity) {
                        (this.mActivity as ZohoCreatorDashBoardActivity).setNotificationAccessed(true)
                    }
                }

                noComponentsAvailableTextview!!.setVisibility(View.GONE)
                listView!!.setVisibility(View.VISIBLE)
                pinnedHeaderListView!!.setVisibility(View.GONE)

                // Notifications are grouped by title. The first notification with a given title
                // appends the title to groupList and starts a child list, and later ones with that
                // title join the same list. Titles of length zero are left out, and the title must
                // be non-null because of the !!.
                val groupList = ArrayList<Any>()
                val childtempList1 = HashMap<CharSequence, MutableList<ZCNotification>>()


                for (i2 in this.zcNotifications.indices) {
                    val zcNotifiArrayList = this.zcNotifications[i2]
                    var title = zcNotifiArrayList.title;
                    var childList = mutableListOf<ZCNotification>()
                    if (title!!.length > 0) {
                        if (!childtempList1.containsKey(title)) {
                            groupList.add(title)
                            childList.add(zcNotifiArrayList)
                        } else {
                            childList = childtempList1[title]!!
                            childList.add(zcNotifiArrayList)
                        }
                        childtempList1[title] = childList
                    }
                }
                if (this.zcNotifications.size > 0) {
                    // Unread notifications are moved out of the list to be shown in their own section
                    val categoryNotificationsDefault_groups = ArrayList<ZCNotification>()
                    // For each unread rfID, in order, the first notification with that rfID is
                    // moved from zcNotifications to the unread list. The break right after remove
                    // stops the inner loop before any index shifts matter. Example: unread [b] and
                    // list [a, b, c] give unread [b] and list [a, c].
                    for (i3 in this.unreadNotificationRfidList.indices) {
                        for (i4 in this.zcNotifications.indices) {
                            val zcNotifiArrayList2 = this.zcNotifications[i4]
                            if (zcNotifiArrayList2.rfID == this.unreadNotificationRfidList[i3]) {
                                categoryNotificationsDefault_groups.add(zcNotifiArrayList2)
                                this.zcNotifications.remove(zcNotifiArrayList2)
                                break
                            }
                        }
                    }
                    // If every notification was unread, all of them go back to the main list and
                    // the unread list is emptied, so the screen shows the single flat list instead
                    // of an unread section with nothing beside it.
                    if (this.zcNotifications.size == 0) {
                        this.zcNotifications.addAll(categoryNotificationsDefault_groups)
                        categoryNotificationsDefault_groups.clear()
                    }
                    // With at least one unread notification, a two-part pinned-header list is
                    // shown; clicks look the notification up by section and position.
                    if (categoryNotificationsDefault_groups.size > 0) {
                        listView!!.setVisibility(View.GONE)
                        pinnedHeaderListView!!.setVisibility(View.VISIBLE)
                        val obj = NewAdapterForNotificationList(this.mActivity, categoryNotificationsDefault_groups, this.zcNotifications)
                        this.pinnedHeaderListView!!.setAdapter(obj)
                        pinnedHeaderListView!!.setOnScrollListener(this)
                        pinnedHeaderListView!!.setOnItemClickListener(object : PinnedHeaderListView.OnItemClickListener {
                            override fun onItemClick(adapterView: AdapterView<*>, view18: View, i2: Int, i3: Int, l: Long) {
                                ZOHOCreator.addJAnalyticsEvent(6018)
                                val notification = obj.getItem(i2, i3) as ZCNotification
                                this@DashboardOptionsFragment.handleNotificationOnClick(notification)
                            }

                            override fun onSectionClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {

                            }
                        })
                    } else {
                        // With no unread notifications, the plain list adapter is used and clicks
                        // use its flat position.
                        val obj = AdapterForNotificationsList(this.mActivity, this.zcNotifications)
                        listView!!.setAdapter(obj)
                        listView!!.setOnScrollListener(this)
                        listView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                            override fun onItemClick(view18: AdapterView<*>, view19: View, i2: Int, l: Long) {
                                ZOHOCreator.addJAnalyticsEvent(6018)
                                this@DashboardOptionsFragment.handleNotificationOnClick(obj.getItem(i2)!!)
                            }
                        })
                    }
                } else {
                    // An empty notification list shows the no-notifications message.
                    noComponentsAvailableTextview!!.setText(R.string.notificationlist_nonotifications)
                    listView!!.setVisibility(View.GONE)
                    noComponentsAvailableTextview!!.setVisibility(View.VISIBLE)
                }
            }
            103 -> {
                noComponentsAvailableTextview!!.setVisibility(View.GONE)
                pinnedHeaderListView!!.setVisibility(View.GONE)
                listView!!.setVisibility(View.GONE)
                // Gallery apps are grouped by category. A null category string and a null category
                // list both go to "Unknown", and an app with several categories appears under
                // each. Example: categories ["Sales", null] put the app under both Sales and
                // Unknown. An app whose category list is empty but not null appears under no
                // category.
                if (!this.galleryAppList.isEmpty()) {
                    val hashMap: java.util.HashMap<String, MutableList<ZCGalleryApplication>> = hashMapOf()
                    for (i6 in 0 until this.galleryAppList.size) {
                        val zcGalleryApplication = this.galleryAppList[i6]
                        if (zcGalleryApplication.galleryAppCategories != null) {
                            for (categoriesIndex in 0 until zcGalleryApplication.galleryAppCategories.size) {
                                var str: String? = zcGalleryApplication.galleryAppCategories[categoriesIndex]
                                if (str == null) {
                                    str = "Unknown"
                                }
                                val categoryAppList = hashMap[str]
                                if (categoryAppList != null) {
                                    categoryAppList.add(zcGalleryApplication)
                                } else {
                                    val categoryAppList1 = mutableListOf<ZCGalleryApplication>()
                                    categoryAppList1.add(zcGalleryApplication)
                                    hashMap[str] = categoryAppList1
                                }
                            }
                        } else {
                            val category = hashMap["Unknown"]
                            if (category != null) {
                                category.add(zcGalleryApplication)
                            } else {
                                val categoryAppList1 = mutableListOf<ZCGalleryApplication>()
                                categoryAppList1.add(zcGalleryApplication)
                                hashMap["Unknown"] = categoryAppList1
                            }
                        }
                    }
                    // Each category becomes one GalleryAppCategoryListFragment. Keys come from a
                    // java.util.HashMap, whose iteration order is unspecified, so tab order does
                    // not follow the order of the apps.
                    val fragmentList = ArrayList<Fragment>()
                    val keySet = hashMap.keys
                    // The key set is empty only when every app had an empty, non-null category
                    // list; in that case the no-apps message is shown instead of the tabs.
                    if (keySet.size > 0) {
                        for (str2 in keySet) {
                            val list = hashMap[str2]!!
                            fragmentList.add(GalleryAppCategoryListFragment(this.mActivity, str2, list))
                        }
                        // The pager uses this fragment's child fragment manager.
                        galleryAppCategoryViewPager!!.setAdapter(PageAdapterForTabLayout(childFragmentManager, fragmentList))
                        galleryAppCategoryTabLayout!!.setVisibility(View.VISIBLE)
                        galleryAppCategoryViewPager!!.setVisibility(View.VISIBLE)
                    } else {
                        this.noComponentsAvailableTextview!!.setText(R.string.creatordashboard_message_noapps)
                        this.noComponentsAvailableTextview!!.setVisibility(View.VISIBLE)
                    }
                } else {
                    this.noComponentsAvailableTextview!!.setText(R.string.creatordashboard_message_noapps)
                    this.noComponentsAvailableTextview!!.setVisibility(View.VISIBLE)
                }
            }
            104 -> {
                noComponentsAvailableTextview!!.setVisibility(View.GONE)
                pinnedHeaderListView!!.setVisibility(View.GONE)
                var mainTitle: String? = null

                // A non-empty app list turns the menu flag on. mainTitle becomes the owner of the
                // first app whose appCategory is 1, or stays null if no app matches.
                if (this.zcAppsList != null) {
                    if (this.zcAppsList!!.size > 0) {
                        isMenuShouldShown = true
                        this.mActivity.invalidateOptionsMenu()
                    }
                    for (application in this.zcAppsList!!) {
                        if (application.appCategory == 1) {
                            mainTitle = application.appOwner
                            break
                        }
                    }
                }
                if (this.favoriteComponentsList != null && this.favoriteComponentsList!!.size > 0) {
                    listView!!.setVisibility(View.VISIBLE)
                    listView!!.setDivider(null)
                    val listAdapter = FavoriteComponentListArrayAdapter(this.mActivity, mainTitle, this.favoriteComponentsList)
                    listView!!.setAdapter(listAdapter)
                    listView!!.setDivider(null)
                    listView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                        override fun onItemClick(view: AdapterView<*>, view1: View, i: Int, l: Long) {
                            // The row's item is cast to ZCComponent, so the adapter must return
                            // components at every clickable position.
                            val componentObj = view.getItemAtPosition(i) as ZCComponent
                            clearFocus()
                            ZCTheme.setLayoutType(1)
                            // The current application and component are set before chooseActivity
                            // runs, so they stay changed even when no activity class is found and
                            // nothing opens.
                            ZOHOCreator.setCurrentApplication(this@DashboardOptionsFragment.getZCApplicationObjectForCurrentApplication(componentObj.appOwner, componentObj.appLinkName, componentObj.zcApp.appName))
                            ZOHOCreator.setCurrentComponent(componentObj)
                            // !== compares references, which for enum constants gives the same
                            // result as !=.
                            if (componentObj.type !== ZCComponentType.FORM) {
                                componentObj.setShouldStoredInOffline(ZOHOCreator.getCurrentApplication()!!.isOfflineSupported)
                            }
                            this@DashboardOptionsFragment.nextActivityClass = ZCBaseUtil.chooseActivity(componentObj.type)
                            if (this@DashboardOptionsFragment.nextActivityClass != null) {
                                doTranslationRelatedWork(ZOHOCreator.getCurrentApplication())
                                ZOHOCreator.addJAnalyticsEvent(6017)
                                val activityToLoad = Intent(this@DashboardOptionsFragment.mActivity, nextActivityClass)
                                val mBundle = Bundle()
                                mBundle.putParcelable("ZOHOUSER", zohoUser)
                                mBundle.putParcelable("ZCCOMPONENT", componentObj)
                                mBundle.putBoolean("isFavoriteComponent", true)
                                activityToLoad.putExtras(mBundle)
                                // Unlike the recents screen, favourites open with startActivity,
                                // so no result comes back to this fragment.
                                startActivity(activityToLoad)
                            }
                        }
                    })
                    // The swipe-menu handler receives the adapter so it can act on the item that
                    // was swiped.
                    listView!!.setOnRightMenuItemClickListener(DashboardOptionsFragmentOnPostExecute10(this, listAdapter))
                } else {
                    this.noComponentsAvailableTextview!!.setText(this.mActivity.resources.getString(R.string.favouritescreen_label_nofavorites))
                    listView!!.setVisibility(View.GONE)
                    noComponentsAvailableTextview!!.setVisibility(View.VISIBLE)
                }
            }
            105 -> {
                noComponentsAvailableTextview!!.setVisibility(View.GONE)
                pinnedHeaderListView!!.setVisibility(View.GONE)
                listView!!.setVisibility(View.GONE)
                // The settings panel is inflated into softKeyboardHandledLinearLayout, but every
                // row below is found through fragmentView, so that container must sit inside
                // fragmentView's hierarchy.
                val settingsScreenParentView = this.mActivity.layoutInflater.inflate(R.layout.sub_layout_for_settings_screen, null as ViewGroup?, false)
                softKeyboardHandledLinearLayout!!.addView(settingsScreenParentView)
                val userDisplayNameTextView = settingsScreenParentView.findViewById<ZCCustomTextView>(R.id.settings_screen_User_Display_Name)
                val userEmailTextView = settingsScreenParentView.findViewById<ZCCustomTextView>(R.id.settings_screen_User_Email)
                val userImageView = settingsScreenParentView.findViewById<ImageView>(R.id.settings_screen_User_Image)
                val rateUsLayout = fragmentView!!.findViewById<LinearLayout>(R.id.setting_screen_rateus_layout)

                // The rate-us row is hidden when the app list is null or empty; later branches can
                // make it visible again, because the last setVisibility call wins.
                if (this.zcAppsList == null) {
                    rateUsLayout.visibility = View.GONE;
                } else if (this.zcAppsList!!.size == 0) {
                    rateUsLayout.visibility = View.GONE;
                }
                if (this.zohoUser != null) {
                    userDisplayNameTextView.text = this.zohoUser!!.getDisplayName()
                    // Only the first e-mail address is shown and checked.
                    if (this.zohoUser!!.getEmailAddresses().size > 0) {
                        userEmailTextView.text = this.zohoUser!!.getEmailAddresses().get(0);
                        // Rate-us is not offered to accounts of this e-mail domain
                        if (this.zohoUser!!.getEmailAddresses().get(0).contains("@client-org.example")) {
                            rateUsLayout.visibility = View.GONE;
                        }
                    }
                    // The profile picture is read statically from ZOHOUser; when it is null, or
                    // when there is no user, the dummy image is shown.
                    val profileImg = ZOHOUser.getProfilePicImage()
                    if (profileImg != null) {
                        userImageView.setImageBitmap(profileImg)
                    } else {
                        userImageView.setImageResource(R.drawable.ic_dummy_profile)
                    }
                } else {
                    userImageView.setImageResource(R.drawable.ic_dummy_profile)
                }
                val shortcutLayout = fragmentView!!.findViewById<LinearLayout>(R.id.setting_screen_shortcuts_layout)
                // The shortcuts row is made visible and clickable only when the app-shortcut
                // feature is enabled; otherwise its visibility stays as the layout sets it.
                if (AppShortcutsUtil.isNougatAppShortcutFeaturesEnabled()) {
                    shortcutLayout.visibility = View.VISIBLE;
                    shortcutLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            val shortcutItent = Intent(this@DashboardOptionsFragment.mActivity, SettingsActivity::class.java)
                            shortcutItent.putExtra("LOAD_SCREEN", "settings_shortcuts_default")
                            this@DashboardOptionsFragment.startActivity(shortcutItent)
                        }
                    });
                }
                val offlineSetupLayout = fragmentView!!.findViewById<LinearLayout>(R.id.settings_offline_setup_layout)
                val offlineMenuText = fragmentView!!.findViewById<ZCCustomTextView>(R.id.settings_offline_setup_label_text_view)
                // The offline-setup handler receives the label view, whose drawable is changed
                // further down.
                offlineSetupLayout.setOnClickListener(DashboardOptionsFragmentOnPostExecute12(this, offlineMenuText))
                val privacyPolicyLayout = fragmentView!!.findViewById<LinearLayout>(R.id.settings_screen_privacy_settings_layout)
                privacyPolicyLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val i3 = Intent(this@DashboardOptionsFragment.mActivity, SettingsActivity::class.java)
                        i3.putExtra("LOAD_SCREEN", "settings_privacy")
                        // IS_DASHBOARD_THEME is added unless the panel is inside components in a
                        // work app, and never in customer-portal or individual builds. Example:
                        // isFromComponents true in a work app sends no extra.
                        if ((!this@DashboardOptionsFragment.isFromComponents || !MobileUtil.isWorkApp()) && !ZCBaseUtil.isCustomerPortalApp(this@DashboardOptionsFragment.mActivity) && !ZCBaseUtil.isIndividualMobileCreatorApp(this@DashboardOptionsFragment.mActivity)) {
                            i3.putExtra("IS_DASHBOARD_THEME", true)
                        }
                        this@DashboardOptionsFragment.startActivity(i3)
                    }
                });
                val feedbackLayout = fragmentView!!.findViewById<LinearLayout>(R.id.setting_screen_feedback_layout)
                feedbackLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ZOHOCreator.addJAnalyticsEvent(17004)
                        val feedbackIntent = Intent(this@DashboardOptionsFragment.mActivity, FeedbackActivity::class.java)
                        // The feedback screen uses the dashboard theme exactly when the panel is
                        // not inside components.
                        feedbackIntent.putExtra("IS_DASHBOARD_THEME", !this@DashboardOptionsFragment.isFromComponents)
                        this@DashboardOptionsFragment.startActivity(feedbackIntent)
                    }
                })
                val defaultWorSpace = fragmentView!!.findViewById<LinearLayout>(R.id.settings_screen_default_workspace_layout)
                val defaultWorkSpaceName = defaultWorSpace.findViewById<ZCCustomTextView>(R.id.settings_screen_default_workspace_text_layout)
                defaultWorSpace.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val i3 = Intent(this@DashboardOptionsFragment.mActivity, SettingsActivity::class.java)
                        i3.putExtra("LOAD_SCREEN", "settings_default_workspace")
                        i3.putExtra("FROM_COMPONENTS", this@DashboardOptionsFragment.isFromComponents)
                        // Started for a result with request code 1004, so the fragment can react
                        // after the default workspace changes.
                        this@DashboardOptionsFragment.startActivityForResult(i3, 1004)
                    }
                });
                if (!this.isFromComponents) {
                    // Each ?. in the chain yields null if any link is missing, and a null result
                    // hides the workspace name.
                    val defalutWorkSpace = ZOHOCreator.getRecordDBHelper()?.getUserDatabaseImpl()?.getWorkSpaceTable()?.getDefaultWorkSpace()
                    if (defalutWorkSpace == null) {
                        defaultWorkSpaceName.visibility = View.GONE
                    } else {
                        defaultWorkSpaceName.setText(defalutWorkSpace.getName())
                    }
                }
                val passcodeLayout = fragmentView!!.findViewById<LinearLayout>(R.id.settings_screen_passcode_layout)
                passcodeLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val i3 = Intent(this@DashboardOptionsFragment.mActivity, SettingsActivity::class.java)
                        i3.putExtra("LOAD_SCREEN", "settings_passcode")
                        i3.putExtra("FROM_COMPONENTS", this@DashboardOptionsFragment.isFromComponents)
                        this@DashboardOptionsFragment.startActivity(i3)
                    }
                });
                val aboutLayout = fragmentView!!.findViewById<LinearLayout>(R.id.setting_screen_about_layout)
                aboutLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val i3 = Intent(this@DashboardOptionsFragment.mActivity, SettingsActivity::class.java)
                        i3.putExtra("LOAD_SCREEN", "settings_about")
                        i3.putExtra("FROM_COMPONENTS", this@DashboardOptionsFragment.isFromComponents)
                        this@DashboardOptionsFragment.startActivity(i3)
                    }
                });
                // Same store-listing fallback as the rate-us dialog: market: first, then the web
                // URL through a chooser if no app can handle it.
                rateUsLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        var intent: Intent
                        ZOHOCreator.addJAnalyticsEvent(17002)
                        try {
                            intent = Intent("android.intent.action.VIEW")
                            intent.setData(Uri.parse("market://details?id=" + this@DashboardOptionsFragment.mActivity.getPackageName()))
                            this@DashboardOptionsFragment.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            intent = Intent("android.intent.action.VIEW")
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this@DashboardOptionsFragment.mActivity.getPackageName()))
                            this@DashboardOptionsFragment.startActivity(Intent.createChooser(intent, this@DashboardOptionsFragment.mActivity.getString(R.string.generalinfo_choosermessage_choosetocompleteaction)))
                        }

                    }
                });

                val signOutLayout = fragmentView!!.findViewById<LinearLayout>(R.id.setting_screen_signout_layout)
                signOutLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        MobileUtil.signOut(mActivity, false)
                    }
                });

                val shakeFeedbackLayout = fragmentView!!.findViewById<LinearLayout>(R.id.setting_screen_shake_feedback_layout)
                // The shake-feedback row is shown only when the device reports an accelerometer.
                val sensorAvailable = ZCreatorApplication.delegate.isAccerlerometerAvailable()
                if (sensorAvailable) {
                    shakeFeedbackLayout.visibility = View.VISIBLE;
                    val shakeFeedbackSwitch = fragmentView!!.findViewById<SwitchCompat>(R.id.shakeFeedbackSwitch)
                    // The switch is tinted with the theme color only inside components.
                    if (this.isFromComponents) {
                        ZCBaseUtil.setColorToSwitch(this@DashboardOptionsFragment.mActivity, shakeFeedbackSwitch, ZCBaseUtil.getThemeColor(this@DashboardOptionsFragment.mActivity))
                    }

                    val shakeFeedBackPreference: SharedPreferences = this.activity!!.applicationContext.getSharedPreferences("SHAKE_FEEDBACK_PREFERENCES", Context.MODE_PRIVATE)
                    // The stored state sets the switch; it is off when nothing has been saved.
                    shakeFeedbackSwitch.isChecked = shakeFeedBackPreference.getBoolean("IS_SHAKE_FEEDBACK_ENABLED", false);

                    shakeFeedbackLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // The row click toggles the switch first, and the new checked state is
                            // saved, passed to the application delegate and used to register or
                            // unregister the listener on the host activity. The host must be a
                            // ZCBaseActivity for the cast to succeed, and enabling also calls this
                            // fragment's onResume directly.
                            shakeFeedbackSwitch.toggle()
                            var shakeEnabled = shakeFeedbackSwitch.isChecked()
                            if (shakeEnabled) {
                                var editor = shakeFeedBackPreference.edit();
                                editor.putBoolean("IS_SHAKE_FEEDBACK_ENABLED", true);
                                editor.commit();
                                ZCreatorApplication.delegate.setShakeFeedbackEnabled(true);
                                (activity as ZCBaseActivity).registerShakeFeedbackListener();
                                onResume();
                            } else {
                                var editor = shakeFeedBackPreference.edit();
                                editor.putBoolean("IS_SHAKE_FEEDBACK_ENABLED", false);
                                editor.commit();
                                ZCreatorApplication.delegate.setShakeFeedbackEnabled(false);
                                (activity as ZCBaseActivity).unRegisterShakeFeedbackListener();
                            }
                        }
                    });
                } else {
                    shakeFeedbackLayout.visibility = View.GONE
                }
                // The new-feature marker is shown on the offline label only until the flow is
                // marked notified, which happens right away, so it appears on one settings load
                // only. Padding is 10 dp in pixels: density 2.0 gives 20 px.
                if (!MobileUtil.isOfflineSetupFlowNotified(this@DashboardOptionsFragment.mActivity)) {
                    offlineMenuText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@DashboardOptionsFragment.mActivity, R.drawable.dashboard_settings_new_feature_notification_drawable), null, null, null)
                    offlineMenuText.setCompoundDrawablePadding((10.0f * this@DashboardOptionsFragment.mActivity.getResources().getDisplayMetrics().density).toInt())
                    MobileUtil.setOfflineSetupFlowNotified(this@DashboardOptionsFragment.mActivity)
                }
                // Ripple backgrounds are applied only on API 21 and above.
                if (Build.VERSION.SDK_INT >= 21) {
                    passcodeLayout.background = ZCBaseUtil.getRippleDrawable(null)
                    defaultWorSpace.background = ZCBaseUtil.getRippleDrawable(null)
                    aboutLayout.background = ZCBaseUtil.getRippleDrawable(null)
                    shortcutLayout.background = ZCBaseUtil.getRippleDrawable(null)
                    privacyPolicyLayout.background = ZCBaseUtil.getRippleDrawable(null)
                    rateUsLayout.background = ZCBaseUtil.getRippleDrawable(null)
                    feedbackLayout.background = ZCBaseUtil.getRippleDrawable(null)
                    signOutLayout.background = ZCBaseUtil.getRippleDrawable(null)
                    shakeFeedbackLayout.background = ZCBaseUtil.getRippleDrawable(null)
                }
                // Standard builds hide only offline setup (when offline components are
                // unsupported) and shortcuts (inside components), and only in work apps.
                // Customer-portal and individual builds always hide about and shortcuts and hide
                // privacy in some cases. They show rate-us, passcode and shake only for the
                // bookings service, and otherwise hide rate-us.
                if (!ZCBaseUtil.isCustomerPortalApp(this@DashboardOptionsFragment.mActivity) && !ZCBaseUtil.isIndividualMobileCreatorApp(this@DashboardOptionsFragment.mActivity)) {
                    if (MobileUtil.isWorkApp()) {
                        if (!MobileUtil.isOfflineComponentsSupported()) {
                            offlineSetupLayout.setVisibility(View.GONE)
                        }
                        if (this.isFromComponents) {
                            shortcutLayout.setVisibility(View.GONE)
                        }
                    }
                } else {
                    val bookingsService = ZOHOCreator.isBookingsService()
                    if (ZCreatorApplication.isCustomizedPortalApp) {
                        privacyPolicyLayout.setVisibility(View.GONE)
                    } else if (ZCBaseUtil.isIndividualMobileCreatorApp(this@DashboardOptionsFragment.mActivity) && !bookingsService) {
                        privacyPolicyLayout.setVisibility(View.GONE)
                    }
                    aboutLayout.setVisibility(View.GONE)
                    shortcutLayout.setVisibility(View.GONE)
                    if (bookingsService) {
                        rateUsLayout.setVisibility(View.VISIBLE)
                        passcodeLayout.setVisibility(View.VISIBLE)
                        shakeFeedbackLayout.setVisibility(View.VISIBLE)
                        offlineSetupLayout.setVisibility(View.GONE)
                    } else {
                        rateUsLayout.setVisibility(View.GONE)
                    }
                    // The current application is cast to ZCApplication; when it does not support
                    // offline use, offline setup is hidden.
                    val fragment = ZOHOCreator.getCurrentApplication()
                    if (fragment != null) {
                        if (!(fragment as ZCApplication).isOfflineSupported) {
                            offlineSetupLayout.setVisibility(View.GONE)
                        }
                    }
                }
                // The default-workspace row is hidden inside components, or when the user table
                // reports no default workspace id.
                if (!this.isFromComponents) {
                    val defaultWorkSpaceId = ZOHOCreator.getRecordDBHelper()?.getUserDatabaseImpl()?.getUserTable()?.getDefaultWorkSpaceId()
                    if (defaultWorkSpaceId == null) {
                        defaultWorSpace.setVisibility(View.GONE)
                    }
                } else {
                    defaultWorSpace.setVisibility(View.GONE)
                }
                // Opened from the profile popup, the panel hides the user-info block and sign-out.
                if (this.mActivity.getIntent().getBooleanExtra("FROM_PROFILE_POPUP", false)) {
                    fragmentView!!.findViewById<LinearLayout>(R.id.settings_screen_User_Info_Parent_Layout).setVisibility(View.GONE)
                    signOutLayout.setVisibility(View.GONE)
                }
            }
        }
        // Runs after every loadingScreen branch, including a value that matches none.
        enableActions()
    }

    companion object {

        /**
         * Sets enabled on a view and, when it is a ViewGroup, on every descendant by recursion; a
         * null view is ignored. Example: a layout holding a row with two children sets all four
         * views.
         */
        private fun setEnabledPropertyForView(v: View?, enabled: Boolean) {
            if (v != null) {
                if (v is ViewGroup) {
                    v.isEnabled = enabled
                    for (i in 0..v.childCount - 1) {
                        setEnabledPropertyForView(v.getChildAt(i), enabled)
                    }
                } else {
                    v.isEnabled = enabled
                }
            }
        }
    }
}

/*
 * Lets the user choose what an app shortcut opens. The choice can be a component from one manually
 * chosen app, one of the user's favorite components, or one of four recently accessed slots.
 * onCreate reads the mapping type and action key from the intent, turns the mapping type into a
 * numeric state and starts a ZCAsyncTask. doInBackground loads the candidate rows for that state
 * and looks up any earlier choice, and onPostExecute binds the rows to the list view. The state,
 * the row list and the selected component are shared across these steps, so switching apps from
 * the popup cancels the running task, replaces the list and sets state 101 before starting a new
 * task.
 */
package com.zoho.creator.a

import com.zoho.creator.app.AppShortcuts
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCAsyncTask
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.appdashboard.iterators.ZCSectionsIterator
import kotlinx.coroutines.runBlocking

class ShortcutSettingsActivity : ZCBaseActivity(), ZCTaskInvoker {
    /**
     * Layout ids returned by getProgressBarId and getReloadPageId; onCreate points them at the
     * progress layout and the network error layout.
     */
    private var progressBarId = 0
    private var reloadPageId = 0
    // 100: manual selection, 101: manual selection after app change, 102: favorites, 103: recently accessed
    private var state = 99
    /**
     * Read from the SHORTCUT_MAP_TYPE extra and dereferenced with !! in several places, so the
     * extra must be present. FAVORITES is compared exactly, while the recently accessed type is
     * matched by substring, so a value such as RECENTLY_ACCESSED_COMPONENT_2 also counts.
     */
    private var shortcutMappingType: String? = null
    /**
     * Key of the shortcut being configured; used to read earlier choices from both preference
     * files and passed to AppShortcuts.setShortcutAction when Done is pressed.
     */
    private var shortcutActionKey: String? = null
    private var appNameTextView: ZCCustomTextView? = null
    private var appNameChooseLayout: LinearLayout? = null
    /**
     * App whose components are listed in states 100 and 101: at first the first app of the loaded
     * list, then whichever app the popup picks.
     */
    private var zcApplication: ZCApplication? = null

    /**
     * Rows shown in the list. The popup replaces this list rather than clearing it, and in state
     * 103 it holds four slot rows instead of real components.
     */
    private var zcComponentList = mutableListOf<ZCComponent>()
    /**
     * Row preselected from the saved preferences and then updated by each tap; null means nothing
     * is chosen.
     */
    private var selectedComponent: ZCComponent? = null
    /**
     * Real recently visited entries; slot row n maps to entry n only when the list is that long.
     */
    private var recentlyAccessedComponentList: List<AccessedComponents>? = null
    private var recentlyAccessedComponent: AccessedComponents? = null

    /**
     * Filled only in state 100; the popup reads it with !!, and the chooser that opens the popup
     * is made visible only after such a load found an app.
     */
    private var zcApplicationList: List<ZCApplication>? = null
    private var componentsListView: ListView? = null
    private var chooseComponentAdapter: AdapterForChooseComponentForAppShortcuts? = null
    private var noComponentsAvailableTextView: ZCCustomTextView? = null
    private var doneActionLayout: RelativeLayout? = null
    /**
     * Current background load; replaced on each app switch and cancelled while unfinished on back
     * press or app switch.
     */
    private var asyncTask: ZCAsyncTask<*>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this check returns true, the rest of the setup, including the content view, is
        // skipped.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            return
        }
        setContentView(R.layout.activity_mark_favorite_layout)
        shortcutMappingType = intent.getStringExtra("SHORTCUT_MAP_TYPE")
        shortcutActionKey = intent.getStringExtra("SHORTCUT_ACTION_KEY")
        var title = ""
        // The title uses a substring test for the recently accessed types and exact matches for
        // the other two; any other type gets an empty title.
        title = if (shortcutMappingType!!.contains("RECENTLY_ACCESSED_COMPONENT")) {
            resources.getString(
                R.string.shortcutscreen_label_recentlyaccessedcomponent)
        } else if (shortcutMappingType == "FAVORITES") {
            resources.getString(
                R.string.creatordashboard_label_Favorites)
        } else if (shortcutMappingType == "SELECT_COMPONENTS_MANUALLY") {
            resources.getString(
                R.string.shortcutscreen_message_selectacomponent)
        } else {
            ""
        }
        val customToolbar = findViewById<Toolbar>(R.id.activityToolBar)

        MobileUtil.setZCThemeForDashboardTheme()
        ZCBaseUtil.setTitleBarFromTheme(this, customToolbar, 4, title)
        setListenerForToolBarButtons(customToolbar)


        progressBarId = R.id.relativelayout_progressbar
        reloadPageId = R.id.networkerrorlayout

        appNameChooseLayout = findViewById(R.id.mark_Favorite_App_Choose_Layout)
        appNameTextView = findViewById(R.id.mark_Favorite_App_Name)
        componentsListView = findViewById(R.id.mark_Favorite_Components_ListView)

        noComponentsAvailableTextView = findViewById(R.id.mark_Favorite_No_Components_TextView)
        // Kept hidden until onPostExecute in state 100 has an app to show, so the popup cannot
        // open before the app list is loaded.
        appNameChooseLayout!!.visibility = View.GONE

        asyncTask = ZCAsyncTask<Any?>(this)
        // FAVORITES is tested before the substring checks. A type matching none of the three
        // leaves state at 99, where only the saved-choice lookup runs and onPostExecute binds
        // nothing.
        if (shortcutMappingType == "FAVORITES") {
            state = 102
        } else if (shortcutMappingType!!.contains("RECENTLY_ACCESSED_COMPONENT")) {
            state = 103
        } else if (shortcutMappingType!!.contains("SELECT_COMPONENTS_MANUALLY")) {
            state = 100

            // Only manual mode shows the app chooser, so only this mode builds its background.
            val gradientDrawableForDividerSection = GradientDrawable()
            gradientDrawableForDividerSection.setColor(
                ContextCompat.getColor(this, R.color.dashboard_add_favorites_top_bar_divider_bg_color)
            )
            val gradientDrawableForOtherSection = GradientDrawable()
            gradientDrawableForOtherSection.setColor(
                ContextCompat.getColor(this, R.color.dashboard_add_favorites_top_bar_bg_color)
            )
            // Layer 0 holds the divider color and layer 1 the bar color. The inset below lifts
            // layer 1 by 1dp in pixels, for example 3 px at density 3.0, while toInt truncates it
            // to 0 at density 0.75.
            val layerDrawableForLoginWithOtherOptions = LayerDrawable(arrayOf<Drawable>(gradientDrawableForDividerSection,gradientDrawableForOtherSection))
            // Leave a 1dp strip of the divider color visible at the bottom
            layerDrawableForLoginWithOtherOptions.setLayerInset(1, 0, 0, 0, (1 * resources.displayMetrics.density).toInt())
            ZCBaseUtilKt.applyTintIfDarkMode(this, layerDrawableForLoginWithOtherOptions, R.color.five_percent_white)
            appNameChooseLayout!!.background = layerDrawableForLoginWithOtherOptions

            // Picking another app in the popup reloads the list in state 101.
            appNameChooseLayout!!.setOnClickListener { getPopUpWindowForAppList(appNameChooseLayout!!) }
        }
        // Starts the load for the state chosen above; doInBackground and onPostExecute are this
        // invoker's callbacks.
        asyncTask!!.executeOnCustomSerialExecutor()
    }

    @Throws(ZCException::class, CloneNotSupportedException::class)
    override fun doInBackground() {
        // Only the first manual load fetches apps and defaults to the first one; state 101 keeps
        // the app the popup set. An empty app list leaves zcApplication null, which onPostExecute
        // reports as having no apps.
        if (state == 100) {
            zcApplicationList = ZOHOCreator.getApplicationListSync(true)
            if (!zcApplicationList!!.isEmpty()) {
                zcApplication = zcApplicationList!![0]
            }
        }
        when (state) {
            100, 101 -> {
                // Rows are added to the list captured here, which is the list the load started
                // with.
                val componentList = zcComponentList
                if (zcApplication != null) {
                    // runBlocking waits for the suspend call on the background thread. For an
                    // app-menu dashboard, only the sections of the first space are listed, and any
                    // other model type fails the cast.
                    val dashboardModel = runBlocking { ZOHOCreator.getSectionListRevamped(zcApplication!!, true, false) }
                    val sectionList = if (dashboardModel is SectionBasedDashboardModel) dashboardModel.sectionList
                        else (dashboardModel as AppMenuDashboardBasedDashboardModel).appMenuListing.spaceList[0].sections
                    // Entries that are not ZCComponent are skipped; each kept component gets its
                    // app name copied from the selected app.
                    val components = ZCSectionsIterator.iterateSections(sectionList!!, true)
                    while (components.hasNext()) {
                        val component = components.next()
                        if (component is ZCComponent) {
                            (component.zcApp).appName = zcApplication!!.appName
                            componentList.add(component)
                        }
                    }
                }
            }

            102 -> {
                // Starts from a new list and gathers the favorites of each app in turn.
                // filterIsInstanceTo keeps only ZCComponent entries, a result that is not a List
                // adds nothing, and a null app list counts as empty.
                zcComponentList = mutableListOf()
                for (app in ZOHOCreator.getApplicationListSync(true).orEmpty()) {
                    val favourites = runBlocking { ZOHOCreator.appFavoriteRepository.getFavouriteComponentsList(app, true) }
                    if (favourites is List<*>) favourites.filterIsInstanceTo(zcComponentList)
                }
            }

            103 -> {
                // The real entries are kept apart. The list itself gets four fixed rows whose link
                // names RECENTLY_ACCESSED_COMPONENT_1 to _4 name slots, each titled from one
                // string with its number filled in.
                recentlyAccessedComponentList = MobileUtil.getRecentlyVisited(this)

                val componentTile1 = resources.getString(
                        R.string.shortcutscreen_label_recentlyaccessedcomponentnumber,
                        "1"
                    )
                zcComponentList.add(
                    ZCComponent(
                        "",
                        "",
                        ZCComponentType.UNKNOWN,
                        componentTile1,
                        "RECENTLY_ACCESSED_COMPONENT_1"
                    )
                )

                val componentTile2 = resources.getString(
                        R.string.shortcutscreen_label_recentlyaccessedcomponentnumber,
                        "2"
                    )
                zcComponentList.add(
                    ZCComponent(
                        "",
                        "",
                        ZCComponentType.UNKNOWN,
                        componentTile2,
                        "RECENTLY_ACCESSED_COMPONENT_2"
                    )
                )

                val componentTile3 = resources.getString(
                        R.string.shortcutscreen_label_recentlyaccessedcomponentnumber,
                        "3"
                    )
                zcComponentList.add(
                    ZCComponent(
                        "",
                        "",
                        ZCComponentType.UNKNOWN,
                        componentTile3,
                        "RECENTLY_ACCESSED_COMPONENT_3"
                    )
                )

                val componentTile4 = resources.getString(
                        R.string.shortcutscreen_label_recentlyaccessedcomponentnumber,
                        "4"
                    )
                zcComponentList.add(
                    ZCComponent(
                        "",
                        "",
                        ZCComponentType.UNKNOWN,
                        componentTile4,
                        "RECENTLY_ACCESSED_COMPONENT_4"
                    )
                )
            }
        }
        // An earlier choice is restored only when the stored value contains the current mapping
        // type; for example, a stored FAVORITES value is ignored when the screen opens for manual
        // selection.
        val alreadySelectedShortcutActionInfo = this.getSharedPreferences(
            "ShortcutsActionUserMappedPreferences",
            MODE_PRIVATE
        ).getString(
            shortcutActionKey, null
        )
        if (alreadySelectedShortcutActionInfo != null && alreadySelectedShortcutActionInfo.contains(
                shortcutMappingType!!
            )
        ) {
            if (state == 103) {
                // Reads the same preference again and matches it against each row's
                // componentLinkName, so a stored RECENTLY_ACCESSED_COMPONENT_3 preselects the
                // third slot.
                val alreadySelectedShortcutCompLinkNameForFunction =
                    this.getSharedPreferences(
                        "ShortcutsActionUserMappedPreferences",
                        MODE_PRIVATE
                    ).getString(
                        shortcutActionKey, null
                    )
                if (alreadySelectedShortcutCompLinkNameForFunction != null) {
                    for (n in zcComponentList.indices) {
                        val appCompMap = zcComponentList[n]
                        if ((appCompMap.componentLinkName == alreadySelectedShortcutCompLinkNameForFunction)) {
                            selectedComponent = appCompMap
                            break
                        }
                    }
                }
            } else {
                // Other modes read a shortcut ID from a second preference file. The record
                // database turns that ID into the saved app and component, and the !! requires a
                // record to exist for the ID.
                val alreadySelectedShortcutIDForApp =
                    this.getSharedPreferences(
                        "ShortcutsIDMappingPreferences", MODE_PRIVATE
                    ).getString(
                        shortcutActionKey, null
                    )

                if (alreadySelectedShortcutIDForApp != null) {
                    val alreadySelectedAppCompMappingObject =
                        ZOHOCreator.getRecordDBHelper()!!.getAppShortcutInfo(
                            alreadySelectedShortcutIDForApp
                        )!!
                    for (n in zcComponentList.indices) {
                        val appCompMap = zcComponentList[n]
                        // A row matches only if owner, app link name, component link name and
                        // environment all agree; the first match wins.
                        if (appCompMap.getAppOwner() == alreadySelectedAppCompMappingObject.appOwner &&
                                appCompMap.getAppLinkName() == alreadySelectedAppCompMappingObject.appLinkName &&
                                appCompMap.getComponentLinkName() == alreadySelectedAppCompMappingObject.compLinkName &&
                                (appCompMap.zcApp).currentEnvironment == alreadySelectedAppCompMappingObject.environment
                        ) {
                            selectedComponent = appCompMap
                            break
                        }
                    }
                }
            }
        }
    }

    override fun onPostExecute() {
        // The chooser appears only once an app is known; with no apps it stays hidden and the
        // popup cannot open.
        if (state == 100) {
            if (zcApplication != null) {
                appNameTextView!!.text = zcApplication!!.appName
                appNameChooseLayout!!.visibility = View.VISIBLE
            }
        }

        when (state) {
            100, 101, 102 -> {
                // A new adapter is built after each load with the preselected row, so the saved
                // choice shows up as already selected.
                if (zcComponentList.size > 0) {
                    noComponentsAvailableTextView!!.visibility = View.GONE
                    componentsListView!!.visibility = View.VISIBLE

                    chooseComponentAdapter = AdapterForChooseComponentForAppShortcuts(
                        this, zcComponentList,
                        selectedComponent
                    )
                    componentsListView!!.adapter = chooseComponentAdapter

                    componentsListView!!.setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClick(
                            parent: AdapterView<*>?, view: View?,
                            position: Int, id: Long
                        ) {
                            // The adapter decides the selection after the toggle, and
                            // selectedComponent is taken from it.
                            chooseComponentAdapter!!.toggle(position)
                            selectedComponent = chooseComponentAdapter!!.getSelectedComponent()
                            setDoneLayoutEnabled(true)
                        }
                    })
                } else {
                    noComponentsAvailableTextView!!.visibility = View.VISIBLE
                    // The empty message gives the reason: favorites mode, no app loaded, or an app
                    // without components.
                    if (state == 102) {noComponentsAvailableTextView!!.setText(
                        resources.getString(R.string.favouritescreen_label_nofavorites)
                    )} else if (zcApplication == null) {
                        noComponentsAvailableTextView!!.setText(
                            resources.getString(
                                R.string.creatordashboard_message_noapps
                            )
                        )
                    } else {
                        noComponentsAvailableTextView!!.setText(
                            resources.getString(
                                R.string.sectionlist_nocomponents
                            )
                        )
                    }
                }
            }

            103 -> {
                // The four slot rows are always added in state 103, so this mode has no empty
                // message.
                noComponentsAvailableTextView!!.visibility = View.GONE
                componentsListView!!.visibility = View.VISIBLE

                chooseComponentAdapter = AdapterForChooseComponentForAppShortcuts(
                    this, zcComponentList,
                    selectedComponent
                )
                componentsListView!!.adapter = chooseComponentAdapter

                componentsListView!!.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(
                        parent: AdapterView<*>?, view: View?,
                        position: Int, id: Long
                    ) {
                        chooseComponentAdapter!!.toggle(position)
                        selectedComponent = chooseComponentAdapter!!.getSelectedComponent()
                        // The row position indexes the real recent list. With two recent entries,
                        // tapping row 4 gives index 3, past the end, so recentlyAccessedComponent
                        // is null while the slot stays selected. Done stays enabled only while
                        // some row is selected.
                        recentlyAccessedComponent =
                            if (position < recentlyAccessedComponentList!!.size) {
                                recentlyAccessedComponentList!!.get(position)
                            } else {
                                null
                            }
                        setDoneLayoutEnabled(selectedComponent != null)
                    }
                })
            }
        }
    }

    /**
     * Let callers point the task at other layouts; the overridden getters below return these
     * values.
     */
    fun setProgressBarId(progressBarId: Int) {
        this.progressBarId = progressBarId
    }

    override fun getProgressBarId(): Int {
        return progressBarId
    }

    fun setReloadPageId(reloadPageId: Int) {
        this.reloadPageId = reloadPageId
    }

    override fun getReloadPageId(): Int {
        return reloadPageId
    }

    fun setListenerForToolBarButtons(customToolbar: Toolbar) {
        val backCancelActionLayout =
            customToolbar
                .findViewById<RelativeLayout>(
                    R.id.backCancelActionLayout
                )
        // Done starts disabled and is enabled from the list click handlers after a row is tapped.
        doneActionLayout =
            customToolbar.findViewById<RelativeLayout>(
                R.id.doneActionLayout
            )

        backCancelActionLayout.setOnClickListener { onBackPressed() }

        setDoneLayoutEnabled(false)
        doneActionLayout!!.setOnClickListener {
            var sharedPrefValue: String? = ""
            var shortcutFunction: ZCComponent? = null
            sharedPrefValue = shortcutMappingType
            // For recently accessed types, the saved value is the tapped slot's link name, such as
            // RECENTLY_ACCESSED_COMPONENT_2. The function is a component rebuilt from the real
            // recent entry at that position, or null if there is none. Other types save the
            // mapping type itself together with the selected component.
            if (shortcutMappingType!!.contains(
                    "RECENTLY_ACCESSED_COMPONENT"
                )) {
                if (recentlyAccessedComponent != null) {
                    shortcutFunction =
                        ZCComponent(
                            recentlyAccessedComponent!!.appOwner,
                            recentlyAccessedComponent!!.appLinkName,
                            recentlyAccessedComponent!!.componentType,
                            recentlyAccessedComponent!!.componentName,
                            recentlyAccessedComponent!!.componentLinkName
                        )
                }
                // In this mode Done is enabled only while a row is selected, so selectedComponent
                // is set whenever this runs.
                sharedPrefValue = selectedComponent!!.getComponentLinkName()
            } else if (selectedComponent != null) {
                shortcutFunction = selectedComponent
            }

            AppShortcuts.setShortcutAction(
                this, shortcutActionKey,
                sharedPrefValue, shortcutFunction
            )

            // The caller receives RESULT_OK only after the choice has been passed to AppShortcuts.
            setResult(Activity.RESULT_OK)
            finish()
        }
        doneActionLayout!!.isEnabled = false
    }

    /**
     * A disabled Done is dimmed to 54 percent opacity rather than hidden.
     */
    private fun setDoneLayoutEnabled(enable: Boolean) {
        doneActionLayout!!.isEnabled = enable
        doneActionLayout!!.alpha = (if (enable) 1.0f else 0.54f)
    }

    override fun onBackPressed() {
        if (asyncTask != null) {
            // Stops an unfinished load before the screen is left.
            if (asyncTask!!.status != AsyncTask.Status.FINISHED) {
                asyncTask!!.cancel(true)
            }
        }
        super.onBackPressed()
    }

    private fun getPopUpWindowForAppList(sectionLayout: LinearLayout): PopupWindow {
        val deviceHeight: Int
        val display = windowManager.defaultDisplay

        val deviceWidth = display.width
        deviceHeight = display.height

        val layoutInflater =
            this
                .getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.popup_window_layout, null)
        val listview = view.findViewById<ListView>(R.id.spinnerlistView)
        val listItems = mutableListOf<String>()

        // Popup rows follow the order of zcApplicationList, so a tapped row position indexes the
        // same app below.
        for (i in 0..<zcApplicationList!!.size) {
            listItems.add(zcApplicationList!![i].appName!!)
        }
        if (ZCTheme.isDarkThemeApplied) {
            listview.divider =
                ColorDrawable(ContextCompat.getColor(this, R.color.twelve_percent_white))
        }
        listview.adapter =
            ArrayAdapter<String>(
                this, R.layout.layout_for_mark_favorite_choose_app_popup,
                R.id.mark_Favorite_Choose_App_Popup_TextView, listItems
            )

        val appSpinnerPopUpWindow = ZCBaseUtilKt.showDefaultPopupWindow(this, view, sectionLayout, R.drawable.popupwindow_bg_bottom_corners_only, android.view.Gravity.NO_GRAVITY, null, -1)

        listview.onItemClickListener =
            object : OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?, position: Int,
                    id: Long
                ) {
                    // Cancels an earlier load. The list is replaced rather than cleared, so a load
                    // still running appends only to the old list.
                    if (asyncTask != null) {
                        if (asyncTask!!.status != AsyncTask.Status.FINISHED) {
                            asyncTask!!.cancel(true)
                        }
                    }
                    // The new list and the detached adapter leave the rows empty until the new
                    // load finishes.
                    zcComponentList = mutableListOf()

                    if (componentsListView != null) {
                        if (chooseComponentAdapter != null) {
                            chooseComponentAdapter!!.notifyDataSetChanged()
                            chooseComponentAdapter = null
                        }
                        componentsListView!!.adapter = null
                    }
                    noComponentsAvailableTextView!!.visibility = View.GONE
                    // State 101 makes doInBackground keep this app instead of fetching apps and
                    // picking the first one.
                    state = 101
                    zcApplication = zcApplicationList!![position]
                    appNameTextView!!.text = zcApplication!!.appName

                    // A new task object is created for each load rather than rerunning the old
                    // one.
                    asyncTask = ZCAsyncTask<Any?>(this@ShortcutSettingsActivity)
                    asyncTask!!.executeOnCustomSerialExecutor()

                    appSpinnerPopUpWindow.dismiss()
                }
            }
        return appSpinnerPopUpWindow
    }
    override fun onToggleOfflineAndOnlineMode(isOffline: Boolean, syncInProgress: Boolean) {
    }

    /**
     * Supplies the activity itself as the context the invoker interface asks for.
     */
    override fun getContext(): Context {
        return this
    }

    override fun getShowCrouton(): Boolean {
        return false
    }

    companion object

}

/*
 * Builds and drives a dashboard layout in which the app's components sit in a horizontally
 * scrolling bottom bar above a fragment container. constructLayoutUI binds the lateinit views, so
 * it must run before any other method here. setOrRefreshData counts the visible components and
 * picks one of three states: an empty message, a single component with the bar hidden, or the full
 * list handed to the adapter. Bar clicks and loadComponent both go through loadComponentInternal,
 * which updates the title, view model and highlight, then posts the fragment swap.
 * showOrHideBottomBar reads the isBottomBarCanShow flag set by the data refresh and debounces
 * requests with a timestamp.
 */
package com.zoho.creator.a.sectionlist

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.a.R
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.ui.form.FormFragment

class SectionListBottomBarWithScrollLayoutConstructor(
    activity: ZCBaseActivity,
    viewModel: ApplicationDashboardViewModel,
    private val zcApp: ZCApplication
) : SectionListLayoutConstructor(activity, viewModel) {

    private var actionBarTextView: ZCCustomTextView? = null
    /**
     * Cleared when there are no components or only one, so later show requests cannot bring the
     * bar back in those states.
     */
    private var isBottomBarCanShow = true
    private lateinit var linearLayoutForBottomBar: LinearLayout
    private lateinit var fragmentContainer: FrameLayout
    private lateinit var noComponentsAvailableTxtView: ZCCustomTextView
    private lateinit var recyclerView: CustomRecyclerView
    lateinit var bottomBarContainer: LinearLayout
    private lateinit var offlineEntriesLayout: RelativeLayout
    /**
     * Kept so that loadComponentInternal can build the fragment for a component from the latest
     * refresh.
     */
    private var sectionList: List<ZCSection> = emptyList()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Time of the newest visibility request; -1 until showOrHideBottomBar is first called.
     */
    private var lastBottomBarVisibilityChangeRequestedTime: Long = -1

    override fun constructLayoutUI() {
        fragmentContainer = activity.findViewById(R.id.fragment_place)
        bottomBarContainer = activity.findViewById(R.id.bottomBarContainer)
        linearLayoutForBottomBar = bottomBarContainer.findViewById(R.id.containerscrollViewBottomBar)
        offlineEntriesLayout = activity.findViewById(R.id.offline_entries_layout_for_bottom_bar_layout)
        recyclerView = bottomBarContainer.findViewById(R.id.bottom_bar_recycler_view)
        noComponentsAvailableTxtView = activity.findViewById(R.id.textview_to_display_no_components_available)
        val density = activity.resources.displayMetrics.density
        // Converts 15 dp to pixels, e.g. density 3 gives 45 px.
        bottomBarContainer.elevation = 15 * density

        // Makes the elevation shadow follow the view's rectangular bounds.
        bottomBarContainer.outlineProvider = ViewOutlineProvider.BOUNDS

        linearLayoutForBottomBar.background = ZCBaseUtilKt.getDrawableWithDarkModeSupport(
            activity,
            R.color.sectionlist_bottombar_bottombar_bg_color,
            R.color.twelve_percent_white
        )

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        if (zcApp.sectionListLayoutType == 3) {
            offlineEntriesLayout.elevation = 3 * density
        }

        val environmentConfigureLayout =
            bottomBarContainer.findViewById<EnvironmentConfigureLayout>(R.id.environment_configure_layout_for_bottom_bar)
        environmentConfigureLayout.bindInternal(
            activity,
            ZCAppViewModelStoreOwners.getOwner(activity, zcApp)
                .viewModel, null
        )
        super.configureOfflineEntriesLayout(offlineEntriesLayout)
    }

    override fun internalConfigureToolbar(toolbar: CustomSupportToolbar): Boolean {
        // Looked up from mToolbar rather than the passed toolbar; it stays null if absent, and
        // every title write uses a safe call.
        actionBarTextView = mToolbar?.findViewById(R.id.actionBarTitle)
        return super.internalConfigureToolbar(toolbar)
    }

    override fun setOrRefreshData(sectionList: List<ZCSection>, refresh: Boolean) {
        this.sectionList = sectionList
        val density = activity.resources.displayMetrics.density
        // Holds the single visible component; reset to null once a second one is found
        var onlyComponentToDisplay: ZCComponent? = null
        var hasNoComponents = true
        // Example: a hidden section is skipped; visible component X in one section is stored, then
        // visible Y in a later section resets the holder to null and leaves both loops, so the
        // full bar is used. With X alone, X stays and the bar is hidden.
        sectionLoop@ for (zcSection in sectionList) {
            if (zcSection.isHidden) {
                continue
            }
            val componentsWithSameInstance = zcSection.componentsWithSameInstance.filterIsInstance<ZCComponent>()
            for (componentToAdd in componentsWithSameInstance) {
                if (componentToAdd.isComponentHidden) {
                    continue
                }
                if (onlyComponentToDisplay != null) {
                    onlyComponentToDisplay = null
                    break@sectionLoop
                }
                onlyComponentToDisplay = componentToAdd
                hasNoComponents = false
            }
        }
        // Every view is reset to its shown state first, so a refresh after an empty or
        // single-component state restores the bar and container.
        bottomBarContainer.visibility = View.VISIBLE
        linearLayoutForBottomBar.visibility = View.VISIBLE
        fragmentContainer.visibility = View.VISIBLE
        noComponentsAvailableTxtView.visibility = View.GONE
        isBottomBarCanShow = true

        if (hasNoComponents) {
            linearLayoutForBottomBar.visibility = View.GONE
            fragmentContainer.visibility = View.GONE
            // Drops any stale component fragment so nothing from the old data stays behind the
            // empty message.
            removeFragment()
            actionBarTextView?.setText(zcApp.appName)
            noComponentsAvailableTxtView.text =
                activity.resources.getString(R.string.sectionlist_nocomponents)
            noComponentsAvailableTxtView.visibility = View.VISIBLE
            isBottomBarCanShow = false
        } else {
            if (onlyComponentToDisplay != null) {
                linearLayoutForBottomBar.visibility = View.GONE
                isBottomBarCanShow = false
                val offlineEntriesLayoutLayoutParams = offlineEntriesLayout.layoutParams
                // Sets a 40 dp height rounded to the nearest pixel, e.g. density 2.625 gives 105 +
                // 0.5 = 105.5, which becomes 105.
                offlineEntriesLayoutLayoutParams.height = (40 * density + 0.5).toInt()
            } else {
                val componentList = ArrayList<ZCComponent>()
                ApplicationDashboardUtil.fillAllComponentsFromSectionList(
                    componentList,
                    this.sectionList
                )
                // The adapter is created once and reused on later refreshes; only its items are
                // replaced.
                val adapter = recyclerView.adapter as BottomBarWithScrollingLayoutAdapter<ZCComponent>?
                if (adapter != null) {
                    adapter.setItemsForAdapter(componentList)
                    adapter.notifyDataSetChanged()
                } else {
                    recyclerView.adapter = getAdapterForComponents(componentList)
                }
            }
        }
    }

    private fun getAdapterForComponents(components: List<ZCComponent>): BottomBarWithScrollingLayoutAdapter<ZCComponent> {
        val adapter = BottomBarWithScrollingLayoutAdapter(this.activity, this.zcApp, components)
        adapter.setOnItemClickListener(object :
            BottomBarWithScrollingLayoutAdapter.OnItemClickListener<ZCComponent> {
            override fun onItemClick(clickedItem: ZCComponent) {
                // Clicking the already-highlighted item does nothing, since the adapter's selected
                // key holds the last loaded link name.
                if (clickedItem.componentLinkName == adapter.selectedIndexUniqueKey) {
                    return
                }
                val fragment =
                    activity.supportFragmentManager.findFragmentById(R.id.fragment_place)
                val currentComponent = viewModel.getLoadedComponentReference()
                // An open form that asks for an exit alert blocks the switch until the user
                // confirms; the dialog cannot be cancelled by tapping outside it.
                if (currentComponent?.type == ZCComponentType.FORM && fragment is FormFragment && fragment.isExitFormWithAlert) {
                    val showAlertDialogWithPositiveAndNegativeButtons =
                        ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                            activity,
                            "",
                            activity.resources.getString(R.string.form_message_exitform_in_bottombar),
                            activity.resources.getString(R.string.ui_label_ok)
                        )
                    showAlertDialogWithPositiveAndNegativeButtons.setCancelable(false)

                    ZCBaseUtil.getAlertDialogButton(
                        showAlertDialogWithPositiveAndNegativeButtons,
                        DialogInterface.BUTTON_POSITIVE
                    ).setOnClickListener {
                        // The flag is cleared before loading so that the form does not prompt
                        // again while it is being replaced.
                        fragment.isExitFormWithAlert = false
                        loadComponentInternal(clickedItem)
                        showAlertDialogWithPositiveAndNegativeButtons.dismiss()
                    }

                    ZCBaseUtil.getAlertDialogButton(
                        showAlertDialogWithPositiveAndNegativeButtons,
                        DialogInterface.BUTTON_NEGATIVE
                    ).setOnClickListener { showAlertDialogWithPositiveAndNegativeButtons.dismiss() }
                } else {
                    loadComponentInternal(clickedItem)
                }
            }
        })
        return adapter
    }

    override fun loadComponent(component: NavigableComponent, forcefulLoad: Boolean) {
        val zcComponent = component as ZCComponent
        val adapter = recyclerView.adapter as BottomBarWithScrollingLayoutAdapter<ZCComponent>?
        val position =
            adapter?.getItemPosition(zcComponent.componentLinkName) ?: -1
        loadComponentInternal(zcComponent, position, forcefulLoad)
    }

    private fun loadComponentInternal(
        zcComponent: ZCComponent,
        position: Int = -1,
        forcefulLoad: Boolean = false
    ) {
        val loadedComponentReference = viewModel.loadedComponentReference
        // Read before onOpeningComponent is called, so it compares against the reference as it was
        // on entry.
        val isAlreadySelectedComponent =
            loadedComponentReference?.linkName == zcComponent.componentLinkName
        resetActionBarTitle()
        // Opening from the bar is not an edit (action types 3 and 4), so a form shows its add title.
        actionBarTextView?.text = (zcComponent.getCustomTitle(1))
        viewModel.onOpeningComponent(zcComponent, true)

        val adapter = recyclerView.adapter as BottomBarWithScrollingLayoutAdapter<ZCComponent>?
        adapter?.selectedIndexUniqueKey = zcComponent.componentLinkName
        // Rebinds every item so the old highlight is cleared and the new one is drawn.
        adapter?.notifyDataSetChanged()
        if (position != -1) {
            // Posted to the view so the scroll runs after the current main-thread work rather than
            // inside this call.
            recyclerView.post {
                recyclerView.scrollToPosition(position)
            }
        }

        // Fragment creation and the transaction run in a later main-looper message. A null
        // fragment leaves the content pane as it was.
        Handler(Looper.getMainLooper()).post {
            val fragment =
                ApplicationDashboardUtil.getFragmentForComponent(sectionList, zcComponent, null, false)
            if (fragment == null) {
                return@post
            }
            val currentFragmentInsideContentPane =
                activity.supportFragmentManager.findFragmentById(R.id.fragment_place)
            // The current fragment is kept only when forcefulLoad is set, the component was
            // already selected and a fragment is present; every other case replaces it
            // synchronously.
            if (!forcefulLoad || !isAlreadySelectedComponent || currentFragmentInsideContentPane == null) {
                val beginTransaction = activity.supportFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.fragment_place, fragment)
                beginTransaction.commitNowAllowingStateLoss()
            }
        }
    }

    private fun removeFragment() {
        val fragment =
            activity.supportFragmentManager.findFragmentById(R.id.fragment_place) ?: return
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        beginTransaction.remove(fragment)
        beginTransaction.commitNowAllowingStateLoss()
    }

    /**
     * Returns true to consume the back press after switching to the initial component. It returns
     * false when that option is off, when either reference is null, or when the initial component
     * is already loaded.
     */
    override fun interceptBackPress(): Boolean {
        val toLoadInitialComponent = viewModel.toLoadInitialComponent
        val loadedComponentReference = viewModel.loadedComponentReference
        if (viewModel.shouldNavigateToFirstComponentBeforeExit && toLoadInitialComponent != null && loadedComponentReference != null && toLoadInitialComponent.componentLinkName != loadedComponentReference.linkName) {
            loadComponent(toLoadInitialComponent, false)
            return true
        }
        return false
    }

    fun showOrHideBottomBar(showBottomBar: Boolean, uiState: Boolean) {
        // Each call, delayed or not, stamps a new time. Example: (true, true) at 1000 ms and
        // (false, true) at 1100 ms; at 1300 the first task sees 1100 ≠ 1000 and is dropped, and at
        // 1400 the hide is applied.
        lastBottomBarVisibilityChangeRequestedTime = System.currentTimeMillis()
        val presentTime = lastBottomBarVisibilityChangeRequestedTime
        if (uiState) {
            // Apply only if no newer request arrived during the delay
            mainHandler.postDelayed({
                if (presentTime == lastBottomBarVisibilityChangeRequestedTime) {
                    this@SectionListBottomBarWithScrollLayoutConstructor
                        .showOrHideBottomBar(showBottomBar, false)
                }
            }, 300)
        } else {
            if (showBottomBar) {
                // Hiding is always applied, but showing needs isBottomBarCanShow, so the bar stays
                // gone in the empty and single-component states.
                if (isBottomBarCanShow) {
                    bottomBarContainer.visibility = View.VISIBLE
                }
            } else {
                bottomBarContainer.visibility = View.GONE
            }
        }
    }

    override fun onOfflineEntryDataUpdate(offlineEntryDetails: ApplicationDashboardViewModel.OfflineEntryDataModel?) {
    }

    /**
     * The view is found by id on every call from the container bound in constructLayoutUI; calling
     * this earlier throws, because bottomBarContainer is lateinit.
     */
    override fun getEnvironmentConfigureLayout(): EnvironmentConfigureLayout? =
        bottomBarContainer.findViewById(R.id.environment_configure_layout_for_bottom_bar)

    companion object
}

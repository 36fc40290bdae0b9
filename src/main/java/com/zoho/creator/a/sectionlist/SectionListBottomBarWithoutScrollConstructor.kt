/*
 * Builds a bottom tab bar of up to four equal-width tabs over a fragment host and opens the tapped
 * component's fragment in that host. constructLayoutUI must run first, because it binds the
 * lateinit views that setOrRefreshData and reBuildUI use. setOrRefreshData flattens the sections
 * into zcComponents through setSectionList, then picks one of three layouts: an empty-state
 * message, no bar for a single component, or a rebuilt bar when the tab count changed. Each tab's
 * click listener moves the highlight using tabBarSelectionPosition and the holder stored in each
 * tab's tag, then calls loadComponent, which posts the fragment swap to the main looper.
 */
package com.zoho.creator.a.sectionlist

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zoho.creator.a.R
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

class SectionListBottomBarWithoutScrollConstructor: SectionListLayoutConstructor {

    private val zcApp: ZCApplication
    private var sectionList: List<ZCSection>? = null
    /**
     * Flattened components of sectionList, cleared and refilled on every setSectionList call; tab
     * position N shows the component at index N.
     */
    private val zcComponents = mutableListOf<ZCComponent>()
    private lateinit var fragmentContainer: FrameLayout

    lateinit var bottomBarContainer: LinearLayout

    private lateinit var linearLayoutForTabMenu: LinearLayout
    private lateinit var noComponentsAvailableTxtView: ZCCustomTextView
    /**
     * Child index of the highlighted tab; the click listener reads it to unhighlight the previous
     * tab, and reBuildUI resets it to 0.
     */
    private var tabBarSelectionPosition = 0
    private var bottomBarItemList = mutableListOf<View>()

    constructor(activity: ZCBaseActivity, viewModel: ApplicationDashboardViewModel,zcApp: ZCApplication): super(activity, viewModel) {
        this.zcApp = zcApp
    }

    override fun constructLayoutUI() {
        fragmentContainer = activity.findViewById(R.id.fragment_place);
        bottomBarContainer=activity.findViewById(R.id.bottomBarContainer)
        linearLayoutForTabMenu = bottomBarContainer.findViewById(R.id.layoutForTabMenuStartScreen)
        noComponentsAvailableTxtView = activity.findViewById(R.id.textview_to_display_no_components_available)

        val scale = activity.resources.displayMetrics.density
        // The 15 is in dp and is converted to pixels (density 2.0 gives 30 px); the BOUNDS outline
        // casts the shadow from the view's rectangle.
        bottomBarContainer.elevation  = 15 * scale
        bottomBarContainer.outlineProvider = ViewOutlineProvider.BOUNDS

        reBuildUI()
    }

    fun setSectionList(sectionList: List<ZCSection>?){
        this.sectionList = sectionList
        zcComponents.clear()
        // A null list throws NullPointerException here, after zcComponents has already been
        // cleared.
        ApplicationDashboardUtil.fillAllComponentsFromSectionList(zcComponents, this.sectionList!!)
    }

    override fun setOrRefreshData(sectionList: List<ZCSection>, isRefresh: Boolean) {
        setSectionList(sectionList)
        // Everything is made visible first, so each branch below only hides what its own case
        // needs.
        bottomBarContainer.visibility = View.VISIBLE
        fragmentContainer.visibility = View.VISIBLE
        noComponentsAvailableTxtView.visibility = View.GONE
        linearLayoutForTabMenu.visibility = View.VISIBLE
        if(zcComponents.size <= 0){
            linearLayoutForTabMenu.visibility = View.GONE
            fragmentContainer.visibility = View.GONE
            val actionBarTitle = activity.findViewById<TextView>(R.id.actionBarTitle)
            actionBarTitle.text = zcApp.appName
            noComponentsAvailableTxtView.text = activity.resources.getString(R.string.sectionlist_nocomponents)
            noComponentsAvailableTxtView.visibility = View.VISIBLE
        }else if(zcComponents.size == 1){
            bottomBarContainer.visibility = View.GONE
            linearLayoutForTabMenu.visibility = View.GONE
        }else{
            // Rebuilds only on a count mismatch; with 6 components the bar holds 4 tabs, so 4 != 6
            // and every refresh rebuilds, while a different set of the same size keeps the old
            // tabs.
            if(linearLayoutForTabMenu.childCount != zcComponents.size){
                reBuildUI()
            }
        }
    }

    override fun loadComponent(component: NavigableComponent, forceReload: Boolean) {
        val zcComponent = component as ZCComponent
        viewModel.onOpeningComponent(zcComponent,true)
        // onOpeningComponent runs right away, but the replacement is deferred to a later
        // main-thread pass; a null fragment leaves the current one in place.
        Handler(Looper.getMainLooper()).post{
            val zcApplicationFragment = ApplicationDashboardUtil.getFragmentForComponent(sectionList!!,zcComponent, null, false) ?: return@post
            activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_place,zcApplicationFragment).commitNowAllowingStateLoss()
        }
    }

    override fun interceptBackPress(): Boolean {
        val toLoadInitialComponent = viewModel.getToLoadInitialComponent()
        val loadedComponentReference = viewModel.getLoadedComponentReference()
        // Back is consumed only when this option is on and the loaded component's link name
        // differs from the initial one; the initial component is then loaded and true keeps the
        // activity open.
        if (viewModel.shouldNavigateToFirstComponentBeforeExit && toLoadInitialComponent != null && loadedComponentReference != null && toLoadInitialComponent.componentLinkName != loadedComponentReference.linkName) {
            loadComponent(toLoadInitialComponent, false)
            return true
        }
        return false
    }

    protected fun reBuildUI(){
        val display = activity.windowManager.defaultDisplay
        // Example: with 6 components, componentsCount stays 4 and isMoreRequired is true, so tabs
        // 0 to 2 show components 0 to 2 and tab 3 becomes More; with 3 components there are 3
        // tabs.
        var componentsCount = 4
        var isMoreRequired = false
        if (zcComponents.size > componentsCount) {
            isMoreRequired = true
        } else {
            componentsCount = zcComponents.size
        }
        val componentWidth = IntArray(componentsCount)
        for (i in 0..componentsCount - 1) {
            // Integer division gives each tab the same width: 1080 / 4 = 270 px, and any remainder
            // pixels are left unused.
            componentWidth[i] = display.width / componentsCount
        }
        val layoutInflater = activity.layoutInflater
        linearLayoutForTabMenu.removeAllViews()
        tabBarSelectionPosition = 0
        // Computed once and captured by every tab's listener, so all tabs share the same selected
        // colour.
        var color = ZCBaseUtil.getThemeColorForId(activity, zcApp.themeColor)
        for (position in 0..componentsCount - 1) {
            val bottomBarLinearLayout =
                layoutInflater.inflate(R.layout.layout_for_single_tab_menu, null) as LinearLayout
            bottomBarLinearLayout.background = ContextCompat.getDrawable(activity, R.drawable.bottom_bar_ripple_background)
            val bottomBarMenuItemView = BottomBarViewHolder(bottomBarLinearLayout)

            if (position == 0) {
                // The first tab is drawn selected, matching tabBarSelectionPosition, which is
                // reset on every rebuild.
                bottomBarMenuItemView.setSelected(true,color)
            }
            val textViewParams =
                LinearLayout.LayoutParams(componentWidth[position], LinearLayout.LayoutParams.MATCH_PARENT)
            bottomBarLinearLayout.layoutParams = textViewParams

            // Copied into a val so each click listener keeps its own tab's index.
            val componentIndex = position

            // The last tab becomes a "More" entry when not all components fit
            if (!(position == componentsCount - 1 && isMoreRequired)) {
                bottomBarMenuItemView.nameTextView.text = zcComponents[componentIndex].componentName
                bottomBarMenuItemView.nameTextView.visibility = View.VISIBLE
                ApplicationDashboardUtil.setSectionOrComponentIconInTextView(
                    activity,
                    zcComponents[componentIndex],
                    bottomBarMenuItemView.iconTextView
                )
            } else {
                bottomBarMenuItemView.nameTextView.text = activity.resources.getString(R.string.ui_label_more) + " "
                bottomBarMenuItemView.iconTextView.visibility = View.VISIBLE
                bottomBarMenuItemView.iconTextView.text =
                    activity.resources.getString(R.string.icon_more_components)
            }

           // The tag lets the click listener reach the previously selected tab's holder through
           // getChildAt.
           bottomBarLinearLayout.tag = bottomBarMenuItemView

            linearLayoutForTabMenu.addView(bottomBarLinearLayout)
            val currentIsMoreRequired = isMoreRequired

            bottomBarLinearLayout.setOnClickListener {
                (linearLayoutForTabMenu.getChildAt(tabBarSelectionPosition)
                    .tag as BottomBarViewHolder).setSelected(false,color)
                bottomBarMenuItemView.setSelected(true,color)
                // The old selection must be cleared before this index is overwritten, or the
                // previous tab would stay highlighted.
                tabBarSelectionPosition = linearLayoutForTabMenu.indexOfChild(it)
                // The last tab opens the More option instead of the component at its index
                // whenever not all components fit.
                if (componentIndex == componentsCount - 1 && currentIsMoreRequired) {
                    loadMoreOptionFragment()
                } else {
                    loadComponent(zcComponents[componentIndex], false)
                }
            }
        }
    }

    private fun loadMoreOptionFragment() {
    }

    companion object

    /**
     * Looks up the name, icon and image views of one inflated tab layout once, so selection
     * changes need no further lookups.
     */
    private class BottomBarViewHolder(parentLayout: LinearLayout) {
        val iconTextView: ZCCustomTextView
        val nameTextView: TextView
        private val imgView: ZCCustomTextView
        private val context: Context = parentLayout.context

        init {
            nameTextView = parentLayout.findViewById(R.id.textViewSec1)
            iconTextView = parentLayout.findViewById(R.id.textViewSecIcon)
            imgView = parentLayout.findViewById(R.id.imgViewSec1)
        }

        /**
         * Selected tabs use the caller's colour and the larger dimension; unselected tabs use
         * fixed resource colours and sizes, both applied in pixels.
         */
        fun setSelected(isSelected : Boolean, color:Int){
            if(isSelected) {
                nameTextView.setTextColor(color)
                imgView.setTextColor(color)
                iconTextView.setTextColor(color)
                nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.seleceted_bottom_bar_textsize))
            }else{
                nameTextView.setTextColor(ContextCompat.getColor(context, R.color.bottom_bar_text_color))
                imgView.setTextColor(ContextCompat.getColor(context, R.color.bottom_bar_text_icon_color_))
                iconTextView.setTextColor(ContextCompat.getColor(context, R.color.bottom_bar_text_icon_color_))
                nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.bottom_bar_textsize))
            }
        }
    }
}

/*
 * Builds and drives a horizontal tab strip inside the given LinearLayout: an optional favourites
 * tab followed by a thin splitter, a tab for each component in the model, and an optional "more"
 * tab. constructBottomBarUI inflates a view holder for each tab, stores it as that child view's
 * tag, and wires the tab's click to highlight it and then notify bottomBarListener. The current
 * selection is kept as a tag on the strip itself under selectedTagKey, so toggleSelectedTab can
 * reset the old tab's colours before highlighting the new one. The lookup and selection methods
 * read the holders back from the child tags, so they only find tabs after constructBottomBarUI has
 * run.
 */
package com.zoho.creator.a.sectionlist.layouts.bottombarlayout

import android.content.Context
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zoho.creator.a.R
import com.zoho.creator.a.utils.sections.AppDashboardIconUtil
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView

class BottomBarManager(private val activity: ZCBaseActivity, private val viewModel: ApplicationDashboardViewModel, private val appMenuConfig: AppMenuConfig, private val linearLayoutForTabMenu: LinearLayout) {
    private val context: Context = linearLayoutForTabMenu.context
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Stays 1 until constructBottomBarUI resolves the app's theme colour, which the selected-tab
     * colours and the deprecated-connection tint then use.
     */
    private var themeColor:Int = 1
    private val selectedTagKey = R.id.selected
    var bottomBarListener: BottomBarListener? = null

    fun constructBottomBarUI(bottomBarModel: BottomBarUtil.BottomBarUIModel) {
        themeColor = ZCBaseUtil.getThemeColor(viewModel.zcApp!!.themeColor, context)
        val showMoreOption = !bottomBarModel.moreSectionList.isEmpty()
        linearLayoutForTabMenu.removeAllViews()
        // Example: 4 components, a favourites model and a non-empty more list give 4 + 1 + 1 = 6
        // slots; the splitter is not counted as a slot.
        val itemCount = bottomBarModel.components.count() + (if (bottomBarModel.favouriteListModel != null) 1 else 0) + (if (showMoreOption) 1 else 0)
        val widthOfEachItem = IntArray(itemCount)
        val defaultDisplay: Display = activity.windowManager.defaultDisplay

        val favOptionOffset = if (bottomBarModel.favouriteListModel != null) 1 else 0
        for (position in 0 until itemCount) {
            // Integer division drops the remainder: a 1080 px display with 7 slots gives 154 px
            // each, leaving 2 px unassigned.
            widthOfEachItem[position] = defaultDisplay.width / itemCount
        }

        if (bottomBarModel.favouriteListModel != null) {
            // Type 1 marks the favourites tab, which selectFavouriteOption searches for.
            val bottomBarViewHolder = getBottomBarViewHolder(1)
            configureFavouritesView(bottomBarViewHolder)
            linearLayoutForTabMenu.addView(bottomBarViewHolder.parentLayout, widthOfEachItem[0], LinearLayout.LayoutParams.MATCH_PARENT)

            val favSplitterView = View(context)
            favSplitterView.setBackgroundColor(ContextCompat.getColor(context, R.color.sectionlist_bottombar_favourite_splitter_color))
            val linearLayoutParams = LinearLayout.LayoutParams(ZCBaseUtil.dp2px(SPLITTER_WIDTH_IN_DP, context), ZCBaseUtil.dp2px(SPLITTER_HEIGHT_IN_DP, context))
            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL
            // The splitter is a child with no holder tag, so when favourites exist, every later
            // child index is one higher than its widthOfEachItem index; getPositionForZCComponent
            // and setSelected use child indices.
            linearLayoutForTabMenu.addView(favSplitterView, linearLayoutParams)
        }
        // i walks slot indices, so the component index is i - favOptionOffset; with favourites
        // present, i = 1..4 maps to components 0..3 and slot widths 1..4.
        for (i in favOptionOffset until bottomBarModel.components.count() + favOptionOffset) {
            val bottomBarViewHolder = getBottomBarViewHolder(2)
            configureComponentView(bottomBarViewHolder, bottomBarModel.components[i - favOptionOffset] as NavigableComponent)
            linearLayoutForTabMenu.addView(bottomBarViewHolder.parentLayout, widthOfEachItem[i], LinearLayout.LayoutParams.MATCH_PARENT)
        }
        if (showMoreOption) {
            val bottomBarViewHolder = getBottomBarViewHolder(3)
            configureMoreView(bottomBarViewHolder)
            // The more tab always takes the last slot.
            linearLayoutForTabMenu.addView(bottomBarViewHolder.parentLayout, widthOfEachItem[itemCount - 1], LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * position is a child index, such as one from getPositionForZCComponent; indices past the last
     * child are ignored, and the tab is highlighted without calling the listener.
     */
    fun setSelected(position: Int) {
        if (position >= linearLayoutForTabMenu.childCount) {
            return
        }
        toggleSelectedTab(linearLayoutForTabMenu.getChildAt(position).tag as BottomBarViewHolder)
    }

    /**
     * Matches on component id, scanning children in order and returning the first hit; returns -1
     * when nothing matches, including before the bar is built.
     */
    fun getPositionForZCComponent(component: NavigableComponent): Int {
        for (i in 0 until linearLayoutForTabMenu.childCount) {
            val holder = linearLayoutForTabMenu.getChildAt(i).tag as? BottomBarViewHolder?
            if (holder != null) {
                if (holder.component is NavigableComponent) {
                    val component1 = holder.component as NavigableComponent
                    if (component1.id == component.id) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    fun selectMoreOption() {
        setSelectedBottomBarOption(3)
    }

    fun selectFavouriteOption() {
        setSelectedBottomBarOption(1)
    }

    /**
     * Simulates a click, so the tab is highlighted and the matching listener callback also fires;
     * every holder with that type is clicked.
     */
    private fun setSelectedBottomBarOption(type: Int) {
        for (i in 0 until linearLayoutForTabMenu.childCount) {
            val holder = linearLayoutForTabMenu.getChildAt(i).tag as BottomBarViewHolder?
            if (holder != null) {
                if (holder.type == type) {
                    holder.parentLayout.callOnClick()
                }
            }
        }
    }

    /**
     * Unlike selectMoreOption, this only highlights the more tab and does not notify
     * bottomBarListener.
     */
    fun setMoreAsSelected() {
        for (i in 0 until linearLayoutForTabMenu.childCount) {
            val bottomBarViewHolder = linearLayoutForTabMenu.getChildAt(i).tag as BottomBarViewHolder?
            if (bottomBarViewHolder != null) {
                if (bottomBarViewHolder.type == 3) {
                    toggleSelectedTab(bottomBarViewHolder)
                }
            }
        }
    }

    // type: 1 = favourites, 2 = component, 3 = more
    private fun getBottomBarViewHolder(type: Int): BottomBarViewHolder {
        // Inflated with attachToRoot false so the caller can add it with its own width and height.
        val selectedView = layoutInflater.inflate(R.layout.layout_for_single_tab_menu, linearLayoutForTabMenu, false) as LinearLayout
        selectedView.background = ZCBaseUtilKt.getDrawableWithDarkModeSupport(context,R.drawable.bottom_bar_ripple_background, R.color.sixteen_percent_white)
        val bottomBarViewHolder = BottomBarViewHolder(selectedView, type)
        // This tag link is how setSelected and the lookup methods get from a child view back to
        // its holder.
        selectedView.tag = bottomBarViewHolder
        return bottomBarViewHolder
    }

    /**
     * removeAllViews in constructBottomBarUI does not clear the selectedTagKey tag, so the first
     * toggle after a rebuild resets a holder whose view is no longer in the strip.
     */
    private fun toggleSelectedTab(bottomBarViewHolder: BottomBarViewHolder) {
        (linearLayoutForTabMenu.getTag(selectedTagKey) as BottomBarViewHolder?)?.setSelected(false, themeColor)
        bottomBarViewHolder.setSelected(true, themeColor)
        linearLayoutForTabMenu.setTag(selectedTagKey,bottomBarViewHolder)
    }

    private fun configureFavouritesView(holder: BottomBarViewHolder) {
        holder.nameTextView.text = context.getString(R.string.sectionlist_favourites_title)
        holder.nameTextView.visibility = View.VISIBLE

        holder.iconTextView.text = context.resources.getString(R.string.icon_favorite_star_selected)
        holder.iconTextView.visibility = View.VISIBLE

        holder.parentLayout.setOnClickListener {
            toggleSelectedTab(holder)
            bottomBarListener?.onFavouritesClicked()
        }
    }

    private fun configureComponentView(holder: BottomBarViewHolder, component: NavigableComponent) {
        // The indicator appears only for a connections component whose app reports deprecated
        // connections; its tint uses themeColor, which is why constructBottomBarUI sets themeColor
        // before building tabs.
        if (component.type == ZCComponentType.CONNECTIONS && component.zcApp.isConnectionDeprecated){
            holder.indicationIcon.visibility = View.VISIBLE
            holder.indicationIcon.background.setTint(themeColor)
        }
        else{
            holder.indicationIcon.visibility = View.GONE
        }

        holder.nameTextView.text = component.displayName
        holder.nameTextView.visibility = View.VISIBLE

        AppDashboardIconUtil.setIconToComponent(activity, appMenuConfig, component, holder.iconTextView)

        // Only component tabs set component, so getPositionForZCComponent can only match component tabs.
        holder.component = component

        holder.parentLayout.setOnClickListener {
            toggleSelectedTab(holder)
            bottomBarListener?.onComponentClicked(component)
        }
    }

    private fun configureMoreView(holder: BottomBarViewHolder) {
        holder.nameTextView.text = context.resources.getString(R.string.ui_label_more)

        holder.iconTextView.visibility = View.VISIBLE
        holder.iconTextView.text = context.resources.getString(R.string.icon_more_components)

        holder.parentLayout.setOnClickListener {
            toggleSelectedTab(holder)
            bottomBarListener?.onMoreClicked()
        }
    }

    /**
     * type is 1, 2 or 3 as set by getBottomBarViewHolder; component stays null except on component
     * tabs.
     */
    private class BottomBarViewHolder(val parentLayout: LinearLayout, val type: Int) {
        private val context: Context = parentLayout.context
        val nameTextView: TextView = parentLayout.findViewById(R.id.textViewSec1)
        val iconTextView: ZCCustomTextView = parentLayout.findViewById(R.id.textViewSecIcon)
        val indicationIcon: View = parentLayout.findViewById(R.id.deprecated_connection_indicator_view)
        var component: Any? = null

        /**
         * Selected tabs take the theme colour and the selected text size; deselected tabs go back
         * to the resource colours and the normal size, both read in pixels from dimension
         * resources.
         */
        fun setSelected(select: Boolean, themeColor: Int) {
            if (select) {
                nameTextView.setTextColor(themeColor)
                iconTextView.setTextColor(themeColor)
                nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.seleceted_bottom_bar_textsize))
            } else {
                nameTextView.setTextColor(ContextCompat.getColor(context, R.color.bottom_bar_text_color))
                iconTextView.setTextColor(ContextCompat.getColor(context, R.color.bottom_bar_text_icon_color_))
                nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.bottom_bar_textsize))
            }
        }
    }

    /**
     * Each callback runs only after the clicked tab has been highlighted.
     */
    interface BottomBarListener {
        fun onComponentClicked(component: NavigableComponent)
        fun onFavouritesClicked()
        fun onMoreClicked()
    }

    companion object {
        /**
         * Sizes in dp, converted to pixels with dp2px when the splitter's layout params are built.
         */
        private val SPLITTER_WIDTH_IN_DP = 1
        private val SPLITTER_HEIGHT_IN_DP = 13
    }
}

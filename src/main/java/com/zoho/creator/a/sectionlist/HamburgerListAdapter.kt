/*
 * Backs a sectioned navigation list in which each ZCSection is a header followed by its components
 * as rows. Row counts and row items both come from each section's componentsWithSameInstance list,
 * and separate create and bind hooks build headers and rows. A row is highlighted when its link
 * name equals selectedComponentLinkName. Taps on a header or a row go to the optional
 * OnItemClickListener together with the owning section. setSectionList and
 * setSelectedComponentLinkName only change stored state, and rows reflect that state once they are
 * bound again.
 */
package com.zoho.creator.a.sectionlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zoho.creator.a.R
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView

class HamburgerListAdapterKt(
    private val context: Context,
    private var sectionList: List<ZCSection>
) : AbstractSectionBaseAdapter() {
    private var onItemClickListener: OnItemClickListener? = null
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Replaces the data without notifying observers, so the new sections appear only after the
     * list is rebound.
     */
    fun setSectionList(sectionList: List<ZCSection>) {
        this.sectionList = sectionList
    }
    /**
     * Takes effect on each row's next bind, where onBindViewHolderForItem compares this value
     * against the component's link name.
     */
    fun setSelectedComponentLinkName(componentLinkName:String?){
        this.selectedComponentLinkName = componentLinkName
    }

    interface OnItemClickListener {
        fun onItemClick(section: ZCSection, component: NavigableComponent)
        fun onSectionClick(section: ZCSection)
    }
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    private var selectedComponentLinkName: String? = ""
    /**
     * Chosen once at construction, so a later switch to or from dark theme keeps the color picked
     * when the adapter was built.
     */
    private val selectedComponentTextColor = if(ZCTheme.isDarkThemeApplied){
        ZCBaseUtilKt.getThemeTextColor(context)
    }else{
        ContextCompat.getColor(context, R.color.hamburger_comp_selected_text_color)

    }
    override fun getSectionCount(): Int {
        return sectionList.size
    }

    override fun getItemCountForSection(position: Int): Int {
        // Uses the same componentsWithSameInstance list that getItem indexes, so row counts and
        // row items stay consistent.
        return sectionList[position].componentsWithSameInstance.size
    }

    override fun getSection(index: Int): ZCSection {
        return sectionList[index]
    }

    override fun getItem(sectionIndex: Int, itemIndex: Int): NavigableComponent {
        // Every element of componentsWithSameInstance must be a NavigableComponent, or this cast
        // throws ClassCastException when the row is bound.
        return sectionList[sectionIndex].componentsWithSameInstance[itemIndex] as NavigableComponent
    }

    override fun onCreateViewHolderForSection(
        viewGroup: ViewGroup?,
        viewType: Int
    ): CustomBaseViewHolder {
        val view = layoutInflater.inflate(R.layout.hamburger_section_header, viewGroup, false)
        view.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(context, R.color.hamburger_drawer_bg, R.color.twelve_percent_white )
        return SectionItemViewHolder(view)
    }

    override fun getShouldPinHeader(): Boolean {
        return true
    }

    override fun onCreateViewHolderForItem(
        viewGroup: ViewGroup,
        viewType: Int
    ): CustomBaseViewHolder {
        val view =
            layoutInflater.inflate(R.layout.list_item_left_pane_actions, viewGroup, false)
        return ComponentItemViewHolder(view)

    }

    override fun onBindViewHolderForSection(holder: CustomBaseViewHolder, sectionIndex: Int) {
        holder as SectionItemViewHolder
        val section = getSection(sectionIndex)
        // The first header hides its divider so that no line appears above the top of the list,
        // and every later header shows it to separate sections.
        holder.sectionHeaderDividerView.visibility = if(sectionIndex == 0){
            View.GONE
        }else{
            View.VISIBLE
        }
        holder.headerTextView.text = section.sectionName
        // A header tap reports only the section, through a callback separate from the component
        // one.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onSectionClick(section)
        }
    }

    override fun onBindViewHolderForItem(
        holder: CustomBaseViewHolder,
        sectionIndex: Int,
        itemIndex: Int
    ) {
        holder as ComponentItemViewHolder
        val section = getSection(sectionIndex)
        val component = getItem(sectionIndex, itemIndex)
        holder.actionName.text = component.displayName
        ApplicationDashboardUtil.setSectionOrComponentIconInTextView(
            context, component,
            holder.iconAction
        )
        // The else branch clears the background and restores the default colors, because a
        // recycled row may still carry the highlight of a previously selected component.
        if(component.linkName == selectedComponentLinkName){
            holder.containerView.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(context, R.color.hamburger_selected_component_bg, R.color.seven_percent_white)
            holder.actionName.setTextColor(selectedComponentTextColor)
            holder.iconAction.setTextColor(selectedComponentTextColor)
        }else{
            holder.containerView.background = null
            holder.actionName.setTextColor(ContextCompat.getColor(context, R.color.hamburger_comp_text_color))
            holder.iconAction.setTextColor(ContextCompat.getColor(context, R.color.hamburger_comp_icon_color))
        }
        holder.itemView.setOnClickListener {
            // The section and component are captured at bind time, so the callback receives the
            // pair this row shows.
            onItemClickListener?.onItemClick(section, component)
        }
    }

    override fun isSectionBasedAdapter(): Boolean {
        return true
    }

    private class ComponentItemViewHolder(itemView: View) :
        CustomBaseViewHolderWithoutSwipe(itemView) {
        val actionName: ZCCustomTextView = itemView.findViewById(R.id.listItemLeftPaneActionTitle)
        val containerView: LinearLayout = itemView.findViewById(R.id.selectedItemInLeftHamburger)
        val iconAction: ZCCustomTextView =
            itemView.findViewById(R.id.list_item_left_pane_action_icon)
    }
    private class SectionItemViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val sectionHeaderDividerView = itemView.findViewById<View>(R.id.sectionHeaderDividerView)
        val headerTextView = itemView.findViewById<ZCCustomTextView>(R.id.hamburgerHeaderTextview)
    }
}

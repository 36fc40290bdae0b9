/*
 * Turns a map from application keys to component lists into a sectioned list: a section position
 * indexes the sorted keys, and an item position indexes the list stored under that key. Headers
 * name the application through its first component. Item rows show the component's name, icon and
 * entry count, with a label chosen by showFailedEntries. Row taps go to whatever listener is set
 * at tap time, so setOnItemClickListener may be called before or after rows are bound.
 */
package com.zoho.creator.a.dashboard.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.R
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * The components that hold offline (or, with showFailedEntries, failed) entries: one section per
 * application (the map's "appOwner_appLinkName" keys) with its components, each showing its entry
 * count. A tap on a component goes to the click listener.
 */
class OfflineComponentListAdapter(
    private val activity: ZCBaseActivity,
    componentsHashMap: HashMap<String, List<ZCComponent>>,
    private val showFailedEntries: Boolean
) : AbstractSectionBaseAdapter() {

    /**
     * Sorted once here, so section order is fixed and alphabetical, e.g. keys "zoho_crm" and
     * "acme_hr" make section 0 "acme_hr"; keys put into the map later never become sections.
     */
    private val sectionKeys = componentsHashMap.keys.sorted()
    private val componentsHashMap = componentsHashMap
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getSectionCount(): Int = sectionKeys.size

    /**
     * A key that is no longer in the map counts as zero rows.
     */
    override fun getItemCountForSection(section: Int): Int = componentsHashMap[sectionKeys[section]]?.size ?: 0

    override fun getSection(section: Int): String = sectionKeys[section]

    /**
     * Unlike the count above, this expects the section's key to still be in the map.
     */
    override fun getItem(section: Int, position: Int): ZCComponent = componentsHashMap[sectionKeys[section]]!![position]

    override fun getShouldPinHeader(): Boolean = false

    override fun isHeaderViewAdapter(): Boolean = true

    override fun onCreateViewHolderForSection(parent: ViewGroup?, viewType: Int): CustomBaseViewHolder =
        SectionViewHolder(LayoutInflater.from(activity).inflate(R.layout.offline_setup_offline_comp_list_header, parent, false))

    override fun onCreateViewHolderForItem(parent: ViewGroup, viewType: Int): CustomBaseViewHolder =
        ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.offline_setup_offline_component_list_item_layout, parent, false))

    override fun onBindViewHolderForSection(holder: CustomBaseViewHolder, section: Int) {
        // The header falls back from the first component's app name to its link name and then to
        // the raw key; an empty section shows the raw key.
        val first = componentsHashMap[sectionKeys[section]]?.firstOrNull()
        (holder as SectionViewHolder).headerNameTextView.text = first?.zcApp?.appName ?: first?.appLinkName ?: sectionKeys[section]
    }

    override fun onBindViewHolderForItem(holder: CustomBaseViewHolder, section: Int, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val component = getItem(section, position)
        itemViewHolder.componentNameTextView.text = component.componentName
        // With three entries the sub label reads "3 " followed by the failed-entries or
        // offline-entries string, depending on the flag given at construction.
        val label = activity.getString(if (showFailedEntries) R.string.ui_label_failedentries else R.string.applicationlist_label_offlineentries)
        itemViewHolder.componentSubLabelTextView.text = "${component.offlineEntriesCount} $label"
        MobileUtil.setIconForComponent(component, activity, itemViewHolder.appIconTextView)
        // This list only opens the entries, so the offline setup row's refresh and remove icons stay hidden.
        itemViewHolder.refreshIconTextView.visibility = View.GONE
        itemViewHolder.closeIconTextView.visibility = View.GONE
        // The listener field is read when the row is tapped, not when it is bound; with no
        // listener set, the tap does nothing.
        itemViewHolder.itemParentLayout.setOnClickListener { onItemClickListener?.onItemClick(component) }
    }

    interface OnItemClickListener {
        fun onItemClick(component: ZCComponent)
    }

    /**
     * Header and item holders look up their views once when inflated, so binding only sets text
     * and visibility.
     */
    private class SectionViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val headerNameTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_header_text_view)
    }

    private class ItemViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val itemParentLayout: RelativeLayout = itemView.findViewById(R.id.offline_setup_offline_components_list_item_parent_layout)
        val appIconTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_item_app_icon_textView)
        val componentNameTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_item_componentName_textView)
        val componentSubLabelTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_item_componentName_subLabel_textView)
        val refreshIconTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_item_refresh_indicator)
        val closeIconTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_item_close_textView)
    }
}

/*
 * Shows components grouped under section headers in a sectioned list with pinned headers, as cards
 * or as plain rows depending on isCardLayout. The base adapter reads section and item counts and
 * contents from the DataHolder list, then calls separate create and bind hooks for headers and
 * items. Header and component taps go to OnItemClickListener, which is read at tap time, so it may
 * be set after binding. setSectionList refills the same backing list in place.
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
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * The list passed in becomes the backing store and is mutated by setSectionList, so the caller's
 * list changes too.
 */
internal class OneColumnComponentsListAdapter(
	private val mContext: Context,
	private val sectionList: MutableList<DataHolder>,
	private val isCardLayout: Boolean
) : AbstractSectionBaseAdapter() {

	private var itemClickListener: OnItemClickListener? = null
	private val inflater = LayoutInflater.from(mContext)

	fun setItemClickListener(itemClickListener: OnItemClickListener?) {
		this.itemClickListener = itemClickListener
	}

	override fun getSectionCount(): Int {
		return sectionList.size
	}

	override fun getItemCountForSection(sectionIndex: Int): Int {
		return sectionList.get(sectionIndex).components.size
	}

	override fun getSection(sectionIndex: Int): ZCSection {
		return sectionList.get(sectionIndex).section
	}

	override fun getItem(sectionIndex: Int, itemIndex: Int): ZCComponent {
		return sectionList.get(sectionIndex).components.get(itemIndex)
	}

	/**
	 * parent may be null here; the header then keeps the inflated layout direction instead of
	 * copying the parent's, which matters in right-to-left locales.
	 */
	override fun onCreateViewHolderForSection(parent: ViewGroup?, viewType: Int): CustomBaseViewHolder {
		val view = inflater.inflate(R.layout.section_header_app_layout, parent, false)
		if (parent != null) {
			view.layoutDirection = parent.layoutDirection
		}
		val titleTextView = view.findViewById<ZCCustomTextView>(R.id.list_header_title_sectionlist)
		titleTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
		return SectionViewHolder(view)
	}

	/**
	 * Card mode passes the container's existing background to the ripple builder, while list mode
	 * passes null and puts the result on sectionList_Item_Parent_Layout if the layout has one,
	 * else on the root view; list-mode binding later sets that parent's background to
	 * listview_selector.
	 */
	override fun onCreateViewHolderForItem(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
		val view: View
		if(isCardLayout){
			view = inflater.inflate(R.layout.column_card_components_layout, parent, false)
		}else{
			view = inflater.inflate(R.layout.section_item, parent, false)
		}
		val viewHolder = ComponentViewHolder(view)
		if(isCardLayout){
			val componentContainer = view.findViewById<View>(R.id.componentContainer)
			componentContainer.setBackground(ZCBaseUtil.getRippleDrawable(componentContainer.background));
		}else{
			val itemParentLayout = viewHolder.itemParentLayout
			itemParentLayout?.setBackground(ZCBaseUtil.getRippleDrawable(null)) ?: view.setBackground(ZCBaseUtil.getRippleDrawable(null));
		}
		return viewHolder
	}

	override fun onBindViewHolderForSection(holder: CustomBaseViewHolder, sectionIndex: Int) {
		val section = getSection(sectionIndex)
		if (holder is SectionViewHolder) {
			val titleTextView = holder.titleTextView
			titleTextView.text = section.sectionName
			holder.itemView.setOnClickListener {
				if (itemClickListener != null) {
					itemClickListener!!.onSectionClick(section)
				}
			}
		}
	}

	override fun onBindViewHolderForItem(holder: CustomBaseViewHolder, sectionIndex: Int, itemIndex: Int) {
		val section = getSection(sectionIndex)
		val component = getItem(sectionIndex, itemIndex)

		if (holder is ComponentViewHolder) {
			val componentIcon = holder.getComponentIcon()
			ApplicationDashboardUtil.setSectionOrComponentIconInTextView(mContext, component, componentIcon);
			if(!isCardLayout){
				holder.itemParentLayout?.setBackground(ContextCompat.getDrawable(mContext, R.drawable.listview_selector));
				// The list-mode layout must contain R.id.divider, otherwise this throws.
				val connectorView = holder.dividerView!!
				connectorView.layoutParams.let { it as ViewGroup.MarginLayoutParams }
					.let {
						// Only the last row of a section shows the divider, pushed down 16dp; with
						// 3 components and density 2.0, itemIndex 2 gets a 32px top margin and
						// indexes 0 and 1 hide it. Both branches reset margin and visibility
						// because holders are recycled across positions.
						if(getItemCountForSection(sectionIndex) - 1 == itemIndex){
							it.topMargin = (16 * (mContext.resources.displayMetrics.density)).toInt()
							connectorView.visibility = View.VISIBLE
						}else{
							it.topMargin = 0
							connectorView.visibility = View.GONE
						}
					}
			}
			// Settings shows a localized label and global search shows empty text; every other
			// type shows its own name.
			when (component.type) {
				ZCComponentType.SETTINGS -> {
					holder.componentName.setText(R.string.ui_label_settings)
				}
				ZCComponentType.GLOBAL_SEARCH -> {
					holder.componentName.text = ""
				}
				else -> {
					holder.componentName.text = component.componentName
				}
			}
			if(isCardLayout){
				// Elevation is in pixels, so 8f is not scaled by density.
				holder.componentContainer?.elevation = 8f
			}
			holder.itemView.setOnClickListener {
				if(itemClickListener != null) {
					itemClickListener!!.onComponentClick(section, component)
				}
			}
		}
	}

	override fun getShouldPinHeader(): Boolean {
		return true
	}

	override fun isSectionBasedAdapter(): Boolean {
		return true
	}

	/**
	 * The check keeps the same list instance from being cleared before it is copied back.
	 * DataHolder does not override equals, so a list holding the same holders in the same order
	 * also counts as equal and is skipped. No observers are notified here.
	 */
	fun setSectionList(dataHolderList: List<DataHolder>){
		if(sectionList != dataHolderList){
			sectionList.clear()
			sectionList.addAll(dataHolderList)
		}
	}
	class DataHolder(val section: ZCSection, val components: List<ZCComponent>)

	interface OnItemClickListener {
		fun onComponentClick(section: ZCSection, component: ZCComponent)
		fun onSectionClick(section: ZCSection)
	}

	private class SectionViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
		val titleTextView: ZCCustomTextView = itemView.findViewById<ZCCustomTextView>(R.id.list_header_title_sectionlist)
	}

	/**
	 * Card and list layouts carry different views, so the optional fields are null when the
	 * inflated layout lacks that id.
	 */
	private class ComponentViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
		val componentName = itemView.findViewById<ZCCustomTextView>(R.id.componentNameTextview)
		private val componentIcon = itemView.findViewById<ZCCustomTextView>(R.id.sectionIcon);
		val itemParentLayout: LinearLayout? = itemView.findViewById(R.id.sectionList_Item_Parent_Layout)
		val componentContainer: LinearLayout? = itemView.findViewById(R.id.componentContainer)
		val dividerView: View? = itemView.findViewById(R.id.divider);


		fun getComponentIcon(): ZCCustomTextView {
			return componentIcon
		}
	}
}

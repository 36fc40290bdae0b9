/*
 * Renders each section as one card with the section name as header and a vertical stack of rows
 * built in code, one per component. On bind, checkAndAddViews first makes the row container hold
 * exactly as many rows as the section has components. Each row is then filled by index: child 0
 * must be the icon and child 1 the name, the order constructAndAddViewForItem adds them in.
 * Surplus rows go into scrapViews, a pool shared by all cards, and are reused before new rows are
 * built.
 */
package com.zoho.creator.a.sectionlist

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.R
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.ZCCustomTextView
import java.lang.ref.SoftReference

internal class OneColumnComponentsListNewCardLayoutAdapter(
	private val context: Context,
	private val adapterDataHolderList: MutableList<OneColumnComponentsListAdapter.DataHolder>
) : AbstractBaseAdapter() {

	/**
	 * Density multiplier used to turn dp values into pixels.
	 */
	private val deviceScale = context.resources.displayMetrics.density
	private var itemClickListener: OneColumnComponentsListAdapter.OnItemClickListener? = null
	private val layoutInflater = LayoutInflater.from(context)
	/**
	 * Soft references let the garbage collector drop pooled rows under memory pressure.
	 */
	private val scrapViews = ArrayList<SoftReference<View>>()

	fun setItemClickListener(itemClickListener: OneColumnComponentsListAdapter.OnItemClickListener?) {
		this.itemClickListener = itemClickListener
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = layoutInflater.inflate(R.layout.layout_for_section_list_card_item, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		if(viewHolder is ViewHolder){
            // Only the last card gets 8dp bottom padding, and the current paddingBottom tells
            // whether a recycled card must change. At density 3.0 the last card gets 24px on all
            // sides; the others get 24px on three sides and 0 at the bottom.
            if(position == adapterDataHolderList.size - 1 && viewHolder.itemView.paddingBottom == 0){
                viewHolder.itemView.setPadding((deviceScale * 8).toInt(), (deviceScale * 8).toInt(), (deviceScale * 8).toInt(), (deviceScale * 8).toInt())
            }else if(position != adapterDataHolderList.size - 1 && viewHolder.itemView.paddingBottom > 0){
                viewHolder.itemView.setPadding((deviceScale * 8).toInt(), (deviceScale * 8).toInt(), (deviceScale * 8).toInt(), 0)
            }
			val dataHolder = adapterDataHolderList[position]
			val section = dataHolder.section
			val components = dataHolder.components
			checkAndAddViews(viewHolder.componentListParentLayout, components.size)
			viewHolder.sectionHeaderView.setText(section.sectionName)
			val componentsSize = components.size
			for (i in 0 until componentsSize) {
				val component = components[i]
				val indvComponentView = viewHolder
					.componentListParentLayout
					.getChildAt(i) as ViewGroup
				val sectionIconView = indvComponentView.getChildAt(0) as ZCCustomTextView
				val sectionNameHeaderTextView: TextView = indvComponentView.getChildAt(1) as ZCCustomTextView
				ApplicationDashboardUtil.setSectionOrComponentIconInTextView(context, component, sectionIconView)
				sectionNameHeaderTextView.setText(component.componentName)
				// Set on every bind so a reused row reports the component now at this position.
				indvComponentView.setOnClickListener {
					this@OneColumnComponentsListNewCardLayoutAdapter.itemClickListener?.onComponentClick(section, component)
				}
			}
		}
	}

	override fun getItemCount(): Int {
		return adapterDataHolderList.size
	}

	private fun checkAndAddViews(componentListParentLayout: LinearLayout, count: Int) {
		if (componentListParentLayout.childCount < count) {
			// Pops pooled rows from the end until the target is reached or the pool is empty; a
			// cleared reference is dropped without adding a row. With 1 child, count 4 and one
			// live pooled row, the container reaches 2, then the loop below builds rows 3 and 4.
			var size = scrapViews.size - 1
			if (size >= 0) {
				while (true) {
					val position = size--
					val weakReference = scrapViews.removeAt(position)
					val view = weakReference.get()
					if(view != null){
						componentListParentLayout.addView(view)
					}
					if (componentListParentLayout.childCount == count || size < 0) {
						break
					}
				}
			}
			size = componentListParentLayout.childCount
			if (size < count) {
				while (true) {
					val position = size + 1
					constructAndAddViewForItem(componentListParentLayout)
					if (position >= count) {
						return
					}
					size = position
				}
			}
		}else if(componentListParentLayout.childCount > count){
			// Removes children from the end into the pool until count remain; 5 children with
			// count 2 lose indexes 4, 3 and 2, and count 0 removes all.
			var size = componentListParentLayout.childCount - 1
			val newCount = count - 1
			if (newCount <= size) {
				while (true) {
					val removeControl = componentListParentLayout.getChildAt(size--)
					componentListParentLayout.removeView(removeControl)
					scrapViews.add(SoftReference(removeControl))
					if (size == newCount) {
						return
					}
				}
			}
		}
	}


	/**
	 * Builds one row at least 48dp tall, with 17dp side and 8dp vertical padding, adding the icon
	 * view before the name view.
	 */
	private fun constructAndAddViewForItem(layout: LinearLayout) {
		val iconTextView = ZCCustomTextView(context, null)
		iconTextView.setTextColor(ContextCompat.getColor(context, R.color.sectionlist_item_icon_text_color))
		// setTextSize(float) takes scaled pixels.
		iconTextView.setTextSize(21f)
		iconTextView.gravity = Gravity.CENTER_VERTICAL
		val iconTextViewLayoutParams = LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		iconTextViewLayoutParams.gravity = Gravity.CENTER_VERTICAL


		val sectionHeaderTextView = ZCCustomTextView(context, null)
		sectionHeaderTextView.setTextColor(
			ContextCompat.getColor(
				context,
				R.color.sectionlist_item_title_text_color
			)
		)
		sectionHeaderTextView.setTextSize(16f)
		sectionHeaderTextView.ellipsize = TextUtils.TruncateAt.END
		sectionHeaderTextView.gravity = Gravity.CENTER_VERTICAL
		val sectionHeaderLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		sectionHeaderLayoutParams.marginStart = (25 * deviceScale).toInt()
		sectionHeaderLayoutParams.gravity = Gravity.CENTER_VERTICAL


		val parentLayout = LinearLayout(context)
		parentLayout.setPadding(
			(deviceScale * 17).toInt(),
			(deviceScale * 8).toInt(),
			(deviceScale * 17).toInt(),
			(deviceScale * 8).toInt()
		)
		parentLayout.orientation = LinearLayout.HORIZONTAL
		parentLayout.minimumHeight = (deviceScale * 48).toInt()
		parentLayout.addView(iconTextView, iconTextViewLayoutParams)
		parentLayout.addView(sectionHeaderTextView, sectionHeaderLayoutParams)
		val parentLayoutLayoutParam = LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)

		// Only the pressed state has a drawable, so the row shows the pressed color while touched
		// and no background otherwise.
		val rippleDrawable = StateListDrawable()
		rippleDrawable.addState(
			intArrayOf(android.R.attr.state_pressed),
			ColorDrawable(ContextCompat.getColor(context, R.color.sectionlist_one_column_card_layout_item_ripple_color))
		)
		parentLayout.setBackground(rippleDrawable)
		layout.addView(parentLayout, parentLayoutLayoutParam)
	}
	private class ViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView){
		val sectionHeaderView = itemView.findViewById<ZCCustomTextView>(R.id.section_list_header_text_view)
		val componentListParentLayout: LinearLayout = itemView.findViewById(R.id.section_list_item_parent_layout)
	}

	/**
	 * Skips an equal list, so the backing list is never cleared while it is also the source;
	 * observers are not notified.
	 */
	fun setSectionList(dataHolderList: List<OneColumnComponentsListAdapter.DataHolder>){
		if(adapterDataHolderList != dataHolderList){
			adapterDataHolderList.clear()
			adapterDataHolderList.addAll(dataHolderList)
		}
	}
}

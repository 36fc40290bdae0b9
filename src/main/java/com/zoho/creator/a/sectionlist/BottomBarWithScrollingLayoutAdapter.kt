/*
 * Renders a horizontal tab strip of sections or components, each with an icon and a name, and
 * reports taps through an optional listener. The minimum tab width is computed once, at
 * construction, from the screen width and the item count, and onCreateViewHolder applies it to
 * every inflated tab. onBindViewHolder highlights the tab whose link name equals
 * selectedIndexUniqueKey, so callers change that key and rebind to move the highlight.
 * getItemPosition maps a link name back to a list index using the same section or component link
 * names.
 */
package com.zoho.creator.a.sectionlist

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.R
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.ZCBaseUtilKt

/**
 * T is meant to be ZCSection or ZCComponent. Items of any other type still get an icon, but they
 * get no name, can never match the selected key and are never found by getItemPosition.
 */
class BottomBarWithScrollingLayoutAdapter<T>(
    private val activity:AppCompatActivity,
    zcApp: ZCApplication,
    private var itemList:List<T>):AbstractBaseAdapter() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(activity)
    private val themeTextColor: Int = ZCBaseUtilKt.getThemeTextColor(zcApp.themeColor, activity)
    private var onItemClickListener:OnItemClickListener<T>? = null
    // With more than 4 items each tab takes 2/9 of the screen width, otherwise the width is shared equally
    private val minimumItemWidth = 
        if(itemList.size>4){
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            2*width/9
        }else{
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            (width/itemList.size)
        }
    fun setOnItemClickListener(onItemClickListener:OnItemClickListener<T>?){
        this.onItemClickListener = onItemClickListener
    }
    interface OnItemClickListener<T>{
        fun onItemClick(item:T)
    }
    var selectedIndexUniqueKey:String = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.layout_for_tabs_in_sectionsastab, parent,false)
        view as LinearLayout
        val layoutParams = view.layoutParams
        // Wrap-content width lets a tab grow past minimumWidth when its label is long, while
        // minimumWidth keeps short labels from shrinking below their share.
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        val viewHolder = ViewHolder(view)
        view.background = ZCBaseUtilKt.getDrawableWithDarkModeSupport(activity, R.drawable.bottom_bar_ripple_background,R.color.twelve_percent_white)  
        view.gravity = Gravity.CENTER_HORIZONTAL
        view.minimumWidth = minimumItemWidth
        viewHolder.nameTextView.gravity = Gravity.CENTER_HORIZONTAL
        viewHolder.iconTextView.gravity = Gravity.CENTER_HORIZONTAL
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = itemList[position]
        ApplicationDashboardUtil.setSectionOrComponentIconInTextView(activity, item, holder.iconTextView)
        var itemUniqueKey = ""
        if(item is ZCSection){
            holder.nameTextView.text = item.sectionName
            itemUniqueKey = item.sectionLinkName?:""
        }else if(item is ZCComponent){
            holder.nameTextView.text = item.componentName
            itemUniqueKey = item.componentLinkName
        }
        // Both branches set the colors and the text size because a recycled holder keeps the
        // styling of the item it showed before.
        if(itemUniqueKey == selectedIndexUniqueKey){
            holder.nameTextView.setTextColor(themeTextColor)
            holder.iconTextView.setTextColor(themeTextColor)
            holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.resources.getDimension(R.dimen.seleceted_bottom_bar_textsize))
        }else{
            holder.nameTextView.setTextColor(ContextCompat.getColor(activity, R.color.bottom_bar_text_color))
            holder.iconTextView.setTextColor(ContextCompat.getColor(activity, R.color.bottom_bar_text_icon_color_))
            holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.resources.getDimension(R.dimen.bottom_bar_fixed_textsize))
        }
        // The listener is read at click time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
    /**
     * Only swaps the list. It does not notify observers itself, and minimumItemWidth keeps the
     * value computed from the list given at construction.
     */
    fun setItemsForAdapter(items:List<T>){
        this.itemList = items
    }
    fun getItemPosition(compLinkName: String): Int {
        // repeat is inline, so each return leaves getItemPosition directly. Scanning stops with -1
        // at the first item that is neither a section nor a component, even if a later item would
        // match.
        repeat(itemList.size){index->
            val item = itemList[index]
            if(item is ZCSection){
                if(item.sectionLinkName == compLinkName){
                    return index
                }
            }else if(item is ZCComponent){
                if(item.componentLinkName == compLinkName){
                    return index
                }
            }else{
                return -1
            }
        }
        return -1
    }
    private class ViewHolder(itemView: View):CustomBaseViewHolderWithoutSwipe(itemView){
        val nameTextView:TextView = itemView.findViewById(R.id.textViewSecAsTab)
        val iconTextView:TextView = itemView.findViewById(R.id.textViewSecIcon)
    }

}

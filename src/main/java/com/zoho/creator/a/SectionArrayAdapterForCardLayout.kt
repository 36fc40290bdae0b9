/*
 * Binds a list of section cards, where each card shows one section's name above a vertical stack
 * of tappable component rows. setZcSectionsList supplies the sections and a map from section index
 * to that section's components, then rebuilds a sorted key list and refreshes the list. getView
 * maps each list position through that key list to a section. Component rows are built in code and
 * move between cards through a soft-referenced scrap pool as the number of rows a card needs
 * changes. Row taps go to onComponentItemSelectedListener.
 */
package com.zoho.creator.a

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCReport
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface
import com.zoho.creator.ui.report.base.SwipeMenuListCustomBaseAdapter
import com.zoho.creator.ui.report.base.SwipeMenuListViewAdapterHelper
import java.lang.ref.SoftReference
import java.util.TreeSet

class SectionArrayAdapterForCardLayout(context: Context) : ArrayAdapter<ZCSection>(context, 0), SwipeMenuListViewAdapterHelper {

    /**
     * Sorted keys of sectionMap. List position i shows the section whose index in zcSectionList is
     * keySet[i].
     */
    private lateinit var keySet : ArrayList<Int>
    /**
     * Maps a section's index in zcSectionList to the components shown under it. Only sections with
     * an entry here get a card.
     */
    private lateinit var sectionMap : HashMap<Int, MutableList<ZCComponent>>
    private lateinit var zcSectionList : List<ZCSection>

    private lateinit var layoutInflater : LayoutInflater
    /**
     * Multiplier from AnalyticsDataManager.getScale applied to every size in this class. For
     * example, 8 * 2.0 gives 16 px of padding.
     */
    private var deviceScale = 0f

    /**
     * Rows removed from cards that need fewer of them, kept for reuse by other cards. Soft
     * references let the collector reclaim them, and get() then returns null.
     */
    private lateinit var scrapViews : ArrayList<SoftReference<View>>

    var onComponentItemSelectedListener : OnComponentItemSelectedListener? = null

    init {
        keySet = ArrayList<Int>()
        scrapViews = ArrayList<SoftReference<View>>()
        layoutInflater = LayoutInflater.from(context)
        deviceScale = AnalyticsDataManager.getScale(context)
    }

    /**
     * Counts only sections with a map entry. sectionMap is lateinit, so calling this before
     * setZcSectionsList throws UninitializedPropertyAccessException.
     */
    override fun getCount(): Int {
        return sectionMap.size
    }

    override fun getItem(position: Int): ZCSection? {
        return null
    }

    /**
     * TreeSet sorts the keys in ascending order, so keys {5, 0, 2} become [0, 2, 5]. This appends
     * to keySet, so the caller must clear it first.
     */
    private fun createKeySet() {
        val treeSet : TreeSet<Int> = TreeSet(sectionMap.keys)
        for(key in treeSet) {
            keySet.add(key)
        }
    }

    fun setZcSectionsList (zcSections : List<ZCSection>, sectionMap : HashMap<Int, MutableList<ZCComponent>>) {
        this.zcSectionList = zcSections
        this.sectionMap = sectionMap
        // Clearing before the rebuild stops keys from an earlier data set from piling up.
        keySet.clear()
        createKeySet()
        notifyDataSetChanged()
    }

    /**
     * With keySet [0, 2, 5], position 1 binds zcSectionList[2] and sectionMap[2].
     */
    override fun getView(viewPosition: Int, contentView: View?, parent: ViewGroup): View {
        var contentView = contentView
        val viewHolder : ViewHolder
        if(contentView == null) {
            contentView = layoutInflater.inflate(R.layout.layout_for_section_list_card_item, parent, false)
            val headerView = contentView.findViewById<ZCCustomTextView>(R.id.section_list_header_text_view)
            val componentListParentLayout = contentView.findViewById<LinearLayout>(R.id.section_list_item_parent_layout)
            viewHolder = ViewHolder(headerView, componentListParentLayout)
            contentView.tag = viewHolder
        }else {
            viewHolder = contentView.tag as ViewHolder
        }
        // Only the last card gets bottom padding. Checking paddingBottom first skips the
        // setPadding call when a recycled card already has the right value.
        if (viewPosition == keySet.size - 1 && contentView.paddingBottom == 0) {
            contentView.setPadding((8 * deviceScale).toInt(), (8 * deviceScale).toInt(), (8 * deviceScale).toInt(), (8 * deviceScale).toInt())
        } else if (viewPosition != keySet.size - 1 && contentView.paddingBottom > 0) {
            contentView.setPadding((8 * deviceScale).toInt(), (8 * deviceScale).toInt(), (8 * deviceScale).toInt(), 0)
        }
        val sectionPosition = keySet.get(viewPosition)
        val zcSection = zcSectionList.get(sectionPosition)
        // The !! holds because every keySet entry was taken from sectionMap's keys.
        val componentsList = sectionMap[sectionPosition]!!

        // Makes the child row count exactly match the component count, so getChildAt below finds a
        // row for each index and no stale rows remain.
        checkAndAddViews(viewHolder.componentListParentLayout, componentsList.size)

        viewHolder.headerView.text = zcSection.sectionName
        val componentListItemCount = componentsList.size
        for(componentIndex in 0 until componentListItemCount) {
            val component = componentsList.get(componentIndex)
            val listItemParentLayout = viewHolder.componentListParentLayout.getChildAt(componentIndex) as ViewGroup
            
            // Child 0 is the icon and child 1 is the title, which is the order
            // constructAndAddViewForItem adds them in.
            var listItemIconTextView = listItemParentLayout.getChildAt(0) as ZCCustomTextView
            var listItemTextView = listItemParentLayout.getChildAt(1) as ZCCustomTextView 
            
            ApplicationDashBoardActivity.setSectionOrComponentIconInTextView(context, component, listItemIconTextView)
        
            listItemTextView.setText(component.getComponentName())

            // The listener is replaced on every bind, so a recycled row reports the component it
            // now shows.
            listItemParentLayout.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View?) {
                    onComponentItemSelectedListener?.onComponentItemClicked(component)
                }
            })
        }
        
        return contentView
        
    }

    /**
     * Example: a card with 2 rows, count 5 and one live scrap view reaches 3 rows from the scrap,
     * and then two new rows are built. With 5 rows and count 2, the rows at indices 4, 3 and 2
     * move into scrapViews.
     */
    private fun checkAndAddViews(linearLayout: LinearLayout, count: Int) {
        if (linearLayout.childCount < count) {
            // Takes from the end of scrapViews and stops once count is reached, leaving the
            // remaining scrap views for other cards. Cleared references are still removed from the
            // pool.
            var size = scrapViews.size - 1
            while (size >= 0) {
                val scrapView = scrapViews.removeAt(size)
                val view = scrapView.get()
                if (view != null) {
                    linearLayout.addView(view)
                }
                if (linearLayout.childCount == count) {
                    break
                }
                size--
            }
            var itemCount = linearLayout.childCount
            while (itemCount < count) {
                constructAndAddViewForItem(linearLayout)
                itemCount++
            }
        } else if (linearLayout.childCount > count) {
            // Removes from the highest index down, so the indices still to be visited stay valid.
            var itemCount = linearLayout.childCount - 1
            while (itemCount >= count) {
                val childView = linearLayout.getChildAt(itemCount)
                linearLayout.removeView(childView)
                scrapViews.add(SoftReference<View>(childView))
                itemCount--
            }
        }
    }

    /**
     * Builds one horizontal row 48 * deviceScale tall, with an icon text view followed by a title
     * text view, and appends it to linearLayout.
     */
    private fun constructAndAddViewForItem(linearLayout: LinearLayout) {
        // marginStart is only available from API 17, so older versions fall back to leftMargin.
        val isMarginEndAdded = Build.VERSION.SDK_INT >= 17
        val listItemIconTextView = ZCCustomTextView(context, null)
        listItemIconTextView.setTextColor(ContextCompat.getColor(context, R.color.sectionlist_item_icon_text_color))
        listItemIconTextView.textSize = 21f
        listItemIconTextView.gravity = Gravity.CENTER_VERTICAL
        var layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        val listItemTextView = ZCCustomTextView(context, null)
        listItemTextView.setTextColor(ContextCompat.getColor(context, R.color.sectionlist_item_title_text_color))
        listItemTextView.textSize = 16f
        listItemTextView.ellipsize = TextUtils.TruncateAt.END
        listItemTextView.gravity = Gravity.CENTER_VERTICAL
        var textViewLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val mMarginEnd = (25 * deviceScale).toInt()
        if (isMarginEndAdded) {
            textViewLayoutParams.marginStart = mMarginEnd
        } else {
            textViewLayoutParams.leftMargin = mMarginEnd
        }
        textViewLayoutParams.gravity = Gravity.CENTER_VERTICAL
        val listItemParentLayout = LinearLayout(context)
        listItemParentLayout.setPadding((17 * deviceScale).toInt(), (8 * deviceScale).toInt(), (17 * deviceScale).toInt(), (8 * deviceScale).toInt())
        listItemParentLayout.orientation = LinearLayout.HORIZONTAL
        listItemParentLayout.addView(listItemIconTextView, layoutParams)
        listItemParentLayout.addView(listItemTextView, textViewLayoutParams)
        // layoutParams is reused here for the row's own size inside the card. The icon was already
        // added with the earlier params.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * deviceScale).toInt())
        val stateListDrawable = StateListDrawable()
        // Only the pressed state has a drawable, so the background is empty otherwise.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(ContextCompat.getColor(context, R.color.sectionlist_one_column_card_layout_item_ripple_color)))
        listItemParentLayout.setBackground(stateListDrawable)
        linearLayout.addView(listItemParentLayout, layoutParams)
    }

    /**
     * The helper answers below declare a normal adapter type, leave dividers unchanged and supply
     * no custom adapter.
     */
    override fun getAdapterType(): SwipeMenuListViewAdapterHelper.AdapterType? {
        return SwipeMenuListViewAdapterHelper.AdapterType.NORMAL
    }

    override fun isSetDividerToNullDuringSetAdapter(): Boolean {
        return false
    }

    override fun setSwipeMenuListViewInstance(swipeMenuListView: SwipeMenuListView?) {
    }

    override fun isSetDividerDuringSetAdapter(): Boolean {
        return false
    }

    override fun isKeepMenuOpenAfterPerformingSwipeAction(): Boolean {
        return false
    }

    override fun getCustomAdapter(context: Context?, listAdapter: ListAdapter?, zcReport: ZCReport?, zcViewInterface: ZCViewInterface?): SwipeMenuListCustomBaseAdapter? {
        return null
    }

    /**
     * Stored in the card's tag, so recycled cards skip the findViewById lookups.
     */
    private class ViewHolder(val headerView : ZCCustomTextView, val componentListParentLayout : LinearLayout)

    interface OnComponentItemSelectedListener {
        public fun onComponentItemClicked(zcComponent: ZCComponent)
    }

}

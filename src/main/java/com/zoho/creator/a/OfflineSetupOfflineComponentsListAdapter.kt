/*
 * Feeds a sectioned list in which each section is an application and its rows are that
 * application's offline components, with sync time, icon, and refresh or close actions. The base
 * adapter asks for section and item counts, creates header or row holders, then binds them;
 * binding reads from the shared application list and from a set of component keys whose re-sync is
 * running. Rows whose key is in that set get a spinning refresh icon and a "syncing" label.
 * setItems and setInProgressList refill both collections in place, and taps or long presses go
 * back through OnItemClickListener.
 */
package com.zoho.creator.a

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.ui.base.ZCCustomTextView

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

class OfflineSetupOfflineComponentsListAdapter(context: Context, private val offlineApplicationList: MutableList<ZCApplication>,
        inProgressReSyncList: MutableSet<String>?, onItemClickListener: OnItemClickListener) : AbstractSectionBaseAdapter() {
    private val context: Context = context
    private val onItemClickListener: OnItemClickListener = onItemClickListener
    /**
     * One StateListDrawable built in init and given to the close icon of every row holder created
     * in onCreateViewHolderForItem.
     */
    private val closeIconBg: Drawable
    private val timeOnlyDateFormat: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    /**
     * Maps an application's theme colour to a mutated icon background, so all apps sharing a
     * colour reuse one drawable instead of loading and recolouring a new one per bind.
     */
    private val drawableCacheHashMap: HashMap<Int, Drawable> = HashMap()
    /**
     * Holds keys from OfflineSetupViewModel.getUniqueKeyForComponent; when the constructor gets a
     * non-null set the adapter keeps that very set, so changes made through it show on the next
     * bind.
     */
    private var mInProgressReSyncList: MutableSet<String> = LinkedHashSet()

    init {
        val shapeDrawableOfPressedState = GradientDrawable()
        shapeDrawableOfPressedState.setColor(Color.parseColor("#66000000"))
        shapeDrawableOfPressedState.setShape(GradientDrawable.OVAL)
        val shapeDrawableOfSelectedState = GradientDrawable()
        shapeDrawableOfSelectedState.setShape(GradientDrawable.OVAL)
        shapeDrawableOfSelectedState.setColor(Color.parseColor("#1F000000"))
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(shapeDrawableOfPressedState,
                shapeDrawableOfSelectedState))
        val stateListDrawable = StateListDrawable()
        // Pressed shows both translucent black ovals stacked, giving a darker circle; not pressed
        // shows only the first oval.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), layerDrawable)
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_pressed), shapeDrawableOfPressedState)
        closeIconBg = stateListDrawable
        // A null set becomes a fresh empty set, so the contains checks during binding never see
        // null.
        if (inProgressReSyncList == null) {
            mInProgressReSyncList = LinkedHashSet()
        } else {
            mInProgressReSyncList = inProgressReSyncList
        }
    }

    override fun getSectionCount(): Int {
        return offlineApplicationList.size
    }

    override fun getItemCountForSection(section: Int): Int {
        // An app with a null component list counts as zero rows, so only its header is shown.
        return offlineApplicationList.get(section).offlineComponentList?.size ?: 0
    }

    override fun getShouldPinHeader(): Boolean {
        return false
    }

    override fun onCreateViewHolderForSection(parent: ViewGroup?, section: Int): CustomBaseViewHolder {
        return SectionViewHolder(LayoutInflater.from(context).inflate(
                R.layout.offline_setup_offline_comp_list_header, parent, false))
    }

    override fun onCreateViewHolderForItem(parent: ViewGroup, section: Int): CustomBaseViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(
                R.layout.offline_setup_offline_component_list_item_layout, parent, false)).apply {
            this.closeIconTextView.background = closeIconBg
        }
    }

    override fun onBindViewHolderForSection(viewHolder: CustomBaseViewHolder, section: Int) {
        val sectionViewHolder = viewHolder as SectionViewHolder
        val zcApp = getSection(section)
        sectionViewHolder.headerNameTextView.text = zcApp.getAppName()
    }

    override fun onBindViewHolderForItem(viewHolder: CustomBaseViewHolder, section: Int,
            positionInSection: Int) {
        val itemViewHolder = viewHolder as ItemViewHolder
        val zcApp = getSection(section)
        val zcComponent = getItem(section, positionInSection)

        // Shows the divider only under the last row of a section: with 3 rows, position 2 gives 3
        // == 3 and is visible, positions 0 and 1 are hidden.
        if (getItemCountForSection(section) == (positionInSection + 1)) {
            itemViewHolder.itemDivider.visibility = View.VISIBLE
        } else {
            itemViewHolder.itemDivider.visibility = View.GONE
        }

        itemViewHolder.componentNameTextView.text = zcComponent.componentName

        // Sub label carries the last sync time, formatted with the "hh:mm a" pattern; with no sync
        // time it is hidden unless a later branch shows it again.
        if (zcComponent.lastSyncedTime != null) {
            itemViewHolder.componentSubLabelTextView.text = OfflineSyncingUtil
                    .getFormattedTimeForSyncedTime(context, timeOnlyDateFormat, zcComponent
                            .lastSyncedTime!!)
            itemViewHolder.componentSubLabelTextView.visibility = View.VISIBLE
        } else {
            itemViewHolder.componentSubLabelTextView.visibility = View.GONE
        }

        val themeColor = zcApp.themeColorFromResponse
        // A cache miss leaves this null, which triggers loading and tinting below.
        var layerDrawable : LayerDrawable? = drawableCacheHashMap.get(themeColor) as LayerDrawable?
        if (layerDrawable == null) {
            layerDrawable = context.getResources()
                    .getDrawable(R.drawable.round_corner_app_icon) as LayerDrawable
            // mutate keeps the colour change on this instance from reaching other drawables loaded
            // from the same resource.
            layerDrawable!!.mutate()
            val themeColorForBg = zcApp.themeColorFromResponse
            // Requires the adapter's context to be an Activity; any other context makes this cast
            // throw on the first cache miss.
            val themeColorAppIcon = ZCBaseUtil.getThemeColor(themeColorForBg, context as Activity)
            val shapeDrawableAppIcon : GradientDrawable = layerDrawable!!.findDrawableByLayerId(R.id.shape_app_icon) as GradientDrawable
            shapeDrawableAppIcon.setColor(themeColorAppIcon)
            shapeDrawableAppIcon.setCornerRadius(0f)
            shapeDrawableAppIcon.setShape(GradientDrawable.OVAL)
            // Stored under the raw theme colour, the same key read above, not under the derived
            // icon colour.
            drawableCacheHashMap.put(themeColor, layerDrawable!!)
        }
        itemViewHolder.appIconTextView.background = layerDrawable


        ApplicationDashboardUtil.setSectionOrComponentIconInTextView(context, zcComponent,
                itemViewHolder.appIconTextView)

        // Stored components are fully opaque and offer refresh; others are dimmed to 0.4, offer
        // close instead, and forms also get a fixed "not available" label in place of any sync
        // time.
        if (zcComponent.isStoredInOffline) {
            itemViewHolder.appIconTextView.alpha = 1.0f
            itemViewHolder.componentNameTextView.alpha = 1.0f
            itemViewHolder.componentSubLabelTextView.alpha = .56f

            itemViewHolder.refreshIconTextView.visibility = View.VISIBLE
            itemViewHolder.closeIconTextView.visibility = View.GONE
        } else {
            itemViewHolder.appIconTextView.alpha = 0.4f
            itemViewHolder.componentNameTextView.alpha = 0.4f
            itemViewHolder.componentSubLabelTextView.alpha = 0.4f

            itemViewHolder.refreshIconTextView.visibility = View.GONE
            itemViewHolder.closeIconTextView.visibility = View.VISIBLE
            if (zcComponent.type == ZCComponentType.FORM) {
                itemViewHolder.componentSubLabelTextView.visibility = View.VISIBLE
                itemViewHolder.componentSubLabelTextView.text = context.getResources().getString(R.string.offlinesetup_sync_notavailable_form)
            }
        }

        // The long press is always consumed, but the listener hears of it only for components
        // stored offline.
        itemViewHolder.itemParentLayout.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean {
                if (!zcComponent.isStoredInOffline) {
                    return true
                }
                onItemClickListener.onItemLongClick(zcApp, zcComponent)
                return true
            }

        })

        // The in-progress set is checked when the tap happens, so a tap during a running re-sync
        // does nothing.
        itemViewHolder.refreshIconTextView.setOnClickListener { if (!mInProgressReSyncList.contains(OfflineSetupViewModel.getUniqueKeyForComponent(zcComponent))) {
            onItemClickListener.onRefreshIconClicked(
                    zcApp, zcComponent
            )
        } }
        itemViewHolder.closeIconTextView.setOnClickListener {  onItemClickListener.onCloseIconClicked(zcApp, zcComponent) }

        // Must come after the refresh listener is set, since it removes that listener again for
        // rows being re-synced and replaces the sub label with the syncing text.
        if (mInProgressReSyncList.contains(OfflineSetupViewModel.getUniqueKeyForComponent(zcComponent))) {
            itemViewHolder.refreshIconTextView.setOnClickListener(null)
            itemViewHolder.itemParentLayout.setOnClickListener(null)
            itemViewHolder.componentSubLabelTextView.setText(context.getResources().getString(R.string.syncing) + "...")
            animateSyncingView(itemViewHolder)
        } else {
            // A recycled holder may still spin from an earlier row; ending the animator here stops
            // it for rows not being synced.
            if (itemViewHolder.rotateAnimation != null) {
                itemViewHolder.rotateAnimation!!.end()
            }
        }
    }

    /**
     * Spins the refresh icon one full turn every 700 ms, restarting forever; any animator already
     * on the holder is ended first, so a rebound holder never runs two.
     */
    private fun animateSyncingView(itemViewHolder: ItemViewHolder) {
        val rotateAnimation = ObjectAnimator.ofFloat(itemViewHolder.refreshIconTextView,
                "rotation", 0.0f, 360.0f)
        rotateAnimation.setDuration(700)
        rotateAnimation.setRepeatMode(ValueAnimator.RESTART)
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE)
        if (itemViewHolder.rotateAnimation != null) {
            itemViewHolder.rotateAnimation!!.end()
        }
        itemViewHolder.rotateAnimation = rotateAnimation
        itemViewHolder.rotateAnimation!!.start()
    }

    override fun isHeaderViewAdapter(): Boolean {
        return true
    }

    override fun getSection(section: Int): ZCApplication {
        return offlineApplicationList.get(section)
    }

    override fun getItem(section: Int, position: Int):ZCComponent {
        return offlineApplicationList.get(section).offlineComponentList!!.get(position)
    }

    /**
     * Copies into the list passed to the constructor rather than swapping references; an equal
     * list is skipped, and nothing here tells the view to redraw.
     */
    fun setItems(offlineApplicationList: List<ZCApplication>) {
        if (this.offlineApplicationList != offlineApplicationList) {
            this.offlineApplicationList.clear()
            this.offlineApplicationList.addAll(offlineApplicationList)
        }
    }

    /**
     * Refills the adapter's own set, so a null argument just empties it; passing the same set it
     * already holds changes nothing.
     */
    fun setInProgressList(inProgressReSyncList: MutableSet<String>?) {
        if (mInProgressReSyncList != inProgressReSyncList) {
            mInProgressReSyncList.clear()
            if (inProgressReSyncList != null) {
                mInProgressReSyncList.addAll(inProgressReSyncList)
            }
        }
    }

    /**
     * Receives row actions together with the owning app and component.
     */
    interface OnItemClickListener {
        fun onRefreshIconClicked(zcApp: ZCApplication, zcComponent: ZCComponent)
        fun onCloseIconClicked(zcApp: ZCApplication, zcComponent: ZCComponent)
        fun onItemLongClick(zcApp: ZCApplication, zcComponent: ZCComponent)
    }

    private class SectionViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val headerNameTextView = itemView
                .findViewById<View>(R.id.offline_setup_offline_components_list_header_text_view) as ZCCustomTextView
    }

    private class ItemViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val itemParentLayout = itemView
                .findViewById<View>(R.id.offline_setup_offline_components_list_item_parent_layout) as RelativeLayout
        val appIconTextView = itemView
                .findViewById<View>(R.id.offline_setup_offline_components_list_item_app_icon_textView) as ZCCustomTextView
        val componentNameTextView = itemView.findViewById<View>(R.id
                .offline_setup_offline_components_list_item_componentName_textView) as ZCCustomTextView
        val componentSubLabelTextView = itemView
                .findViewById<View>(R.id.offline_setup_offline_components_list_item_componentName_subLabel_textView) as ZCCustomTextView
        val refreshIconTextView = itemView
                .findViewById<View>(R.id.offline_setup_offline_components_list_item_refresh_indicator) as ZCCustomTextView
        val closeIconTextView = itemView
                .findViewById<View>(R.id.offline_setup_offline_components_list_item_close_textView) as ZCCustomTextView
        val itemDivider = itemView
                .findViewById<View>(R.id.offline_setup_offline_components_list_item_divider)
        /**
         * Kept per holder so a later bind or a new spin can end the animator started for this
         * view.
         */
        var rotateAnimation: ObjectAnimator? = null
    }
}

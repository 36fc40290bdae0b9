/*
 * Drives a sectioned list for the offline setup screen: each application in the list becomes a
 * header, and each of its offline components becomes a row beneath it. A row shows the component
 * name, its last sync time and an icon tinted with the app's theme, plus a refresh action when the
 * component is stored offline or a close action when it is not. A shared set of in-progress keys,
 * built with OfflineSetupViewModel.getUniqueKeyForComponent, marks rows that show "Syncing..."
 * with a spinning refresh icon and ignore refresh taps. setItems and setInProgressList only change
 * the backing collections in place, and all row actions are passed to OnItemClickListener together
 * with the owning app.
 */
package com.zoho.creator.a.offlinecomponents

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.zoho.creator.a.R
import com.zoho.creator.a.utils.OfflineSyncingUtil
import com.zoho.creator.a.utils.sections.AppDashboardIconUtil
import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.ZCAppTheme
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The constructor list is kept by reference, so setItems clears and refills the caller's own list
 * rather than a copy.
 */
class OfflineSetupOfflineComponentsListAdapter(private val context: Context,
                                               private val offlineApplicationList: MutableList<ZCApplication>,
                                               inProgressReSyncList: MutableSet<String>?,
                                               private val onItemClickListener: OnItemClickListener) : AbstractSectionBaseAdapter() {

    companion object {
        const val SYNCING_ICON_ANIMATION_DURATION: Long = 700
    }

    /**
     * Icon backgrounds are cached per theme value, so each distinct theme builds and tints its
     * drawable once, and later rows with an equal theme reuse it.
     */
    private val drawableCacheHashMap= HashMap<ZCAppTheme, LayerDrawable>()

    /**
     * Produces text such as "02:05 PM", with the am/pm marker in the default locale; it is handed
     * to OfflineSyncingUtil to format sync times.
     */
    private val timeOnlyDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

    /**
     * Read once at construction and used to pick the dark or light theme variant of every app.
     */
    private val isDarkMode = ZCBaseUtilKt.isDarkModeApplied(context)

    /**
     * One instance is built in init and assigned to the close icon of every created row.
     */
    private val closeIconBg: Drawable

    /**
     * A null argument becomes a new empty set; otherwise the caller's set is used directly and
     * later refilled in place by setInProgressList.
     */
    private var mInProgressReSyncList = inProgressReSyncList ?: mutableSetOf()

    /**
     * Builds a pressed-state background: while pressed, the ripple-coloured oval is layered over
     * the base oval; otherwise only the base oval shows.
     */
    init{
        val firstLayerDrawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.dashboard_settings_offline_components_close_icon_bg_color))
            shape = GradientDrawable.OVAL
        }
        val secondLayerDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.dashboard_settings_offline_components_close_icon_bg_ripple_color))
        }
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(firstLayerDrawable, secondLayerDrawable))
        val rippleDrawable = StateListDrawable()
        // The pressed state is added first because a StateListDrawable uses the first state that
        // matches.
        rippleDrawable.addState(intArrayOf(android.R.attr.state_pressed), layerDrawable)
        rippleDrawable.addState(intArrayOf(-android.R.attr.state_pressed), firstLayerDrawable)
        closeIconBg = rippleDrawable
    }

    override fun getSectionCount(): Int {
        return offlineApplicationList.size
    }

    override fun getItemCountForSection(section: Int): Int {
        // An app with a null component list contributes a header and zero rows.
        return offlineApplicationList[section].offlineComponentList?.size ?: 0
    }

    override fun getShouldPinHeader(): Boolean {
        return false
    }

    fun getSection(section: Int): ZCApplication {
        return offlineApplicationList[section]
    }

    fun getItem(section: Int, position: Int): ZCComponent {
        // The non-null assertion holds for positions the adapter requests, because a null list
        // reports zero items and so produces no item positions.
        return offlineApplicationList[section].offlineComponentList!![position]
    }

    override fun onCreateViewHolderForSection(parent: ViewGroup?, viewType: Int): CustomBaseViewHolder {
        val headerView = LayoutInflater.from(context).inflate(R.layout.offline_setup_offline_comp_list_header, parent, false)
        return SectionViewHolder(headerView)
    }

    /**
     * Background and colour setup that is the same for every row is done once per holder here
     * rather than on every bind.
     */
    override fun onCreateViewHolderForItem(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.offline_setup_offline_component_list_item_layout, parent, false)
        return ItemViewHolder(itemView).apply {
            closeIconTextView.background= closeIconBg
            refreshIconTextView.setTextColor(ZCBaseUtilKt.getAppThemeColorFromContext(context))
            itemParentLayout.background = ZCBaseUtil.getRippleDrawableWithThemeColor(context, null)
        }
    }

    override fun onBindViewHolderForSection(holder: CustomBaseViewHolder, section: Int) {
        holder as SectionViewHolder
        val sectionInfo = getSection(section)
        holder.headerNameTextView.text = sectionInfo.appName
    }

    override fun onBindViewHolderForItem(holder: CustomBaseViewHolder, section: Int, position: Int) {
        holder as ItemViewHolder
        val sectionInfo = getSection(section)
        val itemInfo = getItem(section, position)

        // The divider appears only under a section's last row; for example, with 3 items, position
        // 2 gives 3 == 3, so it is visible.
        val isLastItemOfSection = getItemCountForSection(section) == position + 1
        if (isLastItemOfSection) {
            holder.itemDivider.visibility = View.VISIBLE
        } else {
            holder.itemDivider.visibility = View.GONE
        }

        holder.componentNameTextView.text = itemInfo.componentName

        val syncedTime = itemInfo.lastSyncedTime
        if (syncedTime != null) {
            holder.componentSubLabelTextView.text = OfflineSyncingUtil.getFormattedTimeForSyncedTime(context, timeOnlyDateFormat, syncedTime)
            holder.componentSubLabelTextView.visibility = View.VISIBLE
        } else {
            holder.componentSubLabelTextView.visibility = View.GONE
        }

        // Rows are tinted with the owning application's theme, not with a per-component colour.
        val themeInfo = sectionInfo.getThemeInfo(isDarkMode)
        var layerDrawable = drawableCacheHashMap.get(themeInfo)

        if (layerDrawable == null) {
            layerDrawable = ContextCompat.getDrawable(context, R.drawable.round_corner_app_icon) as LayerDrawable
            // mutate() lets this copy be recoloured without changing other drawables loaded from
            // the same resource.
            layerDrawable.mutate()
            val shape = layerDrawable.findDrawableByLayerId(R.id.shape_app_icon) as GradientDrawable
            shape.setColor(themeInfo.themeColorCode)
            // A zero corner radius together with the OVAL shape turns the resource's rounded
            // square into a circle.
            shape.cornerRadius = 0f
            shape.shape = GradientDrawable.OVAL
            drawableCacheHashMap[themeInfo] = layerDrawable
        }
        holder.appIconTextView.background = layerDrawable
        holder.appIconTextView.setTextColor(themeInfo.textColorOnTheme)
        AppDashboardIconUtil.setIconToComponent(context, null, itemInfo, holder.appIconTextView)

        // Stored components are shown at full opacity with a dimmer sub-label; unstored ones are
        // dimmed to 0.4 and offer the close action instead of refresh.
        if (itemInfo.isStoredInOffline) {
            holder.appIconTextView.alpha = 1f
            holder.componentNameTextView.alpha = 1f
            holder.componentSubLabelTextView.alpha = 0.56f
            holder.refreshIconTextView.visibility = View.VISIBLE
            holder.closeIconTextView.visibility = View.GONE
        } else {
            holder.appIconTextView.alpha = 0.4f
            holder.componentNameTextView.alpha = 0.4f
            holder.componentSubLabelTextView.alpha = 0.4f
            holder.refreshIconTextView.visibility = View.GONE
            holder.closeIconTextView.visibility = View.VISIBLE

            // For forms and reports, this text replaces any sync time set above; other component
            // types keep the earlier sub-label.
            when {
                itemInfo.type == ZCComponentType.FORM -> {
                    holder.componentSubLabelTextView.visibility = View.VISIBLE
                    holder.componentSubLabelTextView.text = context.resources.getString(R.string.offlinesetup_sync_notavailable_form)
                }
                ZCComponent.Companion.isReportComponent(itemInfo.type) -> {
                    holder.componentSubLabelTextView.visibility = View.VISIBLE
                    holder.componentSubLabelTextView.text = context.resources.getString(R.string.offlinesetup_sync_notavailable_report)
                }
            }
        }

        // The long press is consumed (returns true) even for components that are not stored, so
        // nothing else handles it.
        holder.itemParentLayout.setOnLongClickListener {
            if (itemInfo.isStoredInOffline) {
                onItemClickListener.onItemLongClick(sectionInfo, itemInfo)
            }
            true
        }

        holder.refreshIconTextView.setOnClickListener {
            // The key is checked when the tap happens, so a component added to the in-progress set
            // after binding is still blocked.
            if (!mInProgressReSyncList.contains(OfflineSetupViewModel.getUniqueKeyForComponent(itemInfo))) {
                onItemClickListener.onRefreshIconClicked(sectionInfo, itemInfo)
            }
        }
        holder.closeIconTextView.setOnClickListener {
            onItemClickListener.onCloseIconClicked(sectionInfo, itemInfo)
        }

        // An in-progress row loses its refresh listener, and its sub-label is replaced with the
        // syncing text, which overrides both the sync time and the not-available messages.
        if (mInProgressReSyncList.contains(OfflineSetupViewModel.getUniqueKeyForComponent(itemInfo))) {
            holder.refreshIconTextView.setOnClickListener(null)
            holder.itemParentLayout.setOnClickListener(null)
            holder.componentSubLabelTextView.text = "${context.resources.getString(R.string.syncing)}..."
            animateSyncingView(holder)
        } else {
            // Stops any spinner left over from an earlier binding of this recycled holder; end()
            // moves the rotation to its final value of 360, which looks the same as 0.
            holder.rotateAnimation?.end()
        }
    }

    /**
     * The structural comparison skips the update when the lists are equal, including when the same
     * instance is passed back, where clear() would otherwise empty the source before addAll.
     */
    fun setItems(offlineApplicationList: List<ZCApplication>) {
        if (this.offlineApplicationList != offlineApplicationList) {
            this.offlineApplicationList.clear()
            this.offlineApplicationList.addAll(offlineApplicationList)
        }
    }

    /**
     * A null argument only clears the set; an equal set, or the same instance, is left untouched
     * so it is not emptied before copying.
     */
    fun setInProgressList(inProgressList: Set<String>?) {
        if (mInProgressReSyncList != inProgressList) {
            mInProgressReSyncList.clear()
            inProgressList?.apply {
                mInProgressReSyncList.addAll(this)
            }
        }
    }

    private class ItemViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val itemParentLayout: RelativeLayout = itemView.findViewById(R.id.offline_setup_offline_components_list_item_parent_layout)
        val appIconTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_item_app_icon_textView)
        val componentNameTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_item_componentName_textView)
        val componentSubLabelTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_item_componentName_subLabel_textView)
        val refreshIconTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_item_refresh_indicator)
        val closeIconTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_item_close_textView)
        val itemDivider: View = itemView.findViewById(R.id.offline_setup_offline_components_list_item_divider)
        /**
         * Holds the running spinner for this row so a later bind can stop it.
         */
        var rotateAnimation: ObjectAnimator? = null
    }

    private class SectionViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val headerNameTextView: ZCCustomTextView = itemView.findViewById(R.id.offline_setup_offline_components_list_header_text_view)
    }

    /**
     * Every callback receives both the owning application and the component for the row that was
     * acted on.
     */
    interface OnItemClickListener {

        fun onItemLongClick(section: ZCApplication, item: ZCComponent)

        fun onRefreshIconClicked(section: ZCApplication, item: ZCComponent)

        fun onCloseIconClicked(section: ZCApplication, item: ZCComponent)
    }

    override fun isSectionBasedAdapter(): Boolean {
        return true
    }

    private fun animateSyncingView(holder: ItemViewHolder) {
        // Rotates the refresh icon from 0 to 360 degrees every 700 ms, restarting endlessly until
        // end() is called.
        val rotateObjectAnimator = ObjectAnimator.ofFloat(holder.refreshIconTextView, "rotation", 0f, 360f).apply {
            duration = SYNCING_ICON_ANIMATION_DURATION
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        // Any previous animator is ended first, so two animators never rotate the same view after
        // the holder is rebound.
        if(holder.rotateAnimation != null) {
            holder.rotateAnimation?.end()
        }
        holder.rotateAnimation = rotateObjectAnimator
        rotateObjectAnimator.start()
    }
}

/*
 * Feeds a sectioned list of app components to a recycler view where the user picks which
 * components to keep offline, with one header row per section and one row per component. The rows
 * come from the caller's list of SearchableSectionList. Two lookup collections, keyed by
 * OfflineSetupViewModel.getUniqueKeyForComponent, decide whether a row shows a progress bar with a
 * close icon, a tick, a tappable download icon or a greyed download icon. The setters replace
 * those collections in place and do not themselves refresh any views, so the owner must trigger a
 * rebind after calling them. Taps on rows and close icons are passed to OnItemClickListener with
 * the row's section and component.
 */
package com.zoho.creator.a.offlinecomponents

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.zoho.creator.a.R
import com.zoho.creator.a.ZCreatorApplication
import com.zoho.creator.a.offlinecomponents.OfflineSetupComponentListFragment.SearchableSectionList
import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
import com.zoho.creator.a.viewmodel.OfflineSetupViewModel.UnSupportedComponentInfo
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * The adapter keeps searchableSectionListList by reference, and setItems clears and refills that
 * same list, so the caller's list changes with it. Each nullable collection is used as passed when
 * it is non-null; otherwise an empty one is created, so the setters always have a mutable target.
 */
class OfflineSetupComponentListAdapter(
    private val context: Context,
    private val zcApp: ZCApplication,
    private val searchableSectionListList: MutableList<SearchableSectionList>,
    offlineInProgressList: MutableSet<String>?,
    offlineUnSupportedList: HashMap<String, UnSupportedComponentInfo>?,
    private val onItemClickListener: OnItemClickListener
) : AbstractSectionBaseAdapter<CustomBaseViewHolder, ZCSection, ZCComponent>() {

    /**
     * Keys of components that are currently downloading. A row whose key is in this set shows the
     * progress bar and close icon, whatever else is true of the component.
     */
    private val mOfflineInProgressList: MutableSet<String> =
        offlineInProgressList ?: LinkedHashSet()
    /**
     * Keys of components that cannot be stored offline. Only the keys are checked in this adapter;
     * the UnSupportedComponentInfo values are never read here.
     */
    private val mOfflineUnSupportedList: HashMap<String, UnSupportedComponentInfo> =
        offlineUnSupportedList ?: hashMapOf()
    /**
     * Pixels per dp, used to turn the header top margins from dp into pixels.
     */
    private val deviceDensity: Float = context.resources.displayMetrics.density
    private val closeIconBg : Drawable

    /**
     * Builds one shared background for the close icon. When pressed, it draws the ripple-colour
     * oval over the normal oval through the LayerDrawable; when not pressed, it draws only the
     * normal oval. Each item holder gets its own mutated copy of this Drawable.
     */
    init {
        val closeIconBgStartColor =
            ContextCompat
                .getColor(context,
                    R.color.dashboard_settings_offline_components_close_icon_bg_color)
        val layerDrawableNormalBgDrawable = GradientDrawable()
        layerDrawableNormalBgDrawable.setColor(closeIconBgStartColor)
        layerDrawableNormalBgDrawable.shape = GradientDrawable.OVAL
        val layerDrawablePressedBgDrawable = GradientDrawable()
        layerDrawablePressedBgDrawable.shape = GradientDrawable.OVAL
        layerDrawablePressedBgDrawable.setColor(
            ContextCompat
                .getColor(context,
                    R.color.dashboard_settings_offline_components_close_icon_bg_ripple_color)
        )
        val closeIconLayerDrawable = LayerDrawable(
            arrayOf(layerDrawableNormalBgDrawable, layerDrawablePressedBgDrawable)
        )
        val states = StateListDrawable()
        states.addState(
            intArrayOf(android.R.attr.state_pressed),
            closeIconLayerDrawable
        )
        states.addState(intArrayOf(-android.R.attr.state_pressed), layerDrawableNormalBgDrawable)
        closeIconBg = states
    }

    override fun getSectionCount(): Int {
        return searchableSectionListList.size
    }

    override fun getItemCountForSection(sectionIndex: Int): Int {
        return searchableSectionListList[sectionIndex].components.size
    }

    override fun getShouldPinHeader(): Boolean {
        return false
    }

    override fun isSectionBasedAdapter(): Boolean {
        return true;
    }

    fun getSection(sectionIndex:Int): ZCSection {
        return searchableSectionListList[sectionIndex].section
    }

    /**
     * Indexes straight into the caller's list, so an index out of range throws
     * IndexOutOfBoundsException.
     */
    fun getItem(sectionIndex: Int, itemIndex: Int): ZCComponent {
        return searchableSectionListList[sectionIndex].components[itemIndex]
    }

    override fun onCreateViewHolderForSection(
        parent: ViewGroup?,
        viewType: Int
    ): CustomBaseViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val layoutId = R.layout.layout_for_offline_setup_comp_list_header
        // Passing parent with attachToRoot false gives the view layout params from the parent
        // while leaving it to the recycler view to attach the view.
        val convertView = layoutInflater.inflate(layoutId, parent, false)
        return SectionViewHolder(convertView)
    }

    override fun onCreateViewHolderForItem(
        parent: ViewGroup,
        viewType: Int
    ): CustomBaseViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val layoutId = R.layout.offline_setup_component_list_item_layout
        val convertView = layoutInflater.inflate(layoutId, parent, false)
        val itemViewHolder = ItemViewHolder(convertView)
        // Each row gets its own copy of the StateListDrawable, so its state changes affect only
        // that row.
        itemViewHolder.closeIconTextView.background =
            closeIconBg.constantState?.newDrawable(context.resources)?.mutate() ?: closeIconBg
        itemViewHolder.downloadingProgressBar.setCustomColor(true);
        // Customer portal apps, code-signed builds and individual creator apps tint the progress
        // bar with the app's own theme colour. Any other build uses the default creator theme
        // colour resource. The status icon follows the same rule further down.
        if (ZCBaseUtil.isCustomerPortalApp(context)
            || ZCreatorApplication.isCodeSignedApp ||
            ZCBaseUtil.isIndividualMobileCreatorApp(context)
        ) {
            itemViewHolder.downloadingProgressBar.setProgressColor(
                ZCBaseUtil.getThemeColor(
                    zcApp.getThemeColor(), context
                )
            )
        } else {
            itemViewHolder.downloadingProgressBar.setProgressColor(
                ContextCompat
                    .getColor(
                        context, R.color.default_creator_theme_color
                    )
            )
        }
        return itemViewHolder
    }

    override fun onBindViewHolderForSection(
        holder: CustomBaseViewHolder,
        sectionIndex: Int
    ) {
        // The cast holds because onCreateViewHolderForSection only ever creates a
        // SectionViewHolder.
        val sectionViewHolder = holder as SectionViewHolder
        val section = getSection(sectionIndex)
        sectionViewHolder.headerNameTextView.text = section.sectionName
        val layoutParams = sectionViewHolder.headerNameTextView.getLayoutParams()
                as ViewGroup.MarginLayoutParams
        // The first header sits closer to the top of the list. At a density of 2.0 the first
        // header gets a margin of 24 px and every later header gets 48 px.
        if (sectionIndex == 0) {
            layoutParams.topMargin = (12 * deviceDensity) .toInt()
        } else {
            layoutParams.topMargin = (24 * deviceDensity).toInt()
        }
    }

    override fun onBindViewHolderForItem(
        holder: CustomBaseViewHolder,
        sectionIndex: Int,
        itemIndex: Int
    ) {
        val itemViewHolder = holder as ItemViewHolder
        val section = getSection(sectionIndex)
        val component = getItem(sectionIndex, itemIndex)

        val sectionItemCount = getItemCountForSection(sectionIndex)
        // The divider shows only under the last row of a section. In a section of 3 items,
        // itemIndex 2 gives 3 == 3, so the divider is VISIBLE there and GONE on rows 0 and 1.
        if (sectionItemCount == itemIndex + 1) {
            itemViewHolder.itemDivider.visibility = View.VISIBLE;
        } else {
            itemViewHolder.itemDivider.visibility = View.GONE;
        }

        // Default icon; the branches below either replace it or hide the indicator.
        itemViewHolder.statusIndicatorTextView
            .text = context.resources.getString(R.string.icon_file_download)
        itemViewHolder.componentNameTextView.text = component.componentName
        // A recycled holder can still carry a click listener from an earlier binding. The listener
        // is cleared here and set again only in the downloadable branch, so every other state
        // leaves the row untappable.
        itemViewHolder.itemParentLayout.setOnClickListener(null);
        val componentUniqueKey = OfflineSetupViewModel.getUniqueKeyForComponent(component)
        val inContainsInOfflineInProgressList =
            mOfflineInProgressList
                .contains(componentUniqueKey)
        val containsInOfflineUnSupportedList =
            mOfflineUnSupportedList.containsKey(componentUniqueKey)
        // A component whose syncStatus is 1 or 3 goes to the same grey-icon branch as an
        // unsupported component, not to the tick branch.
        val isStoredOffline = component.syncStatus == 1 ||
                component.syncStatus == 3
        // The in-progress check comes first, so a component that is downloading shows the progress
        // bar even if it is also unsupported or already stored.
        if (inContainsInOfflineInProgressList) {
            itemViewHolder.downloadingProgressBar.visibility = View.VISIBLE
            itemViewHolder.statusIndicatorTextView.visibility = View.GONE
            itemViewHolder.closeIconTextView.visibility = View.VISIBLE;
        } else {
            itemViewHolder.downloadingProgressBar.visibility = View.GONE
            itemViewHolder.statusIndicatorTextView.visibility = View.VISIBLE;
            itemViewHolder.closeIconTextView.visibility = View.GONE;
            // Only components that are neither unsupported nor at syncStatus 1 or 3 reach this
            // point. isStoredInOffline then chooses between the tick and the tappable download
            // icon.
            if (!containsInOfflineUnSupportedList && !isStoredOffline) {
                if (component.isStoredInOffline) {
                    itemViewHolder.statusIndicatorTextView
                        .text = context.resources
                        .getString(R.string.icon_checkbox_tick)
                    if (ZCBaseUtil.isCustomerPortalApp(context)
                        || ZCreatorApplication.isCodeSignedApp ||
                        ZCBaseUtil.isIndividualMobileCreatorApp(context)
                    ) {
                        itemViewHolder.statusIndicatorTextView.setTextColor(
                            ZCBaseUtil.getThemeColor(
                                zcApp.getThemeColor(), context
                            )
                        )
                    } else {
                        // A hard-coded ARGB value, used in place of a colour resource.
                        itemViewHolder.statusIndicatorTextView
                            .setTextColor(
                                0xff1FB35B.toInt()
                            )
                    }
                } else {
                    itemViewHolder.statusIndicatorTextView
                        .text = context.resources
                        .getString(R.string.icon_download_from_server)
                    if (ZCBaseUtil.isCustomerPortalApp(context)
                        || ZCreatorApplication.isCodeSignedApp ||
                        ZCBaseUtil.isIndividualMobileCreatorApp(context)
                    ) {
                        itemViewHolder.statusIndicatorTextView.setTextColor(
                            ZCBaseUtil.getThemeColor(
                                zcApp.getThemeColor(), context
                            )
                        )
                    } else {
                        itemViewHolder.statusIndicatorTextView
                            .setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.default_creator_theme_color
                                )
                            )
                    }
                    // The only state in which tapping the row reports onItemClick.
                    itemViewHolder.itemParentLayout.setOnClickListener {
                        onItemClickListener.onItemClick(section, component)
                    }
                }
            } else {
                // Unsupported components and those at syncStatus 1 or 3 show the download glyph in
                // the unsupported colour and get no row listener.
                itemViewHolder.statusIndicatorTextView.text = context.resources
                    .getString(R.string.icon_download_from_server)
                itemViewHolder.statusIndicatorTextView
                    .setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.dashboard_settings_offline_components_component_list_screen_unsupported_icon_indicator_color
                        )
                    )
            }
        }
        // This listener is attached on every bind, but the close icon is VISIBLE only in the
        // in-progress state. So onDeleteIconClicked can be reached only while the component's key
        // is in mOfflineInProgressList.
        itemViewHolder.closeIconTextView.setOnClickListener {
            onItemClickListener.onDeleteIconClicked(section,component)
        }
    }
    /**
     * Looks up the header text view once, when the holder is created, so binding does not search
     * the view tree again.
     */
    private class SectionViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val headerNameTextView : ZCCustomTextView = itemView.findViewById(R.id.offline_setup_components_list_header_text_view)
    }

    /**
     * Caches every view of a component row once per holder, so each rebind only changes text,
     * colours, visibility and listeners.
     */
    private class ItemViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val itemParentLayout : RelativeLayout = itemView.findViewById(R.id.offline_setup_components_list_item_parent_layout)
        val statusIconParentLayout = itemView.findViewById<LinearLayout>(R.id.offline_setup_components_list_item_icon_parent_layout)
        val statusIndicatorTextView = itemView.findViewById<ZCCustomTextView>(R.id.offline_setup_components_list_item_status_indicator)
        val downloadingProgressBar = itemView.findViewById<CustomProgressBar>(R.id.offline_setup_components_list_item_progressBar)
        val componentNameTextView : ZCCustomTextView = itemView.findViewById(R.id.offline_setup_components_list_item_componentName_textView)
        val closeIconTextView :ZCCustomTextView= itemView.findViewById(R.id.offline_setup_components_list_item_close_textView);
        val itemDivider = itemView.findViewById<View>(R.id.offline_setup_components_list_item_divider);
    }

    fun setItems(searchableSectionListList : List<SearchableSectionList>) {
        // The check uses structural equality, so an equal list, or the same instance, is skipped.
        // Skipping the same instance matters: clearing it first would empty the source before
        // addAll could copy from it.
        if(this.searchableSectionListList != searchableSectionListList) {
            this.searchableSectionListList.clear()
            this.searchableSectionListList.addAll(searchableSectionListList)
        }
    }

    /**
     * Null clears the set, so no row shows as in progress. An equal set is skipped for the same
     * reason as in setItems.
     */
    fun setOfflineInProgressList(offlineInProgressList : Set<String>?) {
        if(offlineInProgressList != mOfflineInProgressList) {
            mOfflineInProgressList.clear();
            if (offlineInProgressList != null) {
                mOfflineInProgressList.addAll(offlineInProgressList)
            }
        }
    }
    /**
     * Works like setOfflineInProgressList. A null map empties the unsupported lookup, so bound
     * rows fall back to their sync state.
     */
    fun setOfflineUnSupportedList(offlineUnSupportedList : HashMap<String, UnSupportedComponentInfo>?) {
        if(offlineUnSupportedList != mOfflineUnSupportedList) {
            mOfflineUnSupportedList.clear()
            if (offlineUnSupportedList != null) {
                mOfflineUnSupportedList.putAll(offlineUnSupportedList);
            }
        }
    }

    /**
     * Implemented by the adapter's owner. Both callbacks receive the section and component
     * captured when the row was bound.
     */
    interface OnItemClickListener {
        fun onItemClick(section : ZCSection,component: ZCComponent);
        fun onDeleteIconClicked(section : ZCSection,component: ZCComponent);
    }
}

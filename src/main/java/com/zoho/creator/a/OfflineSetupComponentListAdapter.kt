/*
 * Drives a sectioned list of an app's components for offline setup. Each section gets a header
 * row, and each component gets a row whose status icon, progress bar and close button depend on
 * three things: whether its key is in the in-progress set, whether it is in the unsupported map,
 * and its sync status and stored flag. The section list and both state collections are kept as
 * mutable collections that the three setters overwrite in place. The setters request no redraw
 * themselves. Row taps and close-button taps are passed to OnItemClickListener with the row's
 * section and component.
 */
package com.zoho.creator.a

import android.content.Context
import android.graphics.Color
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

import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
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
 * The section list is kept by reference, so setItems also changes the caller's list. A null
 * in-progress set or unsupported map is replaced by an empty one in init.
 */
class OfflineSetupComponentListAdapter(private val context: Context,
                                       private val zcApp: ZCApplication,
                                       private val searchableSectionListList: MutableList<OfflineSetupComponentListFragment.SearchableSectionList>,
                                       offlineInProgressList : MutableSet<String>?,
                                       unSupportedList : HashMap<String, OfflineSetupViewModel.UnSupportedComponentInfo>?,
                                       private val onItemClickListener: OnItemClickListener) : AbstractSectionBaseAdapter() {

    /**
     * Converts the dp margins used for headers into pixels. At density 2.0, 12 becomes 24 px and
     * 24 becomes 48 px.
     */
    private val deviceDensity = context.resources.displayMetrics.density

    /**
     * One StateListDrawable serves as the template for the close buttons. Each button gets its
     * own mutated copy, so state, bounds and callback stay per row.
     */
    private val closeIconBg = StateListDrawable()

    /**
     * Component keys whose offline download is running. When the constructor gets a non-null set,
     * this is that same set and not a copy, so the setter below changes the caller's set too.
     */
    private val mOfflineInProgressList : MutableSet<String>

    /**
     * Unsupported components keyed the same way as the in-progress set. Only the presence of a key
     * is checked when binding; the stored info is never read here.
     */
    private val mOfflineUnSupportedList : HashMap<String, OfflineSetupViewModel.UnSupportedComponentInfo>

    init {
        // The normal state is a single translucent oval. The pressed state is a LayerDrawable that
        // draws the second oval over the first, so it looks darker than the normal state.
        val closeButtonBgNormal = GradientDrawable()
        closeButtonBgNormal.setColor(Color.parseColor("#66000000"))
        closeButtonBgNormal.shape = GradientDrawable.OVAL

        val closeButtonBgPressed = GradientDrawable()
        closeButtonBgPressed.shape = GradientDrawable.OVAL
        closeButtonBgPressed.setColor(Color.parseColor("#1F000000"))
        val array = arrayOfNulls<Drawable>(2)
        array[0] = closeButtonBgNormal
        array[1] = closeButtonBgPressed
        val pressedStateDrawable = LayerDrawable(array)
        // The pressed entry is added first because StateListDrawable uses the first state set that
        // matches. The negated attribute on the next line matches any state that is not pressed.
        closeIconBg.addState(intArrayOf(android.R.attr.state_pressed), pressedStateDrawable)
        closeIconBg.addState(intArrayOf(-android.R.attr.state_pressed), closeButtonBgNormal)

        // Null falls back to a fresh empty collection, so binding and the setters never need null
        // checks.
        mOfflineInProgressList = if(offlineInProgressList == null) { mutableSetOf() } else { offlineInProgressList }
        mOfflineUnSupportedList = if(unSupportedList == null) { hashMapOf() } else { unSupportedList }
    }

    override fun isHeaderViewAdapter(): Boolean {
        return true
    }

    override fun getSectionCount(): Int {
        return searchableSectionListList.size
    }

    /**
     * Like the other lookups, this throws for an index outside the current section list.
     */
    override fun getItemCountForSection(sectionIndex: Int): Int {
        val size = searchableSectionListList.get(sectionIndex).components.size
        return size
    }

    override fun getShouldPinHeader(): Boolean {
        return false
    }

    override fun getSection(sectionIndex: Int): ZCSection {
        return searchableSectionListList.get(sectionIndex).section
    }

    override fun getItem(sectionIndex: Int,
                         itemIndex: Int): ZCComponent {
        return searchableSectionListList.get(sectionIndex).components.get(itemIndex)
    }

    override fun onCreateViewHolderForSection(parent: ViewGroup?,
                                              viewType: Int): CustomBaseViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // Header rows and item rows use separate layouts and holders. onBindViewHolderForSection
        // casts to SectionViewHolder and onBindViewHolderForItem casts to ItemViewHolder.
        val inflatedView = layoutInflater.inflate(R.layout.layout_for_offline_setup_comp_list_header, parent,
                false)
        return SectionViewHolder(inflatedView)
    }

    override fun onCreateViewHolderForItem(parent: ViewGroup,
                                           viewType: Int): CustomBaseViewHolder {
        val layoutInflater = LayoutInflater.from(context)

        val view = layoutInflater.inflate(R.layout.offline_setup_component_list_item_layout, parent, false)
        val viewHolder = ItemViewHolder(view)

        // Each row gets its own mutated copy of the template, so pressed state and bounds are not
        // shared between rows. The shared template is used only if it has no constant state.
        viewHolder.closeIconTextView.setBackground(closeIconBg.constantState?.newDrawable()?.mutate() ?: closeIconBg)
        viewHolder.downloadingProgressBar.setCustomColor(true)
        // Customer portal, code-signed and individual apps use the app's theme color. Every other
        // app uses the default creator theme color. The same three-way test picks the status icon
        // colors below.
        if (ZCBaseUtil.isCustomerPortalApp(context) || ZCreatorBaseApplication.isCodeSignedApp || ZCBaseUtil.isIndividualMobileCreatorApp(context)) {
            viewHolder.downloadingProgressBar.setProgressColor(ZCBaseUtil.getThemeColor(zcApp.themeColor, context))
        }
        else {
            viewHolder.downloadingProgressBar.setProgressColor(ContextCompat.getColor(context, R.color.default_creator_theme_color))
        }
        return viewHolder
    }

    override fun onBindViewHolderForSection(holder: CustomBaseViewHolder,
                                            sectionIndex: Int) {
        val headerViewHolder = holder as SectionViewHolder
        val zcSection = getSection(sectionIndex)
        headerViewHolder.headerNameTextView.setText(zcSection.sectionName)

        val layoutParams = headerViewHolder.headerNameTextView.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The first header sits closer to the top: 12 dp above it, against 24 dp for every later
        // header.
        if (sectionIndex == 0) {
            layoutParams.topMargin = (deviceDensity * 12).toInt()
        }
        else {
            layoutParams.topMargin = (deviceDensity * 24).toInt()
        }
    }

    override fun onBindViewHolderForItem(holder: CustomBaseViewHolder,
                                         sectionIndex: Int,
                                         itemIndex: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val zcSection = getSection(sectionIndex)
        val zcComponent = getItem(sectionIndex, itemIndex)
        val itemCountForSectionOfTheItem = getItemCountForSection(sectionIndex)
        // Only the last row of a section shows its divider. With 3 items, index 2 gives 2 + 1 ==
        // 3, so the divider is visible; indexes 0 and 1 hide it.
        if (itemCountForSectionOfTheItem == itemIndex + 1) {
            itemViewHolder.itemDivider.setVisibility(View.VISIBLE)
        }
        else {
            itemViewHolder.itemDivider.setVisibility(View.GONE)
        }
        // Recycled holders keep their previous binding, so the icon text and the row click
        // listener are reset before the state branches run. Without this, a stale listener could
        // remain on a row that must not be clickable.
        itemViewHolder.statusIndicatorTextView.setText(context.getResources().getString(R.string.icon_file_download))
        itemViewHolder.componentNameTextView.setText(zcComponent.componentName)
        itemViewHolder.itemParentLayout.setOnClickListener(null)

        val componentKey = OfflineSetupViewModel.getUniqueKeyForComponent(zcComponent)

        val inOfflineDownloading = mOfflineInProgressList.contains(componentKey)
        val inUnSupportedList = mOfflineUnSupportedList.containsKey(componentKey)
        // A sync status of 1 or 3 is drawn the same way as an unsupported component: black server
        // icon, no row click.
        val shouldDisableUi = (zcComponent.syncStatus == 1
                || zcComponent.syncStatus == 3)
        // Checks run in a fixed order: downloading, then unsupported or disabled, then stored
        // offline, then available. Only a running download shows the progress bar and the close
        // button in place of the status icon.
        if (inOfflineDownloading) {
            itemViewHolder.downloadingProgressBar.setVisibility(View.VISIBLE)
            itemViewHolder.statusIndicatorTextView.setVisibility(View.GONE)
            itemViewHolder.closeIconTextView.setVisibility(View.VISIBLE)
        }
        else {
            itemViewHolder.downloadingProgressBar.setVisibility(View.GONE)
            itemViewHolder.statusIndicatorTextView.setVisibility(View.VISIBLE)
            itemViewHolder.closeIconTextView.setVisibility(View.GONE)
            if(inUnSupportedList || shouldDisableUi) {
                itemViewHolder.statusIndicatorTextView.setText(context.getResources().getString(R.string.icon_download_from_server))
                itemViewHolder.statusIndicatorTextView.setTextColor(Color.BLACK)
            }
            else if (zcComponent.isStoredInOffline) {
                itemViewHolder.statusIndicatorTextView.setText(context.getResources().getString(R.string.icon_checkbox_tick))
                if (ZCBaseUtil.isCustomerPortalApp(context) || ZCreatorBaseApplication.isCodeSignedApp || ZCBaseUtil.isIndividualMobileCreatorApp(context)) {
                    itemViewHolder.statusIndicatorTextView.setTextColor(ZCBaseUtil.getThemeColor(zcApp.themeColor, context))
                }
                else {
                    // Stored components show a tick. Outside the three app kinds above, it is
                    // drawn in a fixed green rather than the default theme color.
                    itemViewHolder.statusIndicatorTextView.setTextColor(Color.parseColor("#1FB35B"))
                }
            }
            else {
                itemViewHolder.statusIndicatorTextView.setText(context.getResources().getString(R.string.icon_download_from_server))
                if (ZCBaseUtil.isCustomerPortalApp(context) || ZCreatorBaseApplication.isCodeSignedApp || ZCBaseUtil.isIndividualMobileCreatorApp(context)) {
                    itemViewHolder.statusIndicatorTextView.setTextColor(ZCBaseUtil.getThemeColor(zcApp.themeColor, context))
                }
                else {
                    itemViewHolder.statusIndicatorTextView.setTextColor(ContextCompat.getColor(context,
                            R.color.default_creator_theme_color))
                }
                // Only an available component, meaning not downloading, not unsupported or
                // disabled, and not yet stored, reports row taps to onItemClick.
                itemViewHolder.itemParentLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        onItemClickListener.onItemClick(zcSection, zcComponent)
                    }
                })
            }
        }
        // The close listener is attached on every bind, but the button is visible only while the
        // component is downloading.
        itemViewHolder.closeIconTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onItemClickListener.onDeleteIconClicked(zcSection, zcComponent)
            }
        })
    }

    /**
     * The != check compares contents, so passing an equal list changes nothing. This matters when
     * the caller passes the very list this adapter holds: clear would empty it before addAll
     * copied from it, leaving the list empty.
     */
    fun setItems(searchableSectionListList: List<OfflineSetupComponentListFragment.SearchableSectionList>) {
        if (this.searchableSectionListList != searchableSectionListList) {
            this.searchableSectionListList.clear()
            this.searchableSectionListList.addAll(searchableSectionListList)
        }
    }

    /**
     * Null clears the set. An equal set, including the caller's own set that this adapter may
     * hold, is left alone for the same reason as in setItems.
     */
    fun setOfflineInProgressList(offlineInProgressList: Set<String>?) {
        if (offlineInProgressList != mOfflineInProgressList) {
            mOfflineInProgressList.clear()
            if (offlineInProgressList != null) {
                mOfflineInProgressList.addAll(offlineInProgressList)
            }
        }
    }

    /**
     * Works like setOfflineInProgressList: null empties the map, and equal contents skip the clear
     * and putAll.
     */
    fun setOfflineUnSupportedList(unSupportedList: HashMap<String, OfflineSetupViewModel.UnSupportedComponentInfo>?) {
        if (unSupportedList != mOfflineUnSupportedList) {
            mOfflineUnSupportedList.clear()
            if (unSupportedList != null) {
                mOfflineUnSupportedList.putAll(unSupportedList)
            }
        }
    }

    /**
     * Looks up the row's views once per created holder so binding can set them directly.
     */
    private class ItemViewHolder internal constructor(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {

        val itemParentLayout : RelativeLayout

        val statusIndicatorTextView : ZCCustomTextView

        val downloadingProgressBar : CustomProgressBar

        val componentNameTextView : ZCCustomTextView

        val closeIconTextView : ZCCustomTextView

        val itemDivider : View

        init {
            itemParentLayout = itemView.findViewById(R.id.offline_setup_components_list_item_parent_layout)
            val statusIndicatorImageViewParentLayout : LinearLayout = itemView.findViewById(R.id.offline_setup_components_list_item_icon_parent_layout)
            statusIndicatorTextView = itemView.findViewById(R.id.offline_setup_components_list_item_status_indicator)
            downloadingProgressBar = itemView.findViewById(R.id.offline_setup_components_list_item_progressBar)
            componentNameTextView = itemView.findViewById(R.id.offline_setup_components_list_item_componentName_textView)
            closeIconTextView = itemView.findViewById(R.id.offline_setup_components_list_item_close_textView)
            itemDivider = itemView.findViewById(R.id.offline_setup_components_list_item_divider)
        }
    }

    /**
     * Holds the header text view that onBindViewHolderForSection fills and repositions.
     */
    private class SectionViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {

        val headerNameTextView: ZCCustomTextView

        init {
            headerNameTextView = itemView.findViewById(R.id.offline_setup_components_list_header_text_view)
        }
    }

    /**
     * onItemClick comes only from rows in the available branch. onDeleteIconClicked comes from the
     * close button, which is visible only during a download.
     */
    interface OnItemClickListener {
        fun onItemClick(section: ZCSection,
                        component: ZCComponent)

        fun onDeleteIconClicked(section: ZCSection,
                                component: ZCComponent)
    }
}

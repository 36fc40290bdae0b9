/*
 * Drives the community topic filter picker, a list of filter types in which QUESTION, IDEA and
 * PROBLEM can expand into a nested status list when statuses are allowed. initialize stores the
 * current filter and status from the bundle and renders the segments, while the list data request
 * only syncs preferences. bindListItem styles each row from the current selection and records its
 * sub-list holder and arrow views by uniqueId. doPerform later uses those maps to toggle rows, or
 * it finishes with the chosen filter.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType

class TopicsFilterBinder(context: Context) :
    ZDPortalListBinder(context, ZDPCommonConstants.COMMUNITY_ID) {

    /**
     * Kept so that getBundle can hand the same arguments back for every action key.
     */
    private var initArgs: Bundle? = null
    /**
     * After initialize these are never null: missing values become ALLTOPICS and nostatus.
     */
    private var selectedFilterType: String?= null
    private var selectedFilterStatus: String?= null
    /**
     * Both maps are filled by bindListItem and keyed by the row's uniqueId, so showHideSubFilter
     * can only toggle rows that have been bound. A rebind overwrites the entry.
     */
    private val keyListMap = HashMap<String?, ZPlatformViewData>()
    private val dropDownViewListMap = HashMap<String?, ZPlatformViewData>()
    private val communityRepository: CommunityAPIRepo = CommunityAPIRepo.getInstance(getContext())
    internal var isStatusAllowed: Boolean = true
    internal var isUnrepliedStatusAllowed: Boolean = true

    /**
     * True only for the QUESTION, IDEA and PROBLEM ids, and only while statuses are allowed; a
     * null item gives false.
     */
    private fun hasSubFilter(data: ZPlatformPatternData?) =
        isStatusAllowed && ("QUESTION".equals(data?.uniqueId) || "IDEA".equals(data?.uniqueId) || "PROBLEM".equals(data?.uniqueId))

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        itemList: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val dataTextShow = data.data as? String
            // Worked case with filter IDEA, status nostatus and statuses allowed: the IDEA row is
            // current, expanded and not ticked, so it shows an up arrow and its status list. The
            // ALLTOPICS row is neither current nor expandable, so its tick and arrow are hidden.
            val isCurrentFilter = selectedFilterType == data.uniqueId
            // initialize always sets a non-null status, so a row is expanded exactly when it is
            // the current filter.
            val isCollapsed = !(isCurrentFilter && selectedFilterStatus != null)
            // Only a current row without sub-filters gets the tick and the selector colour; an
            // expandable current row shows neither.
            val isSubFilterSelected = isCurrentFilter && !hasSubFilter(data)

            itemList.forEach { ui ->
                when (ui.key) {
                    "zpCommunityFilterItem" -> {
                        ui.setDataColor( if (isSubFilterSelected) getDeskCommonUtil().getCurrentThemeBuilder().getListSelector() else getDeskCommonUtil().getCurrentThemeBuilder().getItemBackground() )
                    }
                    "zpTickIcon" -> {
                        ui.setHide(!isSubFilterSelected)
                        ui.setBasicAccessibilityData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Accessibility_Selected))
                        ui.setImageData(null, getDeskCommonUtil().getDrawable(getContext(), R.drawable.zdp_ic_select))
                    }
                    "zpItemIcon" -> {
                        ui.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                        // The arrow view is remembered so that a later toggle can flip its image.
                        dropDownViewListMap.put(data.uniqueId, ui)
                        ui.setImageData(null, getDeskCommonUtil().getDrawable(getContext(), if (isCollapsed) R.drawable.zdp_ic_down_arrow else R.drawable.zdp_ic_up_arrow))
                        ui.setHide(!hasSubFilter(data))
                    }
                    "subFilterHolder" -> {
                        // The holder is recorded for every row, but a nested PostStatusListBinder
                        // is attached only to expandable rows. That binder receives the selected
                        // status only for the current filter.
                        keyListMap.put(data.uniqueId, ui)
                        if (hasSubFilter(data)) {
                            ui.setHide(isCollapsed)
                            ui.setListDataBridge(
                                PostStatusListBinder(
                                    getContext(),
                                    data.uniqueId,
                                    if (isCurrentFilter) selectedFilterStatus else null,
                                    getReqKey()
                                )
                            )
                        }
                    }
                    "zpItemTitle" -> {
                        ui.setData(dataTextShow)
                    }
                }
            }
        return itemList
    }

    override fun getZPlatformListData(
        listDataSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        listDataFailure: (Exception?) -> Unit,
        nextPageInfo: String?,
        isLoadMore: Boolean
    ) {
        // The list is filled with an empty result once preferences are synced; a failed sync
        // reports a list failure.
        communityRepository.syncPreferences({ listDataSuccess.invoke(ArrayList()) }, { listDataFailure.invoke(null) })
    }

    override fun initialize(
        bundle: Bundle?,
        successCallback: () -> Unit,
        failureCallback: (Exception?) -> Unit,
        listHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(bundle, successCallback, failureCallback, listHandler, navigationHandler)
        // Success is reported straight after the base setup, before the bundle values are read.
        successCallback.invoke()
        initArgs = bundle
        selectedFilterType = bundle?.getString("currentFilter")?:"ALLTOPICS"
        selectedFilterStatus = bundle?.getString("currentFilterStatus") ?: "nostatus"
        // A missing bundle gives false for both flags, while a bundle without the key gives true.
        isStatusAllowed = bundle?.getBoolean("isStatusAllowed", true)?:false
        isUnrepliedStatusAllowed = bundle?.getBoolean("isUnRepliedPost", true)?:false
        setSearchEnabled(bundle?.getBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH, false) ?: false)
        val title = getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Label_filters)
        setScreenTitle(title)
        getUiHandler()?.renderSegmentUI(ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPSegmentType.bottomNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPSegmentType.listItem)
    }

    /**
     * Flips the stored holder's visibility, then picks the arrow from the new state (hidden gives
     * the down arrow) and pushes both views to the UI in one update. Nothing happens if the row
     * was never bound.
     */
    private fun showHideSubFilter(data: ZPlatformPatternData?) {
        keyListMap[data?.uniqueId]?.let { hideShowSubView ->
            hideShowSubView.setHide(!hideShowSubView.isHide)
            dropDownViewListMap.get(data?.uniqueId)?.let { dropDownIconView ->
                dropDownIconView.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                dropDownIconView.setImageData(null, getDeskCommonUtil().getDrawable(getContext(), if (hideShowSubView.isHide) R.drawable.zdp_ic_down_arrow else R.drawable.zdp_ic_up_arrow))
                (data as ZPlatformContentPatternData?)?.let { contentData ->
                    getUiHandler()?.updateData(contentData, listOf(hideShowSubView,dropDownIconView))
                }
            }
        }
    }

    override fun doPerform(action: String, data: ZPlatformPatternData?) {
        super.doPerform(action, data)
        when (action) {
            "zpExphandIconClicked" -> {
                showHideSubFilter(data)
            }
            "selectListItem", "selectSubListItem" -> {
                // Selecting an expandable row only toggles it. Any other row finishes the screen
                // with its uniqueId as currentFilter under the request key, and no status is
                // included.
                if(hasSubFilter(data)) {
                    showHideSubFilter(data)
                } else {
                    getNavHandler()?.setResultAndFinish(getReqKey(), Bundle().apply {
                        putString("currentFilter", data?.uniqueId)
                    })
                }
            }
        }
    }

    override fun getBundle(actionKey: String): Bundle?
    {
        // Returns the initialize bundle whenever there was one, whatever the action key.
        return initArgs ?: super.getBundle(actionKey)
    }

}

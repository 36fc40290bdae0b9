/*
 * Shows a key-to-label map as a searchable pick list in a bottom sheet and returns the chosen key
 * and label to the caller. initialize reads the title, the map and the selected id from the
 * arguments bundle, and getZPlatformListData turns the map into rows, filtered by searchString.
 * The bind methods fill the navigation, search, row and error views, and doPerform handles clicks,
 * opening and closing search, and back. searchString is shared state: onTextChange and doPerform
 * write it and then call uiHandler.refresh, and list loading, row highlighting and the no-match
 * message all read it. currentListData and oldListData are swapped on every load so the diff
 * callback can compare previous rows with new ones.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.ZDPortalConfiguration
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.Objects

@Suppress("UNCHECKED_CAST")
open class ZDPBottomSheetPickListBinder(var context: Context) : BaseBottomSheetDataBinder() {

    companion object {
        private const val ZP_SELECTED_CELL = "selectedCell"
        private const val ZDP_COLLAPSED_STATE_TITLE = "zpScreenCollapsedStateTitle"
        private const val ZDP_COLLAPSED_STATE_DONE_LABEL = "zpCollapsedStateDone"
        private const val ZDP_COLLAPSED_STATE_SEARCH_ICON = "zpCollapsedStateSearchIcon"
        private const val ZDP_SCREEN_TITLE = "zpscreentitle"
        private const val ZDP_NESTED_LOOKUP_TICK_ICON = "zpNestedIcon"
        private const val ZDP_LIST_ITEM_TICK_IMAGE = "zpTickIcon"
    }

    /**
     * Maps each option key to its display label. Keys become row uniqueIds. Because it is a
     * HashMap, rows follow hash iteration order, not the order the caller built the map in.
     */
    var allowedValues = HashMap<String, String>()
    /**
     * Each key is compared against this id by isSelected, and the matching row gets the
     * ZP_SELECTED_CELL pattern.
     */
    var currentSelectedId: String? = null
    /**
     * True while the search bar replaces the navigation bar. backPress uses it to close search
     * before leaving the screen.
     */
    var isSearchEnabled = false
    var noDataErrorRes: Int = R.string.DeskPortal_Nodatamsg_general
    var noDataErrorDesc: String? = getDeskCommonUtil().getString(context, R.string.DeskPortal_Nodatamsg_general)
    var searchString: String? = null
    var screenTitle: String = ""
    var serverErrorHeaderRes: Int = R.string.DeskPortal_Errormsg_server_error_general
    var serverErrorDescRes: String? = getDeskCommonUtil().getString(context, R.string.DeskPortal_errormsg_server_error_desc)
    /**
     * Set by initialize when the map has more than 5 entries. It decides whether the search icons
     * in the navigation bar are shown.
     */
    var needSearch = false
    var noDataErrorImg: Int = R.drawable.zdp_ic_no_data
    var noDataErrorImgDark: Int = R.drawable.zdp_ic_no_data_night
    /**
     * When true, collapsing the sheet leaves the screen instead of only resetting search.
     */
    var needToCloseOnCollapse = false
    var needDoneBtn = false
    var fromIdx = 1
    /**
     * Rows from the latest successful load. They are moved into oldListData at the next load so
     * the diff callback can compare old and new positions.
     */
    var currentListData: ArrayList<ZPlatformContentPatternData> = arrayListOf()
    var oldListData: ArrayList<ZPlatformContentPatternData> = arrayListOf()
    /**
     * Key-to-translated-label map filled by fetchTranslatedValues. When it is not empty, search
     * matches against these labels and rows display them.
     */
    var pickListTranslatedValues = HashMap<String, String>()
    /**
     * Set when the sheet enters STATE_DRAGGING and consumed by the next expanded or collapsed
     * state, so that state can tell the user moved the sheet.
     */
    private var isSheetDragged = false
    /**
     * Updated only when the sheet settles expanded or collapsed, never while dragging. onExpanded
     * reads it.
     */
    private var currentBottomSheetState = BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Two positions count as the same item when their ids match. The id is uniqueId, or
     * data.toString() when uniqueId is null. An out-of-range position or an empty id is never a
     * match. Example: old rows [a, b] and new rows [b]: old position 1 and new position 0 both
     * give "b", so they match.
     */
    override fun getDiffUtil(): ZPlatformDiffUtil {
        return ZPlatformDiffUtil { oldItemPosition, newItemPosition ->
            val oldItemId = if (oldItemPosition < oldListData.size && oldListData[oldItemPosition] != null ) {
                (oldListData[oldItemPosition]).uniqueId ?: (oldListData[oldItemPosition]).data.toString()
            } else {
                null
            }

            val newItemId = if (newItemPosition < currentListData.size && currentListData[newItemPosition] != null ) {
                (currentListData[newItemPosition]).uniqueId ?: (currentListData[newItemPosition]).data.toString()
            } else {
                null
            }

            return@ZPlatformDiffUtil if (!oldItemId.isNullOrEmpty() && !newItemId.isNullOrEmpty()) {
                oldItemId == newItemId
            } else {
                false
            }
        }
    }

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        bottomSheetUIHandler: ZPlatformOnBottomSheetUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler,
    ) {
        super.initialize(arguments, onSuccess, onFail, bottomSheetUIHandler, navigationHandler)
        // Restores the general no-data description, which a failed search sets to "".
        noDataErrorDesc = getDeskCommonUtil().getString(context, R.string.DeskPortal_Nodatamsg_general)
        getDeskCommonUtil().getString(context, R.string.DeskPortal_errormsg_server_error_desc)

        arguments?.getString("screenTitle")?.let {
            screenTitle = it
        }
        arguments?.getSerializable("pickListData")?.let {
            allowedValues = it as HashMap<String, String>
            // A map of 6 entries enables the search icon; a map of 5 does not.
            needSearch = allowedValues.size > 5
        }
        arguments?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let {
            currentSelectedId = it
        }
        // Draws the navigation bar and the list segments once the title, options and selection are
        // known.
        bottomSheetUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        bottomSheetUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    open fun isSelected(key: String): Boolean {
        return key == currentSelectedId
    }

    // Note: The list is only loaded once, if you need to add more list, update this method based on your condition
    override fun getZPlatformListData(
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        isLoadMore: Boolean,
    ) {
        // Builds a fresh row list on every call, including refreshes after each keystroke. Each
        // row carries the key as uniqueId, the untranslated label as data, and the selected
        // pattern when isSelected matches.
        val tempResult = arrayListOf<ZPlatformContentPatternData>()
        // Called first so the translated map is ready before it decides which labels the search
        // checks.
        fetchTranslatedValues()
        if (!TextUtils.isEmpty(searchString)) {
            //if translated values is not empty will use it as search
            if (pickListTranslatedValues.isNotEmpty()) {
                // Matching is a case-insensitive substring test on the translated label, so "eng"
                // matches "English". The row data is still taken from allowedValues, so a
                // translated key missing from allowedValues gives a row with null data.
                pickListTranslatedValues.keys.forEachIndexed { index, key ->
                    val itemLabel = pickListTranslatedValues[key]
                    if (itemLabel?.contains(searchString!!, true) == true) {
                        tempResult.add(ZPlatformContentPatternData(key,allowedValues[key], if (isSelected(key)) ZP_SELECTED_CELL else null))
                    }
                }
            } else {
                allowedValues.keys.forEachIndexed { index, key ->
                    val itemLabel = allowedValues[key]
                    if (itemLabel?.contains(searchString!!, true) == true) {
                        tempResult.add(ZPlatformContentPatternData(Objects.requireNonNull(key), itemLabel, if (isSelected(key)) ZP_SELECTED_CELL else null))
                    }
                }
            }
        } else {
            // With no query, every entry in allowedValues becomes a row.
            allowedValues.keys.forEachIndexed { index, key ->
                tempResult.add(ZPlatformContentPatternData(Objects.requireNonNull(key), allowedValues[key], if (isSelected(key)) ZP_SELECTED_CELL else null))
            }
        }
        // An empty result is an error only while a query is active. An empty map with no query
        // succeeds with an empty list.
        if (tempResult.isEmpty() && (searchString != null && searchString!!.isNotEmpty())) {
            // Switches the error view to the search-specific image and "no matching results"
            // message. The message is later formatted with searchString in bindDataError.
            noDataErrorImg = R.drawable.zdp_ic_error_search
            noDataErrorImgDark = R.drawable.zdp_ic_error_search_night
            noDataErrorRes = R.string.DeskPortal_errormsg_no_matching_results
            noDataErrorDesc = ""
            // Clears the shown rows and both lists, so the next load diffs against an empty list.
            uiHandler?.clearData()
            oldListData.clear()
            currentListData.clear()
            onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
            return
        }
        // The previous rows become oldListData before onSuccess runs. currentListData stays empty
        // during onSuccess and is filled with the new rows only after it returns.
        oldListData.clear()
        oldListData.addAll(currentListData)
        currentListData.clear()
        onSuccess(tempResult)
        currentListData.addAll(tempResult)
    }

    /**
    * Binds a picklist row: the tick icon, the label with the search highlight and the nested icon
    */
    override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // The row's plain label, used when no translated value exists for its uniqueId.
        val patternData = data.data as? String
        items.forEach { card: ZPlatformViewData ->
            when (card.key) {
                // Sets the check-mark drawable and the "selected" accessibility text on this view.
                ZDP_LIST_ITEM_TICK_IMAGE -> {
                    card.setBasicAccessibilityData(
                        getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_Selected),
                    )
                    card.setImageData(
                        null,
                        getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_select),
                    )
                }
                "zpItemLabel" -> {
                    // Prefers the translated label keyed by uniqueId and falls back to the plain
                    // label. bindSearchResult receives the query to highlight in it.
                    val translatedValue = data.uniqueId?.let { pickListTranslatedValues[it] } ?: patternData
                    ZDPCommonUtil.getInstance(context).bindSearchResult(card, searchString, translatedValue)
                }
                ZDP_NESTED_LOOKUP_TICK_ICON -> {
                    // Removes the nested icon from accessibility so screen readers skip it.
                    card.setBasicAccessibilityData(null,null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                }
            }
        }
        return items
    }

    // It is used to display no data, server error & no connection state UI
    override fun bindDataError(uiStateType: ZPlatformUIProtoConstants.ZPUIStateType, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // Uses the server-error strings and the current no-data settings, which a failed search
        // replaces. The no-data header is formatted with searchString. The no-data image is the
        // night variant when isDarkTheme() returns true.
        return ZDPCommonUtil.getInstance(context).bindErrorData(
            uiStateType,
            items,
            serverErrorHeaderRes,
            serverErrorDescRes!!,
            getDeskCommonUtil().getString(context, noDataErrorRes, searchString),
            noDataErrorDesc = noDataErrorDesc!!,
            noDataErrorImg = if(getDeskCommonUtil().isDarkTheme()!!) noDataErrorImgDark else noDataErrorImg
        )
    }

    // It is used to perform the ZPlatform Actions like Key, click & type
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        when (actionKey) {
            "selectLookupItem", "onItemClick" -> {
                // Row clicks carry a ZPlatformContentPatternData whose data is the label string.
                // Both casts throw if another type arrives.
                data as ZPlatformContentPatternData
                val selectedValue = data.data as String
                // Returns the key and the label under reqKey and closes the screen.
                navHandler?.setResultAndFinish(
                    reqKey,
                    Bundle().apply {
                        putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID, data.uniqueId)
                        putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL, selectedValue)
                    },
                )
            }

            "backPress" -> {
                // While searching, back only leaves search: it empties the query, refreshes to the
                // full list and restores the navigation bar. Otherwise it leaves the screen.
                if (isSearchEnabled) {
                    isSearchEnabled = false
                    fromIdx = 1
                    searchString = ""
                    uiHandler?.refresh()
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                } else {
                    navHandler?.onBackPressed()
                }
            }

            "zpsearch" -> {
                // Only swaps in the search bar. The list changes when text arrives through
                // onTextChange.
                isSearchEnabled = true
                uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.search)
            }

            "clearSearch" -> {
                fromIdx = 1
                // Checks the query before it is emptied below. A non-empty query keeps the search
                // bar open and refreshes the list. An already empty query closes search and brings
                // back the navigation bar.
                if (!searchString.isNullOrEmpty()) {
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.search)
                    uiHandler?.refresh()
                } else {
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                    isSearchEnabled = false
                }
                searchString = ""
            }

            "onLanguageItemClick" -> {
                // Ignores the click unless the row has data and a uniqueId. Otherwise it reports a
                // language-change event, sets the portal language to that id and leaves the
                // screen.
                if (data == null) return
                val uniqueId = data.uniqueId
                if (uniqueId != null) {
                    triggerAnEvent(ZDPEvents.EventName.LANGUAGE_CHANGE, ZDPEvents.EventScreen.LANGUAGES_SCREEN, null, uniqueId)
                    ZDPortalConfiguration.setLanguage(uniqueId)
                    navHandler?.onBackPressed()
                }
            }
        }
    }

    // Binds the items of the top navigation bar
    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // Both the expanded and the collapsed titles show screenTitle. The done views show only
        // when needDoneBtn is set, and the search icons only when needSearch is set.
        items.forEach { card: ZPlatformViewData ->
            when (card.key) {
                "zpback" -> {
                    card.setBasicAccessibilityData(getDeskCommonUtil().getString(context ,R.string.DeskPortal_Accessibility_Back))
                    card.setImageData(null, getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_arrow_back))
                }

                ZDP_SCREEN_TITLE -> {
                    card.setData(screenTitle)
                }

                ZDP_COLLAPSED_STATE_TITLE -> {
                    card.setData(screenTitle)
                }
                "zpdone" -> {
                    card.setData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Options_done))
                    card.setHide(!needDoneBtn)
                }

                "zpsearchicon" -> {
                    card.setBasicAccessibilityData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_Search))
                    card.setImageData(null, getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_action_search))
                    card.setHide(!needSearch)
                }

                ZDP_COLLAPSED_STATE_SEARCH_ICON -> {
                    card.setBasicAccessibilityData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_Search))
                    card.setImageData(null, getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_action_search))
                    card.setHide(!needSearch)
                }

                ZDP_COLLAPSED_STATE_DONE_LABEL -> {
                    card.setData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Options_done))
                    card.setHide(!needDoneBtn)
                }
            }
        }
        return items
    }

    // Binds the items of the search bar
    override fun bindSearch(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach { card: ZPlatformViewData ->
            when (card.key) {
                "zpback" -> {
                    card.setBasicAccessibilityData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_Back))
                    card.setImageData(null, getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_arrow_back))
                }

                "zpclearicon" -> {
                    card.setBasicAccessibilityData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_Clear))
                    card.setImageData(null, getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_close))
                }

                "zpsearcheditfield" -> {
                    // Puts the current query back in the edit field, so re-rendering the search
                    // segment keeps the typed text.
                    card.setData(searchString)
                }

                ZDP_COLLAPSED_STATE_TITLE -> {
                    card.setData(screenTitle)
                }

                "zpdone" -> {
                    card.setData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Options_done))
                    card.setHide(!needDoneBtn)
                }

                // Unlike the navigation bar, the collapsed search icon is not hidden here based on
                // needSearch.
                ZDP_COLLAPSED_STATE_SEARCH_ICON -> {
                    card.setBasicAccessibilityData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_Search))
                    card.setImageData(null, getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_action_search))
                }
            }
        }
        return items
    }

    /*
    BottomSheet callback
    */

    override fun onStateChanged(newState: Int) {
        super.onStateChanged(newState)
        // Records the settled state. If a drag came before it, the flag is consumed and the screen
        // is left. Example: STATE_DRAGGING, then STATE_EXPANDED, sets the flag and then calls
        // onBackPressed.
        val dismissState = {
            currentBottomSheetState = newState
            if (isSheetDragged) {
                isSheetDragged = false
                navHandler?.onBackPressed()
            }
        }
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                dismissState()
            }

            BottomSheetBehavior.STATE_DRAGGING -> {
                isSheetDragged = true
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Read before dismissState clears the flag, so a drag-driven collapse calls
                // onBackPressed once instead of twice.
                val closedByDrag = isSheetDragged
                dismissState()
                if (needToCloseOnCollapse) {
                    if (!closedByDrag) navHandler?.onBackPressed()
                } else if (!searchString.isNullOrEmpty() && searchString!!.isNotEmpty()) {
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                    isSearchEnabled = false
                    fromIdx = 1
                    searchString = null
                    uiHandler?.refresh()
                }
            }
        }
    }

    override fun onExpanded() {
        super.onExpanded()
        val orientation = context.resources.configuration.orientation
        // Reports the sheet as expanded in landscape, or when the last settled state was
        // STATE_EXPANDED.
        uiHandler?.setExpanded(orientation == Configuration.ORIENTATION_LANDSCAPE || currentBottomSheetState == BottomSheetBehavior.STATE_EXPANDED)
    }

    // If the picklist has more than 5 search option will get visible, this method lets to perform search&filter logic
    override fun onTextChange(recordId: String, fieldName: String, changedText: String?) {
        super.onTextChange(recordId, fieldName, changedText)
        // An empty change is ignored when no query is active, so the list is not reloaded for
        // nothing. Example: query "" and changedText "" do nothing. Query "ab" and changedText ""
        // store "" and reload the full list. A null changedText never changes the query.
        if ((!searchString.isNullOrEmpty() && searchString!!.isNotEmpty()) || changedText != "") {
            if (changedText != null) {
                fromIdx = 1
                searchString = changedText
                uiHandler?.refresh()
            }
        }
    }

    /**
     * Runs before every list load. Subclasses fill pickListTranslatedValues here. This default
     * leaves the map empty, so search and labels use allowedValues.
     */
    open fun fetchTranslatedValues() {}

}

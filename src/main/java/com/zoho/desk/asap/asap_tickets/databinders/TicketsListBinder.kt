/*
 * Runs a ticket list screen that pages tickets from a repository, either filtered by status,
 * ticket type, department and account, or by a search query with a chosen sort order.
 * getZPlatformListData decides whether to reuse the cached list, fetch a page or report an empty
 * state, and renderTicketData appends each page to currentListData and advances fromIdx by
 * getLoadMoreOffset. Filter, search and sort changes come back through onResultData under request
 * keys subscribed in initialize; they update the selection fields, reset paging and ask the UI
 * handler to refresh. doPerform and getBundle work as a pair: doPerform stores the tapped ticket
 * and then builds the navigation bundle from it.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Objects

class TicketsListBinder(c: Context) : ZDPortalListBinder(c, ZDPCommonConstants.TICKETS_ID) {

    var isTicketFetchInProgress = false
    /**
     * Only ever reset to false in refreshList; nothing shown reads it.
     */
    private var needRefreshAfterFetch = false
    private var currentSortOption: String? = null
    /**
     * When false, getZPlatformListData does nothing. initialize sets it false if a status argument
     * is passed, and the first currentStatus result in onResultData sets it back to true and
     * refreshes.
     */
    private var resultSet = true
    /**
     * Also used as a result request key in initialize and onResultData, so changing it changes
     * which filter results are received.
     */
    private var currentStatus = "open"
    private var selectedTicketType = "1101"
    /**
     * Read by retryAction to choose between navigating to ticket creation and a plain refresh.
     */
    var currentException: ZDPortalException? = null
    private var selectedDeptId = "101"
    private var selectedAccountId = "201"
    /**
     * Obtained once when the binder is built and reused for both list and search requests.
     */
    private var apiRepository = TicketsManager.getInstance().getRepository(c)
    private var selectedTicket: TicketEntity? = null
    private var sortOptionsMap: LinkedHashMap<String, String>? = null
    /**
     * Captured in bindItems so a later sort change can update the floating header label in place.
     */
    private var sortLabelView: ZPlatformViewData? = null
    private var currentSortLabelRes: Int? = null
    private var isLoadMoreAvailable = false


    /**
     * The isLoadMore argument here is the repository's signal that another page exists, not
     * whether this call was itself a load-more.
     */
    private fun renderTicketData(
        onListSuccess: (Any?) -> Unit,
        ticketsList: List<TicketEntity>,
        isLoadMore: Boolean,
        isBackGroundRefresh: Boolean
    ) {
        isLoadMoreAvailable = isLoadMore
        val contentList = arrayListOf<ZPlatformContentPatternData>()
        // Background refreshes keep the current page position
        if (!isBackGroundRefresh) {
            // fromIdx 1 means this is a first page, so stale rows from an earlier query are
            // dropped before appending; any other value means a load-more and rows accumulate.
            if (fromIdx == 1) {
                currentListData.clear()
            }
            // With an offset of 20 the first page moves fromIdx from 1 to 21, and the next
            // load-more request then starts at 21 and moves it to 41.
            fromIdx += loadMoreOffset
        }
        ticketsList.forEach {
            // requireNonNull throws if a ticket has a null id, because the id is used as the row
            // identity.
            contentList.add(ZPlatformContentPatternData(id = Objects.requireNonNull<String>(it.id), data = it))
        }
        currentListData.addAll(contentList)
        // Only the new page is passed to the callback, while currentListData keeps every page
        // loaded so far for later reuse.
        onListSuccess(contentList)
        uiHandler?.enableLoadMore(isLoadMoreAvailable)
    }

    /**
     * Fills the views of one ticket row; non-TicketEntity data leaves the items unchanged.
     */
    override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        val ticketData = data.data as? TicketEntity
        ticketData?.run {
            items.forEach { viewData ->
                TicketBinderUtil.getInstance(context).renderTicketMeta(ticketData, viewData, currentStatus = currentStatus)
                when (viewData.key) {
                    "zpsubject" -> {
                        zdpCommonUtil.bindSearchResult(viewData, searchString, ticketData.subject)
                    }
                    "zpticketnumber" -> {
                        zdpCommonUtil.bindSearchResult(viewData, searchString, "#${ticketData.ticketNumber}")
                    }
                    "zpdepartmentname" -> {
                        // The department name stays visible only when selectedDeptId still equals
                        // "101" and the renderer did not already hide it; with any other
                        // department id it is always hidden.
                        viewData.isHide = !(selectedDeptId == "101" && !viewData.isHide)
                    }
                    "zpticketowner" -> {
                        // Owner and its separator are hidden together whenever the ticket type is
                        // "1101", so both views always share the same visibility.
                        viewData.isHide = selectedTicketType == "1101"
                    }
                    "zpticketownerseparator" -> {
                        viewData.isHide = selectedTicketType == "1101"
                    }

                }
            }
        }
        return items
    }

    /**
     * Extends the base bundle with data for the two actions that navigate from this screen.
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        when (actionKey) {
            "openTicketDetail" -> {
                bundle.putBoolean("isHideSideMenu", isHideSideMenu)
                // selectedTicket is set in doPerform right before this bundle is built, so it
                // describes the tapped row.
                selectedTicket?.apply {
                    bundle.putString("ticketId", id)
                    bundle.putString("ticketNumber", ticketNumber)
                    bundle.putString("ticketChannel", channel)
                }
            }
            "onTicketSearchSort" -> {
                // No picker data is added until a sort option has been set, either from arguments
                // or from a previous sort result.
                currentSortOption?.let{
                    bundle.putAll(zdpCommonUtil.getBundleForPickList(getMapForSortOption(), deskCommonUtil.getString(context,R.string.DeskPortal_Label_sory_by),it))
                }
            }
        }
        return bundle
    }

    override fun getZPlatformListData(onListSuccess: (Any?) -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, search: String?, isLoadMore: Boolean) {
        // A non-load-more call with cached rows returns them without a request, which keeps the
        // list when the screen is redrawn. A load-more call requests only if the last page
        // reported more data.
        if (resultSet) {
            if (!isLoadMore && currentListData.isNotEmpty()) {
                onListSuccess(currentListData)
            } else if (!isLoadMore || isLoadMore && isLoadMoreAvailable) {

                // Used only by the filtered list request; the search branch passes an equivalent
                // lambda inline.
                val ticketListOnSuccess : (List<TicketEntity>, Boolean, Boolean) -> Unit = { list: List<TicketEntity>, isLoadMore: Boolean, isBackGRefresh: Boolean ->
                    renderTicketData(onListSuccess, list, isLoadMore, isBackGRefresh)
                }

                // In search mode, a null or blank query never reaches the repository. It switches
                // the empty state to the start-search prompt and reports noData.
                if(isSearchEnabled) {
                    searchString?.let {
                        if(it.isNotBlank()) {
                            // The no-match image and header are set before the request, so an
                            // empty search result shows them instead of the plain list's empty
                            // state.
                            noDataErrorImg =  R.drawable.zdp_ic_error_search
                            noDataErrorImgDark = R.drawable.zdp_ic_error_search_night
                            noDataErrorHeaderRes = R.string.DeskPortal_errormsg_no_matching_results
                            noDataErrorDescRes = ""
                            apiRepository.search(it, fromIdx, currentSortOption, { list: List<TicketEntity>, isLoadMore: Boolean, isBackGRefresh: Boolean ->
                                renderTicketData(onListSuccess, list, isLoadMore, isBackGRefresh)
                            }, onFail)
                            // Returning here skips the start-search fallback below, which runs
                            // only for a missing or blank query.
                            return
                        }
                    }
                    noDataErrorHeaderRes = R.string.DeskPortal_Label_start_search
                    noDataErrorDescRes = ""
                    noDataErrorImg = R.drawable.zdp_ic_start_search
                    noDataErrorImgDark = R.drawable.zdp_ic_start_search_night
                    onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
                } else {
                    // Sends every current filter along with the page start index; the filters
                    // change only in onResultData.
                    apiRepository.getTicketsList(fromIdx, currentStatus, selectedTicketType, selectedDeptId, selectedAccountId, ticketListOnSuccess, onFail)
                }
            }
        }
    }

    override fun initialize(arguments: Bundle?, onSuccess: () -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, listUIHandler: ZPlatformOnListUIHandler, navigationHandler: ZPlatformOnNavigationHandler) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)

        // A passed status replaces the default and holds back fetching until the filter result for
        // that status arrives in onResultData.
        arguments?.getString("currentStatus")?.let {
            resultSet = false
            currentStatus = it
        }
        onSuccess()
        // The sort argument is applied only once, so a sort chosen later through the picker is not
        // overwritten by a repeated initialize.
        if (currentSortOption == null) {
            arguments?.getString("sortOption")?.let {
                currentSortOption = it
                changeSortLabelValue()
            }
        }
        listUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        listUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader)
        if (isSearchEnabled) {
            // Search results are delivered under TICKETS_ID, and filter results under the current
            // status key subscribed below.
            navHandler?.subscribeForResult(ZDPCommonConstants.TICKETS_ID)
        }
        navHandler?.subscribeForResult(currentStatus)
        setScreenTitle(deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_myticket_title))
    }



    /**
     * Each filter value in the result is compared with the current one before it is stored, so an
     * analytics event fires only when a value actually changes.
     */
    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when (requestKey) {
            currentStatus -> {
                data?.getString("deptId")?.let{
                    if(it != selectedDeptId){
                        triggerAnEvent(ZDPEvents.EventName.TICKETS_FILTER_SELECTION, ZDPEvents.EventScreen.TICKETS_LIST, ZDPEvents.EventSource.TICKET_DEPARTMENT, data.getString("departmentName"))
                    }
                    selectedDeptId = it
                }
                data?.getString("ticketType")?.let{
                    if(it != selectedTicketType){
                        // The event label is a display name for the chosen ticket type; unknown
                        // types fall back to the my-tickets title used for "1101".
                        val eventLabel = when(it){
                            "1101" -> deskCommonUtil.getString(context,R.string.DeskPortal_Dashboard_myticket_title)
                            "1102" -> deskCommonUtil.getString(context,com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Ticket_Label_team_tickets)
                            "1103" -> deskCommonUtil.getString(context,com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Ticket_Label_cc_tickets)
                            else -> deskCommonUtil.getString(context,R.string.DeskPortal_Dashboard_myticket_title)
                        }
                        triggerAnEvent(ZDPEvents.EventName.TICKETS_FILTER_SELECTION, ZDPEvents.EventScreen.TICKETS_LIST, ZDPEvents.EventSource.TICKET_TYPE, eventLabel)
                    }
                    selectedTicketType = it
                }
                data?.getString("accountId")?.let {
                    if(it != selectedAccountId){
                        triggerAnEvent(ZDPEvents.EventName.TICKETS_FILTER_SELECTION, ZDPEvents.EventScreen.TICKETS_LIST, ZDPEvents.EventSource.TICKET_ACCOUNTS, data.getString("accountName"))
                    }
                    selectedAccountId = it
                }
                // A refresh happens on the first filter result after a held-back start, or
                // whenever the caller sets needRefresh; otherwise new filters take effect only on
                // the next fetch.
                if(!resultSet || data?.getBoolean("needRefresh", false) == true)
                {
                    resultSet = true
                    refreshList(null)
                }
            }
            ZDPCommonConstants.TICKETS_ID -> {
                val currentSearchQry = data?.getString("searchString")
                // A query equal to the current one does nothing, so the loaded results and paging
                // are kept.
                if (currentSearchQry != searchString) {
                    refreshList(currentSearchQry)
                }
            }
            "openTicketDetail" -> {
                // After the detail screen reports a change, the list reloads with the same search
                // and the result is forwarded to the parent so it can refresh too.
                if (data?.getBoolean("needRefresh", false) == true) {
                    refreshList(searchString)
                    navHandler?.setParentResult(requestKey, data)
                    return
                }
            }
            "onTicketSearchSort" -> {
                val ticketSortOption = data?.getString("selectedId")
                // Choosing the same sort option does nothing. A new one restarts paging at index 1
                // with an empty list, so the next fetch loads the first page in the new order.
                if (currentSortOption != ticketSortOption) {
                    currentSortOption = ticketSortOption
                    changeSortLabelValue()
                    fromIdx = 1
                    currentListData = arrayListOf()
                    triggerAnEvent(ZDPEvents.EventName.SEARCH_FILTER_SELECTION, ZDPEvents.EventScreen.GLOBAL_SEARCH, ZDPEvents.EventSource.TICKETS_SORT_BY, getMapForSortOption()[currentSortOption])
                    uiHandler?.refresh()
                    sortLabelView?.let {
                        it.setData(currentSortLabelRes?.let { labelRes ->
                            deskCommonUtil.getString(context, labelRes)
                        })
                        uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader, it)
                    }

                }
            }
        }
    }

    /**
     * Maps the sort id to a label resource; null or any id other than the two listed falls back to
     * relevance.
     */
    private fun changeSortLabelValue() {
        currentSortLabelRes = when (currentSortOption) {
            "122336" -> com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Label_SortOption_created_time
            "122337" -> com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Label_SortOption_modified_time
            else -> R.string.DeskPortal_Label_SortOption_relevance
        }
    }

    /**
     * Built lazily on first use. LinkedHashMap keeps insertion order, so the picker lists
     * relevance, created time, then modified time.
     */
    private fun getMapForSortOption(): LinkedHashMap<String, String> {
        if (sortOptionsMap == null) {
            sortOptionsMap = linkedMapOf()
            sortOptionsMap?.put("122333", deskCommonUtil.getString(context, R.string.DeskPortal_Label_SortOption_relevance))
            sortOptionsMap?.put("122336", deskCommonUtil.getString(context, com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Label_SortOption_created_time))
            sortOptionsMap?.put("122337", deskCommonUtil.getString(context, com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Label_SortOption_modified_time))
        }
        return sortOptionsMap!!
    }

    /**
     * Resets the list to its first page for the given query (null clears the search) and asks the
     * UI handler to refresh.
     */
    private fun refreshList(currentSearchQry: String?) {
        needRefreshAfterFetch = false
        currentListData.clear()
        searchString = currentSearchQry
        fromIdx = 1
        uiHandler?.refresh()
    }

    /**
     * Binds the floating header, where the sort label reflects currentSortLabelRes and stays empty
     * while no sort option is set.
     */
    override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach {
            when (it.key) {
                "zpSortDownArrow" -> {
                    // The arrow is decorative, so accessibility is turned off for it.
                    it.setBasicAccessibilityData(accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    it.setImageData(image = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_down_arrow))
                }
                "ticketSearchSortLabel" -> {
                    sortLabelView = it
                    it.setData(currentSortLabelRes?.let { labelRes ->
                        deskCommonUtil.getString(context, labelRes)
                    })
                }
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when (actionKey) {
            "openTicketDetail" -> {
                // Stored before getBundle is called below, which reads it to pass the ticket id,
                // number and channel.
                selectedTicket = (data as? ZPlatformContentPatternData)?.data as? TicketEntity
                if (isSearchEnabled) {
                    triggerAnEvent(ZDPEvents.EventName.SEARCH_TICKET_CLICK,ZDPEvents.EventScreen.GLOBAL_SEARCH,null, selectedTicket?.ticketNumber)
                } else {
                    triggerAnEvent(ZDPEvents.EventName.TICKETS_DETAIL_CLICK,ZDPEvents.EventScreen.TICKETS_LIST,null, selectedTicket?.ticketNumber)
                }
                navHandler?.startNavigation(
                        ZPlatformNavigationData().add()
                                .setNavigationKey("ticketDetailScreen")
                                .setRequestKey(actionKey)
                                .passData(getBundle(actionKey))
                                .build()
                )
            }
            "addButtonClick" -> {
                var screenName: String
                val bundle: Bundle = Bundle()
                // When getFormToLoad gives a department and layout pair, the editor opens
                // directly; the run block executes only when it returns null, and then the
                // department picker opens instead.
                deskCommonUtil.getFormToLoad()?.apply {
                    bundle.putString("departmentId", first)
                    bundle.putString("layoutId", second)
                    deskCommonUtil?.getSubmitTicketTitle()?.let { bundle.putString("submitTicketTitle", it) }
                    screenName = "ticketPropertyEditorScreen"
                } ?: kotlin.run {
                    screenName = "ticketDepartmentScreen"
                }
                triggerAnEvent(ZDPEvents.EventName.TICKETS_ADD_TICKET_CLICK,ZDPEvents.EventScreen.TICKETS_LIST,ZDPEvents.EventSource.EMPTY_TICKETS_VIEW)

                navHandler?.startNavigation(
                        ZPlatformNavigationData().add()
                                .setNavigationKey(screenName)
                                .passData(bundle).build()
                )
            }
            "onTicketSearchSort" -> navHandler?.startNavigation(
                    ZPlatformNavigationData().setRequestKey(actionKey).add()
                            .passData(getBundle(actionKey)).build()
            )

        }
    }

    /**
     * Page step added to fromIdx after each non-background page.
     */
    override fun getLoadMoreOffset(): Int = 20

    override fun retryAction() {
        // An error with code 104 opens ticket creation instead of retrying; any other error or no
        // error simply refreshes the list.
        if (currentException?.errorCode == 104) {
            navHandler?.startNavigation(
                    ZPlatformNavigationData()
                            .add()
                            .setNavigationKey("navigateToAddTicket")
                            .passData(getBundle(""))
                            .build()
            )
        } else {
            uiHandler?.refresh()
        }

    }
}
